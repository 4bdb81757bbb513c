package com.lanrino.trickprankghost.utils;

import timber.log.Timber;

/**
 * A tree that swallows error reports.
 */
public class TimberCrashReportingTree extends Timber.HollowTree {

    /**
     * Only error calls are overridden; other levels keep HollowTree's empty bodies, so this tree
     * logs nothing.
     */
    @Override
    public void e(Throwable t, String message, Object... args) {
        // errors are ignored.
    }
}
