package com.cooliris.media;

/**
 * An int range from start to end.
 */
public final class IntRange {
    public int start;
    public int end;

    public final void set(int from, int to) {
        start = from;
        end = to;
    }
}
