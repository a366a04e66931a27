package com.cooliris.media;

/**
 * A batch of quads.
 */
public final class z {
    public boolean a;

    /**
     * Marks the batch dirty.
     */
    public final void j() {
        a = true;
    }
}
