/*
 * Base class for elements drawn in the GL scene. It keeps position offsets, a size and an active
 * flag, and offers empty hooks for subclasses to override. setActive and setSize call their hooks,
 * onActiveChanged and onLayout, only when the value actually changes. registerWith is the one
 * method every subclass must supply.
 */
package com.sydalia.ui.openGl;

import android.view.MotionEvent;

public abstract class GlElement {
	
	float offsetX = 0.0F;
	float offsetY = 0.0F;
	boolean active = false;
	
	float width = 0.0F;
	float height = 0.0F;
	
	public void update(){
		
	}
	
	protected void initialize(MainGlView view) {
		
	}
	
	public abstract void registerWith(MainGlView interactiveglview, RenderQueues renderqueue);
	
	public final void setActive(boolean flag) {
		if (active != flag) {
			active = flag;
			onActiveChanged();
		}
	}
	
	public boolean onPress(float pressX, float pressY) {
		// The default press handler returns true, while onTouchEvent and animate default to false.
		return true;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
	
	public boolean animate(MainGlView view, float f) {
		return false;
	}

	
	protected void onLayout() {
		
	}
	
	public final void setPosition(float offsetx, float offsety) {
		offsetX = offsetx;
		offsetY = offsety;
	}
	
	public void draw(MainGlView observer) {
		
	}

	public final void setSize(float width, float height) {
		if (this.width != width || this.height != height) {
			this.width = width;
            this.height = height;
            onLayout();
		}
	}

	protected void onActiveChanged() {
		
	}
}
