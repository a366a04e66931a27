package com.gitonway.niftydialogeffects.widget.niftydialogeffects.effects;

/**
 * Shared base of the effect variants; duration starts at 700.
 */
public abstract class BaseEffect {
	protected long duration = 700;
	private com.a.a.c animatorSet = new com.a.a.c();
	
}
