/*
 * Opens a raw resource as an AssetFileDescriptor with offset and length, for readers such as media
 * players. openRawResourceFd works only for resources stored uncompressed in the package, and the
 * caller must close the descriptor.
 */
package com.lanrino.trickprankghost.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import org.jetbrains.annotations.NotNull;

public class Resourcez {
    public static AssetFileDescriptor open(
        @NotNull final Context context,
        final int res) {

        return context.getResources().openRawResourceFd(res);
    }

}
