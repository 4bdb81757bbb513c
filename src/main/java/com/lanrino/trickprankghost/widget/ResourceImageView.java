/*
 * An image view bound to a drawable resource id, which Picasso loads scaled to fill the view and
 * cropped around its centre.
 */
package com.lanrino.trickprankghost.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanrino.trickprankghost.adapter.ViewHolder;
import com.squareup.picasso.Picasso;

public class ResourceImageView extends ImageView implements ViewHolder<Integer> {

    public ResourceImageView(Context context) {
        super(context);
    }

    public ResourceImageView(Context context, AttributeSet attribsAttributeSet) {
        super(context, attribsAttributeSet);
    }

    public ResourceImageView(Context context, AttributeSet attribsAttributeSet, int defStyle) {
        super(context, attribsAttributeSet, defStyle);
    }

    @Override
    public void draw(int position, @NonNull Integer item) {
        // fit() defers loading until the view has been measured; centerCrop keeps the aspect ratio
        // and trims whatever overflows. position is not used.
        Picasso.with(getContext()).load(item.intValue()).fit().centerCrop().into(this);
    }

}
