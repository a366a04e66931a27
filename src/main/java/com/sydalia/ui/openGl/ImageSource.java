/*
 * Supplies BitmapSource with a bitmap decoded either from an asset path or from a drawable
 * resource id, depending on which constructor was used.
 */
package com.sydalia.ui.openGl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sydalia.ui.AppUtils;

public class ImageSource extends BitmapSource {
	int resourceId;
	String path;

	public ImageSource(int resourceId) {
		this.resourceId = resourceId;
	}
	
	public ImageSource(String path){
		this.path = path;
	}

	@Override
	protected final Bitmap getBitmap(MainGlView container) {
		Bitmap result;
		// A non-null path wins. Resources decode as ARGB_8888, at 4 bytes per pixel.
		if (path != null) {
			result = AppUtils.loadAssetBitmap(container.getContext(), path);
		} else {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			result = BitmapFactory.decodeResource(container.getResources(),
					resourceId, opts);
		}
		return result;
	}
}
