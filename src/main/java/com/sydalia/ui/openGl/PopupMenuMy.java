package com.sydalia.ui.openGl;

import android.graphics.Paint;

/**
 * A popup menu's entries and the highlighted one (-1 for none).
 */
public final class PopupMenuMy {
	static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	MenuEntry[] items = new MenuEntry[0];
	int selectedIndex = -1;
}
