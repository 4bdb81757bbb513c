package com.lanrino.trickprankghost.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanrino.trickprankghost.utils.Views;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * One page per item: the page is inflated from layout, whose root must be a ViewHolder of the
 * item type, and drawn with its item.
 */
public class ViewPagerDrawAdapter<T> extends PagerAdapter {
    final int layout;
    @NotNull final List<T> items;

    public ViewPagerDrawAdapter(int layout, @NotNull List<T> items) {
        this.layout = layout;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = Views.inflate(container, layout);
        container.addView(page);
        ((ViewHolder<T>) page).draw(position, items.get(position));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }
}
