package com.sydalia.ui.openGl;

import android.graphics.drawable.Drawable;

/**
 * One entry of a popup menu: its title, icon and the action run when it is chosen.
 */
public final class MenuEntry {
	public final String title;
	public final Drawable drawable;
	public final Runnable action;
	
	public MenuEntry(String title, Drawable drawable, Runnable action) {
		this.title = title;
		this.drawable = drawable;
		this.action = action;
	}
}
