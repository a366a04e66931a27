/*
 * Adapter that builds WdsListView rows in code, with MAC, rate and comment lines plus a delete
 * button, and fills them from WdsRowData entries. A new row's views are found once and kept in a
 * RowHolder stored as the view's tag. A recycled row reuses that holder and only receives new text
 * and a new delete listener.
 */
package com.zennora.set.advance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pages.other.utils.ScreenInfo;
import com.xl.in.xlgo.R;

public final class WdsRowAdapter extends BaseAdapter {
	final WdsListView owner;

	public WdsRowAdapter(WdsListView owner) {
		this.owner = owner;
	}

	@Override
	public final int getCount() {
		return this.owner.rows.size();
	}

	@Override
	public final Object getItem(int i) {
		return this.owner.rows.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		View view1;
		RowHolder holder;
		// Only a freshly built row has a holder to create. Recycled views are expected to be rows
		// from this method, carrying a RowHolder tag.
		if (view == null) {
			holder = new RowHolder(this.owner);
			ScreenInfo info = ScreenInfo.getInstance(this.owner.context);
			LinearLayout row = new LinearLayout(this.owner.context);
			row.setPadding(info.dp20, info.dp10, info.dp20, info.dp10);
			row.setOrientation(0);
			LinearLayout column = new LinearLayout(this.owner.context);
			column.setOrientation(1);
			LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
			columnParams.weight = 1.0f;
			row.addView(column, columnParams);
			// Ids 201 to 203 are distinct within a row, so the findViewById calls below each find
			// the value view of one line.
			this.owner.addRow(column, this.owner.context, 0, this.owner.context.getString(R.string.wdssetting_lst_mac), 201);
			this.owner.addRow(column, this.owner.context, info.dp5, this.owner.context.getString(R.string.wdssetting_lst_rate), 202);
			this.owner.addRow(column, this.owner.context, info.dp5, this.owner.context.getString(R.string.wdssetting_lst_comment), 203);
			Button deleteButton = new Button(this.owner.context);
			deleteButton.setBackgroundResource(R.drawable.btn_i_delete);
			LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(info.dp28, info.dp28);
			// Gravity 16 is vertical centering, which keeps the button level with the three text
			// lines.
			deleteParams.gravity = 16;
			row.addView(deleteButton, deleteParams);

			view1 = row;
			holder.macView = (TextView) row.findViewById(201);
			holder.rateView = (TextView) row.findViewById(202);
			holder.commentView = (TextView) row.findViewById(203);
			// The column is child 0 and the button was added second, so index 1 is the delete
			// button.
			holder.deleteButton = (Button) row.getChildAt(1);
			view1.setTag(holder);
		} else {
			view1 = view;
			holder = (RowHolder) view.getTag();
		}
		// Every entry in rows must be a WdsRowData, or this cast throws.
		WdsRowData data = (WdsRowData) this.owner.rows.get(i);
		// The listener is replaced on every bind because a recycled row may now show another
		// position.
		holder.deleteButton.setOnClickListener(new RowRemoveClickListener(this, i));
		holder.macView.setText(data.mac);
		holder.rateView.setText(data.rate);
		holder.commentView.setText(data.comment);
		return view1;
	}
}
