/*
 * A TableLayout whose constructor builds one row of two TextViews with fixed text.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

public class MyTable extends TableLayout
{

	public MyTable(Context context)
	{
		super(context);
		
		TableRow row = new TableRow(getContext());
		AppUtils.setMatchWidthWrapHeight(row);
		TextView label = new TextView(getContext());
		label.setText("1212");
		row.addView(label);
		label = new TextView(getContext());
		label.setText("3232");
		row.addView(label);
		addView(row);
	}

}
