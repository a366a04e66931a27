/*
 * An LRU cache of bitmaps for an ImageSwitcher whose limit is counted in bytes, not entries. Each
 * bitmap that leaves the cache is recycled.
 */
package com.sydalia.ui.PIC;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache {
	final ImageSwitcher owner;
	
	BitmapLruCache(ImageSwitcher owner, int size) {
		super(size);
		this.owner = owner;
	}
	
    // Recycle bitmaps as soon as they leave the cache
    @Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        Bitmap b = (Bitmap)oldValue;
        // Null and already recycled values are skipped, so recycle is never called twice on one
        // bitmap.
        if(b != null && !b.isRecycled()){
            b.recycle();
            System.gc();
        }
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        Bitmap b = (Bitmap)value;  
        // Size is the row stride times the height. For example, 100 rows of 400 bytes count 40000
        // toward the size given to the constructor.
        return b.getRowBytes()*b.getHeight();
    }
}
