package com.cooliris.media;

/**
 * Render queue bound to a viewport.
 */
public final class ai {
    public final Viewport a;

    public ai(Viewport viewport) {
        a = viewport;
    }
}
