/*
 * Checked by both ColorButton touch listeners before changing the background.
 */
package com.sydalia.ui.Main;

/** 返回非0时忽略按压效果 */
public abstract interface PressGuard {
	abstract int getState();
}
