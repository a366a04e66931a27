package com.cooliris.media;

/**
 * Viewport of p by q pixels.
 */
public final class ah {
    public int p;
    public int q;
    public int r;
    public int s;
    public float t;
    public float u;
    private float zoom = 1.0f;

    public ah(int width, int height) {
        p = width;
        q = height;
        r = width;
        s = height;
        t = width;
        u = height;
    }

    public final void a(float value) {
        zoom = value;
    }

    public final void a() {
        r = p;
        s = q;
        t = p;
        u = q;
    }
}
