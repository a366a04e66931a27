/*
 * Click listener for ActivityNormal's title row that calls exitScreen, so any subclass override of
 * exitScreen applies.
 */
package com.pages.other.activitys;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	
	final ActivityNormal owner;
	
	BackClickListener(final ActivityNormal owner){
		this.owner=owner;
	}

	public final void onClick(View v) {
		this.owner.exitScreen();
	}
	
}
