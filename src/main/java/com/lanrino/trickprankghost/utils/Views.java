/*
 * Static helpers for Android views: they apply one setting to many views or menu items, read
 * styled attributes with guaranteed recycling, change or read layout size and bounds, inflate
 * layouts, and turn clicks into an Rx stream. Each method works alone and keeps no state between
 * calls.
 */
package com.lanrino.trickprankghost.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Utils for manipulating views
 */
public class Views {

    public static void withTypedArray(@NotNull Context context, @NotNull AttributeSet attr, @NotNull int[] attrs,
                                      @NotNull Action1<TypedArray> typedArrayCheck) {
        // The TypedArray is recycled in the finally block even if the callback throws, so the
        // callback must not keep the array after it returns.
        TypedArray array = context.obtainStyledAttributes(attr, attrs);
        try {
            typedArrayCheck.call(array);
        } finally {
            array.recycle();
        }
    }

    public static void setVisibility(int visibility, @NotNull View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    public static void genericReadOnly(@NotNull TextView name, @NotNull TextView dateCheckedOut) {
        // The cast requires the name view to sit in a LinearLayout; with weight 0 it takes only
        // its measured width instead of sharing leftover space.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) name.getLayoutParams();
        params.weight = 0;
        name.setLayoutParams(params);
        dateCheckedOut.setGravity(Gravity.CENTER_VERTICAL);
    }

    public static void setPadding(int padding, @NotNull View... views) {
        for (View view : views) {
            view.setPadding(padding, padding, padding, padding);
        }
    }

    public static void setEnabled(boolean enabled, @NotNull View... views) {
        for (View view : views) {
            view.setEnabled(enabled);
        }
    }

    public static void menuSetEnabled(boolean enabled, @NotNull MenuItem... items) {
        for (MenuItem item : items) {
            item.setEnabled(enabled);
            // Each item must have an icon. mutate() gives this item its own drawable state, so the
            // alpha change does not dim other users of the same icon; 130 of 255 is about half
            // opacity when disabled.
            Drawable drawable = item.getIcon().mutate();
            drawable.setAlpha(enabled ? 255 : 130);
            item.setIcon(drawable);
        }
    }


    public static boolean hasBackground(@NotNull View view, int drawable) {
        // Compares constant states by identity, so this is true only when the background was
        // loaded from the same resource and has not been mutated since.
        return view.getBackground().getConstantState() == view.getResources().getDrawable(drawable).getConstantState();
    }

    public static void setWidth(@NotNull View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Setting the params again makes the view request a new layout with the changed width.
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    public static void setHeight(@NotNull View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @NotNull
    public static Observable<View> clicks(@NotNull View view) {
        PublishSubject<View> subject = PublishSubject.create();
        // This replaces any click listener already on the view; the subject emits the clicked view
        // on every click and never completes.
        view.setOnClickListener(subject::onNext);
        return subject;
    }

    @NotNull
    public static ViewGroup root(@NotNull Activity activity) {
        // android.R.id.content is the frame that holds the activity's content view.
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    @NotNull
    public static Rect bounds(@NotNull View view) {
        Rect rect = new Rect();
        // The hit rect is in the parent's coordinates, not the screen's.
        view.getHitRect(rect);
        return rect;
    }

    @NotNull
    public static View inflate(@NotNull ViewGroup parent, int layout) {
        // Passing false uses the parent's layout params but leaves attaching the view to the
        // caller.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
