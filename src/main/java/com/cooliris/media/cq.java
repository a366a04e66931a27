package com.cooliris.media;

/**
 * A transform that c() resets to identity.
 */
public final class cq {
    public final float[] a = new float[16];

    public final void c() {
        android.opengl.Matrix.setIdentityM(a, 0);
    }
}
