/*
 * Feeds owner.items, a list of PortForwardRule entries held by a PortForwardListView, into
 * WifiEntryView rows. getCount follows the list size, and getItem and getItemId give null and 0
 * for every position. getView fills one row per rule.
 */
package com.zennora.set.advance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class IpFilterAdapter extends BaseAdapter {

    final PortForwardListView owner;

    public IpFilterAdapter(PortForwardListView owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return owner.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A recycled view is reused only when it is a WifiEntryView; anything else is replaced by
        // a new row built on the owner's context.
        if (convertView == null || !(convertView instanceof WifiEntryView)) {
            view = new WifiEntryView(owner, owner.getContext());
        } else {
            view = convertView;
        }

        PortForwardRule item = (PortForwardRule) owner.items.get(position);
        WifiEntryView entryView = (WifiEntryView) view;

        // A rule whose four fields are all "-" is shown as just "-" with the second and third rows
        // hidden. Any field other than "-" shows the full entry with MAC, local port label and WAN
        // port.
        if (!item.name.equals("-")
                || !item.remoteMode.equals("-")
                || !item.macAddr.equals("-")
                || !item.upMode.equals("-")) {

            entryView.titleView.setText(item.name);
            entryView.secondRow.setVisibility(View.VISIBLE);
            entryView.thirdRow.setVisibility(View.VISIBLE);
            entryView.secondView.setText("Mac Address:" + item.macAddr);
            entryView.thirdView.setText(owner.localPortLabel + item.remoteMode);
            entryView.fourthView.setText("Wan Port:" + item.upMode);
        } else {
            entryView.titleView.setText("-");
            entryView.secondRow.setVisibility(View.GONE);
            entryView.thirdRow.setVisibility(View.GONE);
        }

        return view;
    }
}
