/*
 * A TextView with a checked flag that FontCheckBoxClickListener flips on each click, and whose
 * text setChecked sets from that flag.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontCheckBox extends TextView
{
	boolean checked = false;
	
	public FontCheckBox(Context context) 
	{
		super(context);
		
		// The asset font is loaded again for each instance; a missing file makes createFromAsset
		// throw.
		setTypeface(Typeface.createFromAsset(context.getAssets(), "font/dinreg.ttf"));
		setChecked(false);
		setOnClickListener(new FontCheckBoxClickListener(this));
	}
	
	public final void setChecked(boolean checked)
	{
		this.checked = checked;
		if (this.checked)
			setText(String.copyValueOf(new char[]{}));
		else 
			setText(String.copyValueOf(new char[]{}));
	}
	
	public final boolean isChecked()
	{
		return checked;
	}
}
