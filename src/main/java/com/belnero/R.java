package com.belnero;

public final class R {
    public static final class string {
        public static final int hello = 2131427384;
        public static final int lib_name = 2131427387;
    }
}
