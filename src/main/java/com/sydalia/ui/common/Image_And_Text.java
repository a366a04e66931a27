/*
 * A vertical LinearLayout cell with a 50dp square icon above a centred 17sp label; GridAdapter
 * fills the public icon and label views.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

public class Image_And_Text extends LinearLayout
{	
	public ImageView icon;    
	public TextView label;    
	
	public Image_And_Text(Context context)
	{
		super(context);
		
	    setOrientation(LinearLayout.VERTICAL);
	    setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
	    
	    int buttonSize = (int) AppUtils.dpToPx(getContext(), 50);
	    
		icon = new ImageView(context);
		// CENTER_INSIDE scales a larger image down to fit the 50dp square but never scales a
		// smaller one up.
		icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
		LayoutParams param = new LayoutParams(buttonSize, buttonSize);
		icon.setLayoutParams(param);
		
		label = new TextView(context);
		label.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		label.setTextSize(17);
		
	    addView(icon);
	    addView(label);
	}
}
