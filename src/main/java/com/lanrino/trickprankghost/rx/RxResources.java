/*
 * Opens a raw resource by id as an AssetFileDescriptor, returning the platform result directly
 * without any Observable wrapping.
 */
package com.lanrino.trickprankghost.rx;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import org.jetbrains.annotations.NotNull;

public class RxResources {
    public static AssetFileDescriptor open(@NotNull Context context, int fileId) {
        return context.getResources().openRawResourceFd(fileId);
    }
}
