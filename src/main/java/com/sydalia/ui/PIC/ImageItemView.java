/*
 * Fills its parent with one vertical LinearLayout holding a single ImageView, whose bitmap comes
 * from the switcher's loadBitmap for the given position.
 */
package com.sydalia.ui.PIC;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class ImageItemView extends LinearLayout {
	final ImageSwitcher switcher;

	public ImageItemView(ImageSwitcher switcher, Context context, int position) {
		super(context);
		
		this.switcher = switcher;
		
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		ImageView imageView = new ImageView(context);
		// The bitmap is fetched synchronously in the constructor, so the loading cost falls on the
		// thread that creates the view.
		imageView.setImageBitmap(switcher.loadBitmap(position));
		addView(imageView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	}
}
