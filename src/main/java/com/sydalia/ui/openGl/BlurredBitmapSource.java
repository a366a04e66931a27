/*
 * Turns a bitmap into a darkened, blurred 256 by 128 image. The input is scaled down,
 * center-cropped to a 2:1 shape, box-blurred across then down with an alpha fade, and drawn scaled
 * up through a lighting filter. The bitmap comes from source, or from fromSource when source is
 * null; null is returned when neither yields one.
 */
package com.sydalia.ui.openGl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.cooliris.media.ClampUtils;
import com.cooliris.media.BitmapUtils;

public class BlurredBitmapSource extends BitmapSource {
	
	private final Bitmap source;
	private final int withWidth;
	private final int withHeight;
	
	private BitmapSource fromSource;
	private static final int diameter = 9;
	/**
	 * Lookup for dividing a 9-pixel channel sum by 9. The largest sum, 9 times 255 = 2295, stays
	 * below the table size of 2304.
	 */
	private static final int[] divTable = new int[256 * diameter];
	static {
		for (int i = 256 * diameter - 1; i >= 0; i--) {
			divTable[i] = i / diameter;
		}
	}

	// Box-blurs each row and writes it transposed into dest, fading alpha out after row f.
	private static void blurPixels(int pixelArray[], int dest[], int w, int h, int f) {
		int wl = w - 1;
		int wh = f;
		int offset = 0;
		for (int y = 0; y < h; ++y) {
			int sumR = 0;
			int sumG = 0;
			int sumB = 0;
			for (int x = -4; x <= 4; ++x) {
				int pixel = pixelArray[offset + ClampUtils.clamp(x, wl)];
				sumR += (pixel & 0x00FF0000) >> 16;
				sumG += (pixel & 0x0000FF00) >> 8;
				sumB += (pixel & 0x000000FF);
			}
			int spos = y;
			// Rows before f are opaque, and later rows fall linearly to 0 at the last row. For
			// example, h = 128, f = 96 and y = 112 give 255 * 15 / 32 = 119.
			int ar = (y < f) ? 255 : 255 * (h - y - 1) / (h - wh);
			int ar24 = ar << 24;
			for (int x = 0; x != w; ++x) {
				dest[spos] = ar24 | (divTable[sumR] << 16) | (divTable[sumG] << 8) | divTable[sumB];
				spos += h;
				// Slides the window one column, subtracting the pixel at x - 4 and adding the one
				// at x + 5.
				int p1 = offset + ClampUtils.clamp(x - 4, wl);
				int p2 = offset + ClampUtils.clamp(x + 4 + 1, wl);
				int pixel1 = pixelArray[p1];
				int pixel2 = pixelArray[p2];
				sumR += ((pixel2 & 0x00FF0000) - (pixel1 & 0x00FF0000)) >> 16;
				sumG += ((pixel2 & 0x0000FF00) - (pixel1 & 0x0000FF00)) >> 8;
				sumB += ((pixel2 & 0x000000FF) - (pixel1 & 0x000000FF));
			}
			offset += w;
		}
	}

	@Override
	protected final Bitmap getBitmap(MainGlView glView) {
		Bitmap bitmap = source;
		if (bitmap == null) {
			if (fromSource == null) {
				return null;
			}
			bitmap = fromSource.getBitmap(glView);
			if (bitmap == null) {
				return null;
			}
		}
		
		Bitmap newBitmap = BitmapUtils.scaleDownToFit(bitmap, 128);
		if (bitmap != newBitmap) {
			bitmap.recycle();
			bitmap = newBitmap;
		}
		
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		int rw = withWidth;
		int rh = withHeight;
		int srcWidth = bw, srcHeight;
		int x, y;
		float scale;
		float xRatio = bw / (float) rw;
		float yRatio = bh / (float) rh;
		// Crops along the axis with the larger ratio. For example, a 128 by 128 bitmap gives
		// xRatio 0.5 and yRatio 1.0, so rows 32 to 95 are kept and scale 2 fills 256 by 128.
		if (xRatio < yRatio) {
			srcHeight = (int) (rh * xRatio);
			x = 0;
			y = (bh - srcHeight) / 2;
			scale = 1 / xRatio;
		} else {
			srcWidth = (int) (rw * yRatio);
			x = (bw - srcWidth) / 2;
			y = 0;
			srcHeight = bh;
			scale = 1 / yRatio;
		}

		int srcLen = srcWidth * srcHeight;
		int srcPixels[] = new int[srcLen];
		int blurred[] = new int[srcLen];

		bitmap.getPixels(srcPixels, 0, srcWidth, x, y, srcWidth, srcHeight);
		// The first pass writes a transposed buffer, and the second blurs the former columns and
		// transposes back. With f = 96, the second pass fades columns past 96. First-pass alpha is
		// dropped because only RGB is read.
		BlurredBitmapSource.blurPixels(srcPixels, blurred, srcWidth, srcHeight, srcWidth);
		BlurredBitmapSource.blurPixels(blurred, srcPixels, srcHeight, srcWidth, 96);
		bitmap = Bitmap.createBitmap(srcPixels, srcWidth, srcHeight, Bitmap.Config.ARGB_8888);

		Bitmap newBmp = Bitmap.createBitmap(rw, rh, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(newBmp);
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setDither(true);
		// Multiplies each colour channel by 0xAA / 0xFF, about two thirds, which darkens the image
		// and leaves alpha alone.
		paint.setColorFilter(new LightingColorFilter(0xFFAAAAAA, 0x00000000));
		c.scale(scale, scale);
		c.drawBitmap(bitmap, 0, 0, paint);
		bitmap.recycle();
		bitmap = newBmp;
		this.fromSource = null;
		
		return bitmap;
	}

	public BlurredBitmapSource(Bitmap source) {
		this.source = source;
		withWidth = 256;
		withHeight = 128;
		fromSource = null;
	}
}
