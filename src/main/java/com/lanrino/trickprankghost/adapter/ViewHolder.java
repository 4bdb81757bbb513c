package com.lanrino.trickprankghost.adapter;

/**
 * A page view that shows one item of a ViewPagerDrawAdapter.
 */
public interface ViewHolder<T> {
    void draw(int position, T item);
}
