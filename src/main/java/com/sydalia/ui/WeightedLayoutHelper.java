/*
 * Lays out views in a LinearLayout by weight, placing filler OccupyView spacers between and around
 * them. The weights list must hold twice as many entries as views, plus one. Even positions weight
 * the spacers and odd positions weight the views; any other count adds nothing.
 */
package com.sydalia.ui;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public final class WeightedLayoutHelper {
	
	// 不是设置layout的layoutParam，而是
	// layout newly added views' param as the parameter specified.
	public static void addWeightedRowViews(LinearLayout rowLinearLayout, 
			ArrayList<View> rowViews, ArrayList<Integer> weights) {
		// Example: two views with weights [1,3,1,3,1] add spacer(1), view0(3), spacer(1),
		// view1(3), spacer(1). Each has width 0, so the weights alone share the row.
		int subViewAmount = rowViews.size();
		int totalViewAmount = weights.size();
		
		if(totalViewAmount == subViewAmount * 2 + 1) {
			for(int i=0; i<totalViewAmount; i++) {
				if(i % 2 == 0) { // default as plain view.
					Integer weight = weights.get(i);
					OccupyView viewPlain = new OccupyView(rowLinearLayout.getContext());
					viewPlain.setLayoutParams(new LinearLayout.LayoutParams(
								0, LinearLayout.LayoutParams.MATCH_PARENT, weight));
					rowLinearLayout.addView(viewPlain);
				} else {
					// Integer division maps odd positions 1, 3, 5 to views 0, 1, 2.
					View view = rowViews.get(i/2);
					Integer weight = weights.get(i);
					view.setLayoutParams(new LinearLayout.LayoutParams(
								0, LinearLayout.LayoutParams.MATCH_PARENT, weight));
					rowLinearLayout.addView(view);
				}
			}
		}
	}
	
	/**
	 * Column form of the same rule: spacers are built with the extra false argument, and each
	 * child gets full width and height 0, so the weights split the vertical space.
	 */
	public static void addWeightedColumnViews(LinearLayout columnLinearLayout, 
			ArrayList<View> columnViews, ArrayList<Integer> weights) {
		int subViewAmount = columnViews.size();
		int totalViewAmount = weights.size();
		
		if(totalViewAmount == subViewAmount * 2 + 1) {
			for(int i=0; i<totalViewAmount; i++) {
				if(i % 2 == 0) { // default as plain view.
					Integer weight = weights.get(i);
					OccupyView viewPlain = new OccupyView(columnLinearLayout.getContext(), false);
					viewPlain.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 0, weight));
					columnLinearLayout.addView(viewPlain);
				} else {
					View view = columnViews.get(i/2);
					Integer weight = weights.get(i);
					view.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 0, weight));
					columnLinearLayout.addView(view);
				}
			}
		}
	}
}
