package com.cooliris.media;

public final class MathUtils {
    /**
     * Smallest power of two not below value; 0 and 1 give 1.
     */
    public static int nextPowerOfTwo(int value) {
        if (value <= 1) {
            return 1;
        }
        return Integer.highestOneBit(value - 1) << 1;
    }
}
