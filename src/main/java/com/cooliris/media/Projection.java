package com.cooliris.media;

/**
 * Projection for a view of the given size.
 */
public final class Projection {
    public final int width;
    public final int height;

    public Projection(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
