package com.cooliris.media;

/**
 * Render queue bound to a viewport.
 */
public final class RenderQueue {
    public final Viewport viewport;

    public RenderQueue(Viewport viewport) {
        this.viewport = viewport;
    }
}
