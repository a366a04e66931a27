package com.sydalia.ui.openGl;

/**
 * One button of a ButtonBar, built by ActionUiUpdate. A tap runs action, or offers subMenu when
 * there is one.
 */
public final class ActionFetchTask {
	public final String title;
	public final int icon;
	public final MenuEntry[] subMenu;
	public final Runnable action;
	ImageSource iconTexture;
	LabelTexture label;
	
	ActionFetchTask(String title, int icon, MenuEntry[] subMenu, Runnable action) {
		this.title = title;
		this.icon = icon;
		this.subMenu = subMenu;
		this.action = action;
	}
}
