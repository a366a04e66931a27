package com.cooliris.media;

/**
 * An int range from a to b.
 */
public final class cf {
    public int a;
    public int b;

    public final void a(int from, int to) {
        a = from;
        b = to;
    }
}
