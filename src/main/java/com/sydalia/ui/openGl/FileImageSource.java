/*
 * Decodes the image file at path into a reduced RGB_565 bitmap for the GL view. A first decode
 * reads only the image size. A second decode then loads the pixels, subsampled so that the longer
 * side comes out near a target width. Returns null when the view has no context.
 */
package com.sydalia.ui.openGl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.sydalia.ui.AppUtils;

public final class FileImageSource extends BitmapSource {
	String path;

	public FileImageSource(String path) {
		super();
		this.path = path;
	}

	@Override
	protected final Bitmap getBitmap(MainGlView view) {
            Context context = view.getContext();
            if (context == null)
                return null;

            final int targetWidth;
            // With sizeMode 1 the target is a fixed 192 pixels above density 1.5 and 96 otherwise.
            // Any other mode converts 96 dp to pixels.
            if (sizeMode == 1) {
                if (MainGlView.density > 1.5F) {
                    targetWidth = 192;
                } else {
                    targetWidth = 96;
                }
            } else {
                targetWidth = (int)AppUtils.dpToPx(context, 96.0F);
            }

            BitmapFactory.Options ops = new BitmapFactory.Options();
            int scale = 1;

            ops.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, ops);

            // Sampling is driven by the longer side, so portrait and landscape images shrink
            // alike.
            if (ops.outHeight > ops.outWidth) {
                scale = ops.outHeight;
            } else {
                scale = ops.outWidth;
            }
            // Integer division, for example a 1000x600 image with target 192 gives 1000/192 = 5.
            // Images no larger than the target keep the default sample size.
            if (scale > targetWidth) {
                ops.inSampleSize = scale/targetWidth;
            }

            // Decode real image
            ops.inJustDecodeBounds = false;
            // RGB_565 stores two bytes per pixel and drops the alpha channel.
            ops.inPreferredConfig = Bitmap.Config.RGB_565;
            ops.inPurgeable = true;
            ops.inInputShareable = true;
            ops.inDither = false;
            Bitmap bmp = BitmapFactory.decodeFile(path, ops);

            return bmp;
	}

}
