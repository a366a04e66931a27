package com.sydalia.ui.openGl;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.cooliris.media.GridCamera;
import com.sydalia.ui.AppUtils;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL home view of MainActivity. It owns the scene and the queues its elements register in:
 * first is drawn, second animated, third sized with the surface and fourth receives touches. An
 * element whose active flag is set is parked: it is neither drawn nor touched.
 * Touches are handled on the UI thread and frames on the GL thread, both under the layers lock.
 * Bitmaps are decoded by a TextureDecoder and uploaded here, on the GL thread.
 */
public final class MainGlView extends GLSurfaceView implements GLSurfaceView.Renderer {
	public static float density = 1.0f;
	/**
	 * The groups the scene shows, in display order. Also the lock for changing them.
	 */
	public static final ArrayList<ItemGroup> layers = new ArrayList<ItemGroup>();
	static MainGlView instance;
	
	/**
	 * A single group to show instead of the layers; null shows the layers.
	 */
	public ItemGroup source;
	private final ListRenderer scene;
	private final RenderQueues queues = new RenderQueues();
	final ArrayList<BitmapSource> pendingTextures = new ArrayList<BitmapSource>();
	final ArrayList<BitmapSource> decodedTextures = new ArrayList<BitmapSource>();
	final ArrayList<Bitmap> decodedBitmaps = new ArrayList<Bitmap>();
	private final ArrayList<BitmapSource> uploadedTextures = new ArrayList<BitmapSource>();
	private TextureDecoder decoder;
	private volatile boolean interactive;
	private long lastFrameTime;
	private GlElement touchTarget;
	
	public MainGlView(Context context) {
		super(context);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Set before the scene loads ItemLayout, whose text styles read it once.
		density = metrics.density;
		instance = this;
		setEGLContextClientVersion(2);
		scene = new ListRenderer(context, metrics.widthPixels, metrics.heightPixels, new GridCamera(1), this);
		scene.registerWith(this, queues);
		setRenderer(this);
		setRenderMode(RENDERMODE_WHEN_DIRTY);
		new FileListLoader(layers, this).start();
	}
	
	public final ListRenderer getScene() {
		return scene;
	}
	
	public final boolean isInteractive() {
		return interactive;
	}
	
	public final void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}
	
	/**
	 * True while the router is reachable and logged in, as MainActivity reports it.
	 */
	public final boolean isConnected() {
		return interactive;
	}
	
	/**
	 * True when the back key may leave the activity, that is in the folder overview. In a folder
	 * it goes back one level instead.
	 */
	public final boolean isSceneReady() {
		return scene.onBackKey();
	}
	
	/**
	 * Lays the scene out again from the layers.
	 */
	public final void resumeScene() {
		scene.requestRelayout();
		requestRender();
	}
	
	/**
	 * Rebuilds the layers: camera and cache groups, then the login check.
	 */
	public final void updateLayers() {
		new FileListLoader(layers, this).start();
	}
	
	public final void release() {
		if (decoder != null) {
			decoder.interrupt();
			decoder = null;
		}
		synchronized (layers) {
			ListRenderer.releaseAll();
			for (int i = 0; i < layers.size(); i++) {
				layers.get(i).release();
			}
		}
	}
	
	/**
	 * Asks for the texture to be decoded and uploaded; it is ready a few frames later.
	 */
	public final void load(BitmapSource texture) {
		if (texture == null) {
			return;
		}
		synchronized (pendingTextures) {
			if (texture.loading || texture.textureId != 0) {
				return;
			}
			texture.loading = true;
			pendingTextures.add(texture);
			if (decoder == null) {
				decoder = new TextureDecoder(this);
				decoder.start();
			}
			pendingTextures.notify();
		}
	}
	
	/**
	 * Binds the texture when it is uploaded; otherwise starts loading it and returns false.
	 */
	public final boolean bindTextureIfReady(BitmapSource texture) {
		if (texture == null) {
			return false;
		}
		if (texture.textureId == 0) {
			load(texture);
			return false;
		}
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.textureId);
		return true;
	}
	
	public final boolean isTextureReady(BitmapSource texture) {
		return bindTextureIfReady(texture);
	}
	
	private void uploadTextures() {
		synchronized (BitmapSource.releasedTextures) {
			int count = BitmapSource.releasedTextures.size();
			if (count > 0) {
				int[] names = new int[count];
				for (int i = 0; i < count; i++) {
					names[i] = BitmapSource.releasedTextures.get(i);
				}
				GLES20.glDeleteTextures(count, names, 0);
				BitmapSource.releasedTextures.clear();
			}
		}
		synchronized (decodedTextures) {
			for (int i = 0; i < decodedTextures.size(); i++) {
				BitmapSource texture = decodedTextures.get(i);
				Bitmap bitmap = decodedBitmaps.get(i);
				// A texture released while it was decoding is not uploaded.
				if (bitmap == null || !texture.loading) {
					texture.loading = false;
					continue;
				}
				int[] names = new int[1];
				GLES20.glGenTextures(1, names, 0);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, names[0]);
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
				GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
				texture.textureId = names[0];
				texture.loading = false;
				texture.cachedBitmap = null;
				bitmap.recycle();
				uploadedTextures.add(texture);
			}
			decodedTextures.clear();
			decodedBitmaps.clear();
		}
	}
	
	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// A new surface has a new context: every texture and program must be made again.
		for (int i = 0; i < uploadedTextures.size(); i++) {
			uploadedTextures.get(i).textureId = 0;
		}
		uploadedTextures.clear();
		synchronized (BitmapSource.releasedTextures) {
			BitmapSource.releasedTextures.clear();
		}
		ShaderProgram.released = true;
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		scene.initialize(this);
	}
	
	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		AppUtils.densityScale = (float) width / height;
		GlMatrix.setFrustum(-AppUtils.densityScale, AppUtils.densityScale);
		synchronized (layers) {
			for (int i = 0; i < queues.third.size(); i++) {
				((GlElement) queues.third.get(i)).setSize(width, height);
			}
			scene.onSizeChanged(width, height);
		}
	}
	
	@Override
	public final void onDrawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		float elapsed = lastFrameTime == 0 ? 0.0f : (now - lastFrameTime) / 1000.0f;
		lastFrameTime = now;
		uploadTextures();
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		boolean animating = false;
		synchronized (layers) {
			for (int i = 0; i < queues.second.size(); i++) {
				animating |= ((GlElement) queues.second.get(i)).animate(this, elapsed);
			}
			for (int i = 0; i < queues.first.size(); i++) {
				GlElement element = (GlElement) queues.first.get(i);
				if (!element.active) {
					element.draw(this);
				}
			}
		}
		if (animating) {
			requestRender();
		} else {
			lastFrameTime = 0;
		}
	}
	
	/**
	 * The first touch element, from the last registered, that takes the down event gets the rest
	 * of the gesture.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		synchronized (layers) {
			if (action == MotionEvent.ACTION_DOWN) {
				touchTarget = null;
				for (int i = queues.fourth.size() - 1; i >= 0; i--) {
					GlElement element = (GlElement) queues.fourth.get(i);
					if (element.active) {
						continue;
					}
					if (element.height > 0 && (event.getY() < element.offsetY || event.getY() > element.offsetY + element.height)) {
						continue;
					}
					if (element.onPress(event.getX(), event.getY())) {
						touchTarget = element;
						break;
					}
				}
			}
			if (touchTarget != null) {
				touchTarget.onTouchEvent(event);
			}
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				touchTarget = null;
			}
		}
		requestRender();
		return true;
	}
}
