package com.lanrino.trickprankghost.utils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

public class Lists {
    /**
     * A new list with f applied to each element, in the same order.
     */
    @NotNull
    public static <A, B> List<B> map(@NotNull List<A> list, @NotNull Func1<A, B> f) {
        List<B> ret = new ArrayList<>(list.size());
        for (A a : list) {
            ret.add(f.call(a));
        }
        return ret;
    }
}
