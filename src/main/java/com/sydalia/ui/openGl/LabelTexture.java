package com.sydalia.ui.openGl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A line of text as a texture. textWidth and textHeight are the text's size with its padding,
 * layoutWidth also holds the gap to the next label.
 */
public final class LabelTexture extends CanvasTexture {
	private final String text;
	private final TextureStyle style;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float padding;
	public float textWidth;
	public float textHeight;
	public float layoutWidth;
	public float layoutHeight;
	public float size;
	
	public LabelTexture(String text, TextureStyle style) {
		super(Bitmap.Config.ARGB_8888);
		this.text = text == null ? "" : text;
		this.style = style;
		paint.setColor(style.theme == 1 ? 0xFFFFFFFF : 0xFF333333);
		paint.setTextSize(style.textSize > 0 ? style.textSize : 16f * MainGlView.density);
		if (style.bold) {
			paint.setTypeface(Typeface.DEFAULT_BOLD);
		}
		measure();
	}
	
	private void measure() {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		textWidth = paint.measureText(text) + 2 * padding;
		textHeight = metrics.descent - metrics.ascent + 2 * padding;
		layoutWidth = textWidth + 10f * MainGlView.density;
		layoutHeight = textHeight;
		size = textWidth;
		width = style.textureWidth > 0 ? style.textureWidth : (int) Math.ceil(textWidth);
		height = style.textureHeight > 0 ? style.textureHeight : (int) Math.ceil(textHeight);
	}
	
	public void setPadding(float padding) {
		this.padding = padding;
		measure();
	}
	
	public String getText() {
		return text;
	}
	
	/**
	 * The height the text takes in the texture; size / extent() is its aspect.
	 */
	public float extent() {
		return textHeight;
	}
	
	@Override
	protected void drawContent(Canvas canvas, Bitmap bitmap, int height) {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		canvas.drawText(text, padding, padding - metrics.ascent, paint);
	}
}
