/*
 * List adapter over the owner's opNames, where each entry is a comma-separated operator record.
 * getView builds a row or reuses one through NetItemHolder. Field 1, with quotes stripped, fills
 * the title. Field 0 picks a status label and the checkbox state, and field 4 picks a network type
 * label.
 */
package com.pages.other.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

final class NetOperationAdapter extends BaseAdapter
{

    NetOperationAdapter(NetOperationLayout noperationlayout)
    {
    	owner = noperationlayout;
    }

    public final int getCount()
    {
        return owner.opNames.size();
    }

    public final Object getItem(int i)
    {
        return owner.opNames.get(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        NetItemHolder netitemholder;
        // A new row stores its holder as the tag. A recycled row returns its holder from that tag,
        // so the finds by id run once per row.
        if(view == null)
        {
            netitemholder = new NetItemHolder(owner);
            netitemholder.row = NetOperationLayout.createOperatorItemView(owner, owner.context);
            netitemholder.title = (TextView)netitemholder.row.findViewById(201);
            netitemholder.subtitle = (TextView)netitemholder.row.findViewById(202);
            netitemholder.value = (TextView)netitemholder.row.findViewById(203);
            // The checkbox is taken as the row's second child, not found by id.
            netitemholder.checkBox = (CheckBox)netitemholder.row.getChildAt(1);
            netitemholder.row.setTag(netitemholder);
            view = netitemholder.row;
        } else
        {
            netitemholder = (NetItemHolder)view.getTag();
        }
        // Fields 0 and 4 must parse as integers within the bounds of statusNames and
        // networkTypeNames, or the call throws.
        String as[] = ((String)owner.opNames.get(i)).split(",");
        if(as != null && netitemholder != null && netitemholder.title != null)
        {
            netitemholder.title.setText(as[1].replace("\"", ""));
            String s = as[0];
            netitemholder.subtitle.setText(owner.statusNames[Integer.valueOf(s).intValue()]);
            // Only status "2" checks the box, and "1", "3" and "4" clear it. Any other value
            // leaves whatever state the recycled row had.
            if(as[0].equals("1"))
            {
                netitemholder.checkBox.setChecked(false);
            } else
            if(as[0].equals("2"))
            {
                netitemholder.checkBox.setChecked(true);
            } else
            if(as[0].equals("3"))
            {
                netitemholder.checkBox.setChecked(false);
            } else
            if(as[0].equals("4"))
            {
                netitemholder.checkBox.setChecked(false);
            }
            String s1 = as[4];
            netitemholder.value.setText(owner.networkTypeNames[Integer.valueOf(s1).intValue()]);
            // A new listener is set on each bind, so a recycled row always selects the record it
            // shows now.
            netitemholder.row.setOnClickListener(new NetItemClickListener(this, as));
        }
        return view;
    }
    
    final NetOperationLayout owner;
}
