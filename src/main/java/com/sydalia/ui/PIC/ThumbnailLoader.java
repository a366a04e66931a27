/*
 * Worker thread that fills in missing PicItem thumbnails one by one, starting at index 1. It posts
 * an AdapterRefreshRunnable to the UI thread after each decode so the adapter redraws. Each image
 * is opened twice: once to read its bounds only, and once to decode at a power-of-two sample size.
 * The context is cast to Activity to post these refreshes, so it must be one.
 */
package com.sydalia.ui.PIC;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.BaseAdapter;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.file.FileNode;

import java.io.InputStream;
import java.util.ArrayList;

// Thread used to load the thumbnail in the background
public final class ThumbnailLoader extends Thread {
	ArrayList items;
	BaseAdapter adapter;
	Context context;

	public ThumbnailLoader(ArrayList items, BaseAdapter adapter, Context context) {
		this.items = items;
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	public final void run() {
		// Index 0 is skipped, as in GalleryAdapter. Items that already have a thumbnail are left
		// as they are.
		for (int i = 1; i < this.items.size(); i++) {
			// The interrupt flag is checked once per item, which lets ScanResultRunnable stop an
			// older loader between decodes.
			if (interrupted()) {
				return;
			}
			PicItem item = (PicItem) this.items.get(i);
			if (item.thumbnail == null) {
				// Path and name are joined with no separator, so path must already end with one.
				String path = new StringBuilder(String.valueOf(item.path)).append(item.name).toString();
				
				FileNode file = new FileNode(path);
				InputStream stream = file.openInputStream();
				if (stream != null) {
					BitmapFactory.Options newOptions = new BitmapFactory.Options();
					newOptions.inJustDecodeBounds = true;
					// This decode only fills outWidth and outHeight without allocating pixels. It
					// uses up the stream, which is why the file is opened again below.
					BitmapFactory.decodeStream(stream, null, newOptions);
					try {
						stream.close();
					} catch (Exception e) {
					}
					int target = AppUtils.dpToPx(this.context, 50.0F);
					int sample = 1;
					// The sample doubles only while halving again keeps both sides at or above the
					// 50dp target. For example, with a 100px target and a 1000x800 image the
					// sample goes 2, 4, 8, then stops at 62x50, giving 125x100.
					while (newOptions.outWidth / (sample * 2) >= target && newOptions.outHeight / (sample * 2) >= target) {
						sample *= 2;
					}
					newOptions.inJustDecodeBounds = false;
					newOptions.inSampleSize = sample;
					stream = file.openInputStream();
					// If the second open fails, the item keeps no thumbnail and the loop moves on.
					if (stream == null) {
						continue;
					}
					
					item.thumbnail = BitmapFactory.decodeStream(stream, null, newOptions);
					((Activity) this.context).runOnUiThread(new AdapterRefreshRunnable(this));
					try {
						stream.close();
					} catch (Exception e) {
					}
					
				}
			}
		}
	}
}
