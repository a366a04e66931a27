package com.sydalia.ui.openGl;

import android.opengl.Matrix;

/**
 * The model matrix stack with the camera and projection, as one MVP matrix for the shaders. The
 * camera looks along -z from z = 5 at the plane z = 0, which then spans 10 units vertically.
 * Used on the GL thread only.
 */
public final class GlMatrix {
	private static final float[] projection = new float[16];
	private static final float[] view = new float[16];
	private static final float[] model = new float[16];
	private static final float[] mvp = new float[16];
	private static final float[] temp = new float[16];
	private static final float[][] stack = new float[32][16];
	private static int depth = 0;
	
	static {
		Matrix.setIdentityM(model, 0);
		setFrustum(-1.0f, 1.0f);
		setOffset(0.0f, 5.0f, 0.0f);
	}
	
	/**
	 * Near plane at 1, so the plane at distance 5 shows y from -5 to 5.
	 */
	public static void setFrustum(float left, float right) {
		Matrix.frustumM(projection, 0, left, right, -1.0f, 1.0f, 1.0f, 50.0f);
	}
	
	/**
	 * Puts the camera at (0, eyeY, eyeZ) looking at (0, centerY, 0).
	 */
	public static void setOffset(float eyeY, float eyeZ, float centerY) {
		Matrix.setLookAtM(view, 0, 0.0f, eyeY, eyeZ, 0.0f, centerY, 0.0f, 0.0f, 1.0f, 0.0f);
	}
	
	public static void loadIdentity() {
		Matrix.setIdentityM(model, 0);
		depth = 0;
	}
	
	public static void push() {
		System.arraycopy(model, 0, stack[depth], 0, 16);
		depth++;
	}
	
	public static void pop() {
		depth--;
		System.arraycopy(stack[depth], 0, model, 0, 16);
	}
	
	public static void translate(float x, float y, float z) {
		Matrix.translateM(model, 0, x, y, z);
	}
	
	/**
	 * Rotates about the z axis by angle degrees.
	 */
	public static void rotate(float angle) {
		Matrix.rotateM(model, 0, angle, 0.0f, 0.0f, 1.0f);
	}
	
	public static void scale(float x, float y) {
		Matrix.scaleM(model, 0, x, y, 1.0f);
	}
	
	public static float[] getMvpMatrix() {
		Matrix.multiplyMM(temp, 0, view, 0, model, 0);
		Matrix.multiplyMM(mvp, 0, projection, 0, temp, 0);
		return mvp;
	}
}
