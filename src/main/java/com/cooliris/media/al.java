package com.cooliris.media;

/**
 * Projection for a view of the given size.
 */
public final class al {
    public final int a;
    public final int b;

    public al(int width, int height) {
        a = width;
        b = height;
    }
}
