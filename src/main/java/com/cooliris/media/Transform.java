package com.cooliris.media;

/**
 * A transform that setIdentity() resets to identity.
 */
public final class Transform {
    public final float[] matrix = new float[16];

    public final void setIdentity() {
        android.opengl.Matrix.setIdentityM(matrix, 0);
    }
}
