/*
 * LinearLayout hosting the picture grid. It creates a PicDlgCtr, which lists and decodes pictures
 * right away, and a GridView that uses that same object as its adapter, click listener and
 * long-click listener.
 */
package com.sydalia.ui.PIC;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.sydalia.ui.AppUtils;

public class PicLayout extends LinearLayout {
	private GridView grid;
	Context context;
	public PicDlgCtr adapter;
	public PicLayout(Context context){
		super(context);
		this.context   =context;
		adapter = new PicDlgCtr(this.context);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		setBackgroundColor(0xFFDDF1FB);
		setLayoutParams(params);
	
		grid = new GridView(context);
		grid.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		int padding = AppUtils.dpToPx(context, 10);
		grid.setBackgroundColor(0xFFDDF1FB);
		grid.setPaddingRelative(padding, padding, padding, padding);
		grid.setVerticalSpacing(padding);
		grid.setHorizontalSpacing(padding);
		// AUTO_FIT with a 120dp column width fits as many columns as the width allows, and
		// STRETCH_COLUMN_WIDTH spreads the leftover space across them.
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setColumnWidth(AppUtils.dpToPx(context, 120));
		grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		grid.setGravity(Gravity.CENTER);
		
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(adapter);
		grid.setOnItemLongClickListener(adapter);
		addView(grid);

		
				
	}	
	
	public final GridView getGrid() {
		return grid;
	}

	
	
	

}
