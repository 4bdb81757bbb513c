/*
 * Returns a folder for app files, creating it when missing: under app-specific external storage
 * when media is mounted, otherwise under the internal files directory. Both paths go through
 * ensure.
 */
package com.lanrino.trickprankghost.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class DiskUtils {
	@NotNull
	public static File dir(
        @NotNull final Context context,
        @NotNull final String folder) {
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return external(context, folder);
		} else {
            return internal(context, folder);
        }
	}

	@NotNull
	static File external(
        @NotNull final Context context,
        @NotNull final String folder) {
		final File dir = context.getExternalFilesDir(folder);
		// getExternalFilesDir can return null when storage is not usable; this throws rather than
		// falling back to internal storage.
		if (dir == null) {
			throw new NullPointerException();
		}
		ensure(dir);
		return dir;
	}

    @NotNull
    static File internal(
        @NotNull final Context context,
        @NotNull final String folder) {
        final File dir = new File(context.getFilesDir(), folder);
        ensure(dir);
        return dir;
    }

	static void ensure(@NotNull File dir) {
		if (!dir.exists()) {
			// mkdirs returning false means the folder could not be made, and that is turned into
			// an unchecked error naming the path.
			final boolean ok = dir.mkdirs();
			if(!ok) {
				throw new RuntimeException(
					String.format("could not create %s", dir));
			}
		}
	}
}
