/*
 * Asks EGL for at most one config matching a fixed list of attributes and returns the first one
 * found. If the call fails or finds no match, it throws instead of returning null.
 */
package com.sydalia.ui.openGl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks an RGB565 GLES 2.0 config with a depth buffer and no coverage antialiasing.
 */
final class SampleConfigChooser implements GLSurfaceView.EGLConfigChooser {
	private boolean coverageAa = false;
	
	@Override
	public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		// 4 is the ES2 renderable bit that a GLES 2.0 context needs.
		int[] attributes = {EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5,
				EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_NONE};
		EGLConfig[] configs = new EGLConfig[1];
		int[] count = new int[1];
		if (!egl.eglChooseConfig(display, attributes, configs, 1, count) || count[0] == 0) {
			throw new IllegalArgumentException("no GLES 2.0 config");
		}
		return configs[0];
	}
	
	final boolean usesCoverageAa() {
		return coverageAa;
	}
}
