package com.sydalia.ui.openGl;

/**
 * How a LabelTexture draws its text. Sizes are in pixels; a texture size of 0 fits the text.
 */
public final class TextureStyle {
	public int alignment;
	public float textSize;
	public boolean bold;
	public int textureWidth;
	public int textureHeight;
	public int maxLines;
	public int theme;
}
