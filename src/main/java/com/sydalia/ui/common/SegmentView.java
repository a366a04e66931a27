/*
 * A two-option selector drawn as a row of two equal-width TextViews, styled from selector
 * resources that respond to their selected state. initViews styles them by Theme.brand, selects
 * the first segment, adds both and gives each its own click listener. Callers register a
 * SegmentSelectListener and read the choice through isFirstSelected.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

public class SegmentView extends LinearLayout
{
	TextView firstSegment;
	TextView secondSegment;
	
	/**
	 * Kept for the click listeners, which receive this view; it is null until setSegmentListener
	 * is called.
	 */
	SegmentSelectListener segmentListener;
	
	public SegmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public SegmentView(Context context) {
		super(context);
		initViews();
	}
	
	private void setSegmentTextSize(int size)
	{
		// COMPLEX_UNIT_DIP sizes the text in dp, so it does not follow the user's font-scale
		// setting.
		firstSegment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
		secondSegment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}
	
	private void initViews()
	{
		// view
		firstSegment = new TextView(getContext());
		secondSegment = new TextView(getContext());
		
		// param
		LayoutParams param1 = new LayoutParams(0,LayoutParams.WRAP_CONTENT, 1);
		// Width 0 with weight 1 on both segments splits the row's width evenly between them.
		LayoutParams param2 = new LayoutParams(0,LayoutParams.WRAP_CONTENT, 1);
		
		firstSegment.setLayoutParams(param1);
		secondSegment.setLayoutParams(param2);
		
		// text
		firstSegment.setText(getContext().getResources().getString(R.string.w_allfiles));
		secondSegment.setText(getContext().getResources().getString(R.string.w_filefilter));
		
		// style
		XmlResourceParser xrp;
		
		// Any brand other than these two gets the default selector, 16dp text and the plain left
		// and right backgrounds.
		if(Theme.brand != Vendor.HAIER_SMARTFREN_METRO &&
				Theme.brand != Vendor.ZTE_MTS)
		{
			xrp = getResources().getXml(R.drawable.seg_text_color_selector); 
			try{ 
			  // If the selector cannot be parsed, the exception is dropped and the segments keep
			  // their default text colour.
			  ColorStateList csl = ColorStateList.createFromXml(getResources(),xrp);
			  firstSegment.setTextColor(csl);
			  secondSegment.setTextColor(csl);
			}catch (Exception e){} 
			
			firstSegment.setGravity(Gravity.CENTER);
			secondSegment.setGravity(Gravity.CENTER);
	        
			// setPadding takes pixels, so this padding does not scale with density.
			firstSegment.setPadding(3, 6, 3, 6);
			secondSegment.setPadding(3, 6, 3, 6);
			setSegmentTextSize(16);
			
			firstSegment.setBackgroundResource(R.drawable.seg_left);
			secondSegment.setBackgroundResource(R.drawable.seg_right);
		}
		else
		{
			xrp = null;
			
			// This branch runs only for the two excluded brands, so one of these assignments runs
			// and xrp is not null at the parse below.
			if(Theme.brand == Vendor.HAIER_SMARTFREN_METRO)
				xrp = getResources().getXml(R.drawable.seg_text_color_selector);
			else if(Theme.brand == Vendor.ZTE_MTS)
				xrp = getResources().getXml(R.drawable.seg_text_color_selector_mts);
			
			// The two excluded brands get fake-bold 14dp text and, further down, their own
			// backgrounds.
			firstSegment.getPaint().setFakeBoldText(true);
			secondSegment.getPaint().setFakeBoldText(true);
			
			try{ 
			  ColorStateList csl = ColorStateList.createFromXml(getResources(),xrp);
			  firstSegment.setTextColor(csl);
			  secondSegment.setTextColor(csl);
			}catch (Exception e){} 
			
			firstSegment.setGravity(Gravity.CENTER);
			secondSegment.setGravity(Gravity.CENTER);
	        
			firstSegment.setPadding(3, 6, 3, 6);
			secondSegment.setPadding(3, 6, 3, 6);
			setSegmentTextSize(14);
			
			if(Theme.brand == Vendor.HAIER_SMARTFREN_METRO)
			{
				firstSegment.setBackgroundResource(R.drawable.seg_left);
				secondSegment.setBackgroundResource(R.drawable.seg_right);
			}
			else if(Theme.brand == Vendor.ZTE_MTS)
			{
				firstSegment.setBackgroundResource(R.drawable.seg_left_mts);
				secondSegment.setBackgroundResource(R.drawable.seg_right_mts);
			}
		}
        
        // default state, the first segment is selected
        firstSegment.setSelected(true);
		
		// add
		removeAllViews();
		addView(firstSegment);
		addView(secondSegment);
		
		invalidate();
		
		// control logic
		firstSegment.setOnClickListener(new SegmentFirstClickListener(this));
		secondSegment.setOnClickListener(new SegmentSecondClickListener(this));
	}
	
	public final void setSegmentListener(SegmentSelectListener listener)
	{
		this.segmentListener = listener;
	}
	
	/**
	 * Reads the first segment's selected flag, so it returns true right after construction.
	 */
	public final boolean isFirstSelected()
	{
		return firstSegment.isSelected();
	}

}
