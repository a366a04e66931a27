/*
 * Adapter for a gallery strip of the switcher's thumbnails that leaves out the first item, so
 * gallery position p shows items index p + 1.
 */
package com.sydalia.ui.PIC;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class GalleryAdapter extends BaseAdapter {
	final MyImageSwitcher switcher;
	private Context context;

	public GalleryAdapter(MyImageSwitcher switcher, Context c) {
		this.switcher = switcher;
		this.context = c;
	}

	// The first item is not shown in the gallery
	@Override
	public final int getCount() {
		return this.switcher.items.size() - 1;
	}

	@Override
	public final Object getItem(int position) {
		// Both the item and the id are the position itself. To reach the PicItem, a caller must
		// add 1 and index switcher.items.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on every call, since convertView is never reused. A thumbnail
		// not yet loaded gives an empty view.
		ImageView iv = new ImageView(this.context);
		iv.setImageBitmap(((PicItem) this.switcher.items.get(position + 1)).thumbnail);
		iv.setAdjustViewBounds(true);
		// -2 is WRAP_CONTENT for both width and height.
		iv.setLayoutParams(new Gallery.LayoutParams(-2, -2));
		return iv;
	}
}
