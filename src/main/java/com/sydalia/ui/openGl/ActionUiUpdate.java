/*
 * Fluent builder: each setter stores one value and returns this so calls can be chained, and build
 * passes the collected title, icon, submenu and action to a new ActionFetchTask.
 */
package com.sydalia.ui.openGl;

/**
 * Builder of ActionFetchTask.
 */
public final class ActionUiUpdate {
	private final String title;
	/**
	 * Left unset it stays 0, which ButtonBar draws as a text label of the title.
	 */
	private int icon;
	private MenuEntry[] subMenu;
	private Runnable action;
	
	public ActionUiUpdate(String title) {
		this.title = title;
	}
	
	public final ActionUiUpdate setIcon(int icon) {
		this.icon = icon;
		return this;
	}
	
	public final ActionUiUpdate setSubMenu(MenuEntry[] subMenu) {
		this.subMenu = subMenu;
		return this;
	}
	
	public final ActionUiUpdate setAction(Runnable action) {
		this.action = action;
		return this;
	}
	
	public final ActionFetchTask build() {
		return new ActionFetchTask(title, icon, subMenu, action);
	}
}
