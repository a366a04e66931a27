package com.cooliris.media;

/**
 * A camera that places layout slots.
 */
public abstract class ch {
    /**
     * Writes the position of slot into out, for a view of width and height.
     */
    public abstract void a(int slot, int height, int width, Vector3 out);
}
