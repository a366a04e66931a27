package com.cooliris.media;

public final class ClampUtils {
    /**
     * Clamps value to [0, max].
     */
    public static int clamp(int value, int max) {
        if (value < 0) {
            return 0;
        }
        return value > max ? max : value;
    }

    /**
     * Moves current toward target by at most step.
     */
    public static float approach(float current, float target, float step) {
        if (current < target) {
            current += step;
            return current > target ? target : current;
        }
        current -= step;
        return current < target ? target : current;
    }
}
