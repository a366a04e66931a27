package com.cooliris.media;

/**
 * A 3-component vector.
 */
public final class ey {
    public float a;
    public float b;
    public float c;

    public final void a(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
    }

    public final void a(ey other) {
        a = other.a;
        b = other.b;
        c = other.c;
    }

    public final void c(ey other) {
        a -= other.a;
        b -= other.b;
        c -= other.c;
    }

    public final boolean d(ey other) {
        return a == other.a && b == other.b && c == other.c;
    }
}
