package com.cooliris.media;

/**
 * Render queue bound to a viewport.
 */
public final class ai {
    public final ah a;

    public ai(ah viewport) {
        a = viewport;
    }
}
