/*
 * Custom view that draws a row of bordered cells left to right, each with its label, over a solid
 * background colour. Callers call setCellBackground first, which clears the cells, then addCell
 * once per cell. onDraw walks the list, outlines each cell at the full measured height, draws its
 * text, and moves x right by the cell's width.
 */
package com.wc.myacharengine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.sydalia.ui.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyGridView extends View{
	
	Paint paint;
	private int backgroundColor;
	private int textSize;
	private int height;
	private List cells;
	
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.backgroundColor = Color.parseColor("#a1c9dc");
		this.height = 40;
		this.textSize = 25;
		this.cells = new ArrayList();
		
		initPaint();
	 
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.backgroundColor = Color.parseColor("#a1c9dc");
		this.height = 40;
		this.textSize = 25;
		this.cells = new ArrayList();
		
		initPaint();
	 
	}

	public MyGridView(Context context) {
		super(context);
		this.backgroundColor = Color.parseColor("#a1c9dc");
		this.height = 40;
		this.textSize = 25;
		this.cells = new ArrayList();
		
		this.initPaint();
	}
	
	private void initPaint(){
		// Replaces the 25 set by each constructor with 15 dp converted to pixels, which the paint
		// then uses as its text size.
		this.textSize = AppUtils.dpToPx(this.getContext(), 15.0F);
		
		this.paint = new TextPaint();
		this.paint.setAntiAlias(true);//设置是否使用抗锯齿功能，会消耗较大资源，绘制图形速度会变慢。
		this.paint.setColor(Color.BLACK);
		this.paint.setStrokeWidth(1);
		this.paint.setTextSize(this.textSize);
		this.paint.setStyle(Paint.Style.STROKE);// 空心矩形
	}
	
	/**
	 * Clears the cell list as well as setting the colour, so each call starts a new row
	 * definition.
	 */
	public final void setCellBackground(int col) {
		this.cells.clear();
		this.backgroundColor = col;
		this.invalidate();
	}
	
	/**
	 * Does not invalidate; new cells appear on the next draw.
	 */
	public final void addCell(String title, int width) {
		this.cells.add(new GridSegment(title, width));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		this.setBackgroundColor(this.backgroundColor);
		// Cell height follows the measured height, so each outline spans the whole view
		// vertically.
		this.height = this.getMeasuredHeight();
		int x = 0;
		int y = 0;
		for (Iterator it$ = this.cells.iterator(); it$.hasNext();) {
			GridSegment info = (GridSegment) it$.next();			
			this.paint.setStyle(Paint.Style.STROKE);		// 设置样式-空心矩形
			canvas.drawRect(x, y, x + info.width, y + this.height, this.paint);
			this.paint.setStyle(Paint.Style.FILL);		// 设置样式-实心
			// Baseline placement: with height 50 and a text size of 40 px, ypos = (50 - 40) / 2 -
			// 4 = 1, and adding 20 puts the baseline at 21.
			int ypos = (this.height - this.textSize) / 2 - 4;
			// Text starts 2 px inside the cell's left border.
			canvas.drawText(info.label, x + 2, ypos + 20, this.paint);//+ 20调节文字在矩形的位置
			x = x + info.width;
		}
	}

}
