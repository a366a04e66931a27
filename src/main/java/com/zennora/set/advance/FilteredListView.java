/*
 * A ListView over a caller-supplied list of PortForwardRule entries, drawn with a theme border and
 * 5 dp padding on every side. applyFilter rebuilds filteredItems from items and then tells the
 * ClientListAdapter to redraw. onMeasure makes the view as tall as all of its rows.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.widget.ListView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.style.Theme;

import java.util.ArrayList;

public final class FilteredListView extends ListView {
	ArrayList filteredItems;
	public boolean filterEnabled;
	public String filterText;
	public ArrayList items;
	ClientListAdapter adapter;
	static int counter = 0;

	public FilteredListView(Context context, ArrayList items) {
		super(context);
		this.filteredItems = new ArrayList();
		this.filterText = "";
		this.filterEnabled = true;
		Theme.applyBorder(this);
		int paddingSize = AppUtils.dpToPx(getContext(), 5.0f);
		setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
		this.items = items;
		setFooterDividersEnabled(true);
		// The adapter is given this view. Build it only after items is assigned on the line above.
		this.adapter = new ClientListAdapter(this);
		setAdapter(this.adapter);
	}

	public final void applyFilter() {
		this.filteredItems.clear();
		for (int i = 0; i < this.items.size(); i++) {
			// items must hold only PortForwardRule objects, or this cast throws
			// ClassCastException.
			PortForwardRule info = (PortForwardRule) this.items.get(i);
			// An entry is kept only when none of the four fields is exactly "-". An entry whose
			// macAddr is "-" is dropped even if the other three fields are set.
			if (!(((info.name.equals("-") || info.remoteMode.equals("-"))
					|| info.macAddr.equals("-")) || info.upMode
						.equals("-"))) {
				this.filteredItems.add(info);
			}
		}
		// Runs after the rebuild, so the adapter redraws from the finished list.
		this.adapter.notifyDataSetChanged();
	}

	public final void onMeasure(int measureWidth, int measureHeight) {
		// Measure with a practically unbounded height so all rows are laid out
		super.onMeasure(measureWidth, MeasureSpec.makeMeasureSpec(
                536870911, -2147483648));
	}
}
