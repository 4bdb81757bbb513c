package me.tatarka.holdr;

public final class R {
    public static final class id {
        public static final int all = 2131296276;
        public static final int none = 2131296270;
        public static final int view = 2131296277;
    }

    public static final class styleable {
        public static final int[] Holdr = {attr.holdr_ignore, attr.holdr_include, attr.holdr_field_name, attr.holdr_superclass, attr.holdr_class, attr.holdr_onTouch, attr.holdr_onClick, attr.holdr_onLongClick, attr.holdr_onFocusChange, attr.holdr_onCheckedChanged, attr.holdr_onEditorAction, attr.holdr_onItemClick, attr.holdr_onItemLongClick};
        public static final int Holdr_holdr_class = 4;
        public static final int Holdr_holdr_field_name = 2;
        public static final int Holdr_holdr_ignore = 0;
        public static final int Holdr_holdr_include = 1;
        public static final int Holdr_holdr_onCheckedChanged = 9;
        public static final int Holdr_holdr_onClick = 6;
        public static final int Holdr_holdr_onEditorAction = 10;
        public static final int Holdr_holdr_onFocusChange = 8;
        public static final int Holdr_holdr_onItemClick = 11;
        public static final int Holdr_holdr_onItemLongClick = 12;
        public static final int Holdr_holdr_onLongClick = 7;
        public static final int Holdr_holdr_onTouch = 5;
        public static final int Holdr_holdr_superclass = 3;
    }

    public static final class attr {
        public static final int holdr_class = 2130772029;
        public static final int holdr_field_name = 2130772027;
        public static final int holdr_ignore = 2130772025;
        public static final int holdr_include = 2130772026;
        public static final int holdr_onCheckedChanged = 2130772034;
        public static final int holdr_onClick = 2130772031;
        public static final int holdr_onEditorAction = 2130772035;
        public static final int holdr_onFocusChange = 2130772033;
        public static final int holdr_onItemClick = 2130772036;
        public static final int holdr_onItemLongClick = 2130772037;
        public static final int holdr_onLongClick = 2130772032;
        public static final int holdr_onTouch = 2130772030;
        public static final int holdr_superclass = 2130772028;
    }
}
