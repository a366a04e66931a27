/*
 * A LinearLayout with side padding that holds one FilterListView, built from the given strings
 * with FilterType.MAC. refreshList forwards to that list's refresh.
 */
package com.zennora.set;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.pages.other.utils.ScreenInfo;

public final class WifiListLayout extends LinearLayout {

	public static void doNothing()
	{
		return;
	}
	
	public FilterListView list;
	
   public WifiListLayout(Context context, ArrayList<String> orginalData) {
      super(context);
      
      final ScreenInfo info = ScreenInfo.getInstance(context);
      // Side padding comes from ScreenInfo dp20 and the list's top margin from dp10; vertical
      // padding is zero.
      setPadding(info.dp20, 0, info.dp20, 0);
      
     	list = new FilterListView(context, orginalData, FilterType.MAC);
     	// FILL_PARENT width and WRAP_CONTENT height make the list span the padded width.
     	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
     	params.topMargin = info.dp10;
     	addView(list, params);
     	
   }
   
   // refresh list
   public final void refreshList()
   {
   	list.refresh();
   }
   
} // end class
