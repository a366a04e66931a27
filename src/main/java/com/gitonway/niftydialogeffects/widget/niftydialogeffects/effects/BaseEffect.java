/*
 * Abstract effect base whose instances each hold a duration, 700 by default, and an AnimatorSet.
 */
package com.gitonway.niftydialogeffects.widget.niftydialogeffects.effects;

public abstract class BaseEffect {
	protected long duration = 700;
	private android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();
	
}
