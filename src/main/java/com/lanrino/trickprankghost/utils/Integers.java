/*
 * Returns -1, 0 or 1 by direct comparison, so it cannot overflow as lhs - rhs can.
 */
package com.lanrino.trickprankghost.utils;

public class Integers {
    public static int compare(int lhs, int rhs) {
        if (lhs < rhs)
            return -1;
        if (lhs == rhs)
            return 0;
        else
            return 1;
    }
}
