package com.cooliris.media;

/**
 * A batch of quads.
 */
public final class QuadBatch {
    public boolean dirty;

    /**
     * Marks the batch dirty.
     */
    public final void markDirty() {
        dirty = true;
    }
}
