package com.cooliris.media;

/**
 * A camera that places layout slots.
 */
public abstract class LayoutCamera {
    /**
     * Writes the position of slot into out, for a view of width and height.
     */
    public abstract void getSlotPosition(int slot, int height, int width, Vector3 out);
}
