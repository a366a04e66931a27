package com.sydalia.ui.openGl;

import android.opengl.GLES20;

/**
 * Draws one textured 4:3 sprite at the current matrix. Built on the GL thread.
 */
final class SpriteDrawer {
	final MySurfaceView surfaceView;
	private final ScreenQuadBuffers quad = new ScreenQuadBuffers();
	
	SpriteDrawer(MySurfaceView view) {
		surfaceView = view;
		if (ShaderProgram.released) {
			ShaderProgram.init(view.getContext());
			ShaderProgram.released = false;
		}
	}
	
	final void draw(int textureId) {
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		quad.draw();
	}
}
