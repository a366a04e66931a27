/*
 * Holds the view's pixel size plus layout and aspect sizes that start equal to it; resetSize
 * restores that equality after they have been changed.
 */
package com.cooliris.media;

/**
 * Viewport of width by height pixels.
 */
public final class Viewport {
    public int width;
    public int height;
    public int layoutWidth;
    public int layoutHeight;
    public float aspectWidth;
    public float aspectHeight;
    /**
     * Starts at 1 and only setZoom changes it.
     */
    private float zoom = 1.0f;

    public Viewport(int width, int height) {
        this.width = width;
        this.height = height;
        layoutWidth = width;
        layoutHeight = height;
        aspectWidth = width;
        aspectHeight = height;
    }

    public final void setZoom(float value) {
        zoom = value;
    }

    /**
     * Copies width and height into the four derived fields, so after width is set to 480 both
     * layoutWidth and aspectWidth become 480.
     */
    public final void resetSize() {
        layoutWidth = width;
        layoutHeight = height;
        aspectWidth = width;
        aspectHeight = height;
    }
}
