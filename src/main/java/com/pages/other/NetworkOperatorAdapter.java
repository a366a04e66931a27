/*
 * List adapter that shows each item, a Map with "name", "status" and "choose" strings, as a row of
 * three TextViews. Rows are inflated from page_network_operators_lv with the owner's context and
 * reused through a ViewHolder kept as the view tag. replaceItems refills the backing list in place
 * and refreshes the list.
 */
package com.pages.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xl.in.xlgo.R;

import java.util.List;
import java.util.Map;

final class NetworkOperatorAdapter extends BaseAdapter {

	List items;
	PageNetworkOperators1 owner;

	/**
	 * Clears and refills the existing items list rather than swapping the reference, so items must
	 * already be set; an empty argument just leaves no rows.
	 */
	public void replaceItems(List list) {
		items.clear();
		if(list.size()>0){
			items.addAll(list);
		}
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id names a slot, not a particular operator, after replaceItems.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView == null){
			LayoutInflater vi=LayoutInflater.from(owner.context);
			convertView=vi.inflate(R.layout.page_network_operators_lv, null);
			viewHolder = new ViewHolder(this);
			viewHolder.nameView=(TextView) convertView.findViewById(R.id.tv1);
			viewHolder.statusView=(TextView) convertView.findViewById(R.id.tv2);
			viewHolder.checkView=(TextView) convertView.findViewById(R.id.tv3);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String nameStr = (String) ((Map) items.get(position)).get("name");
		String statusStr = (String) ((Map) items.get(position)).get("status");
		String chooseStr = (String) ((Map) items.get(position)).get("choose");
		viewHolder.nameView.setText(nameStr);
        viewHolder.statusView.setText(statusStr);
		// "choose" must be present: calling equals on a null string would throw; only the exact
		// string "1" shows the check mark.
		if(chooseStr.equals("1")){
			viewHolder.checkView.setBackgroundResource(R.drawable.grid_check_on);
		}else{
			// Color 0 is fully transparent, which clears a check background left on a recycled
			// row.
			viewHolder.checkView.setBackgroundColor(0);
		}
		return convertView;
	}

}
