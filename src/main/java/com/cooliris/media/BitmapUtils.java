package com.cooliris.media;

import android.graphics.Bitmap;

public final class BitmapUtils {
    /**
     * Returns bitmap itself when its longer side is at most max, otherwise a scaled copy whose
     * longer side is max.
     */
    public static Bitmap scaleDownToFit(Bitmap bitmap, int max) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int longer = w > h ? w : h;
        if (longer <= max) {
            return bitmap;
        }
        float scale = (float) max / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
    }
}
