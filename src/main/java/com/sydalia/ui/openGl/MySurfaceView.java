package com.sydalia.ui.openGl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import com.xl.in.xlgo.R;

/**
 * GL view of the sprite demo: SceneRenderer draws, AnimationThread moves the sprites.
 */
public final class MySurfaceView extends GLSurfaceView {
	/**
	 * Textures of the demo; boundTexture is the last slot filled.
	 */
	static int[] tempTextureIds = new int[4];
	static int boundTexture = 0;
	final SampleConfigChooser configChooser;
	final SceneRenderer renderer;
	int textureWidth;
	int textureHeight;
	int frameCount;
	long lastFrameTime = 0;
	
	public MySurfaceView(Context context) {
		super(context);
		setEGLContextClientVersion(2);
		configChooser = new SampleConfigChooser();
		setEGLConfigChooser(configChooser);
		renderer = new SceneRenderer(this, (byte) 0);
		setRenderer(renderer);
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}
	
	/**
	 * Uploads bitmap as a new texture and returns its name; a null bitmap gives 0. Needs the GL
	 * thread.
	 */
	static int createTexture(Bitmap bitmap) {
		if (bitmap == null) {
			return 0;
		}
		int[] names = new int[1];
		GLES20.glGenTextures(1, names, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, names[0]);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		return names[0];
	}
	
	/**
	 * Loads the stack frame into the first texture slot and returns the number of frames loaded.
	 */
	int loadStackFrame() {
		boundTexture = 0;
		tempTextureIds[0] = createTexture(BitmapFactory.decodeResource(getResources(), R.drawable.stack_frame));
		return tempTextureIds[0] != 0 ? 1 : 0;
	}
}
