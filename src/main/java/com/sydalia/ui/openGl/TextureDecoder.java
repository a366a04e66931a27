package com.sydalia.ui.openGl;

import android.graphics.Bitmap;

/**
 * Decodes the bitmaps MainGlView asked for, one at a time, off the GL thread. The GL thread then
 * uploads them as textures.
 */
final class TextureDecoder extends Thread {
	final MainGlView glView;
	
	TextureDecoder(MainGlView view) {
		super("TextureDecoder");
		glView = view;
		setDaemon(true);
	}
	
	@Override
	public final void run() {
		while (!isInterrupted()) {
			BitmapSource texture;
			synchronized (glView.pendingTextures) {
				while (glView.pendingTextures.isEmpty()) {
					try {
						glView.pendingTextures.wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				texture = glView.pendingTextures.remove(0);
			}
			Bitmap bitmap = null;
			try {
				bitmap = texture.cachedBitmap != null ? texture.cachedBitmap : texture.getBitmap(glView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			synchronized (glView.decodedTextures) {
				glView.decodedTextures.add(texture);
				glView.decodedBitmaps.add(bitmap);
			}
			glView.requestRender();
		}
	}
}
