/*
 * Mutable three-float vector whose methods change it in place instead of returning new objects.
 */
package com.cooliris.media;

/**
 * A 3-component vector.
 */
public final class Vector3 {
    public float x;
    public float y;
    public float z;

    public final void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final void set(Vector3 other) {
        x = other.x;
        y = other.y;
        z = other.z;
    }

    public final void subtract(Vector3 other) {
        x -= other.x;
        y -= other.y;
        z -= other.z;
    }

    /**
     * Exact float comparison with no tolerance: -0.0f matches 0.0f, and a NaN component never
     * matches.
     */
    public final boolean equalTo(Vector3 other) {
        return x == other.x && y == other.y && z == other.z;
    }
}
