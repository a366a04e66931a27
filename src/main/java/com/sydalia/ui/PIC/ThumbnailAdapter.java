/*
 * Array adapter over the given list whose getView returns a new ImageItemView for each position,
 * built with the application context. getView ignores convertView and never inflates the
 * simple_list_item_1 layout passed to super.
 */
package com.sydalia.ui.PIC;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

final class ThumbnailAdapter extends ArrayAdapter {
	final ImageSwitcher owner;
	
	ThumbnailAdapter(ImageSwitcher owner, Context context, List objects) {
		super(context, android.R.layout.simple_list_item_1, objects);
		this.owner = owner;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return new ImageItemView(owner, owner.getApplicationContext(), position);
	}
}
