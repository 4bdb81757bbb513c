package icepick;

import android.os.Bundle;

/**
 * Stand-in for the Icepick library, which no registry serves. Icepick saves and restores the
 * fields a class marks as saved state; no class in this project declares such fields, so there is
 * nothing to save or restore.
 */
public class Icepick {
    public static void saveInstanceState(Object target, Bundle state) {
    }

    public static void restoreInstanceState(Object target, Bundle state) {
    }
}
