/*
 * Adapter that turns the owner's ApScanResult items into WifiScanItemView rows, showing the SSID,
 * MAC, channel and signal strength.
 */
package com.zennora.set.advance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class WifiScanAdapter extends BaseAdapter {
	final WifiScanListView owner;

	public WifiScanAdapter(WifiScanListView owner) {
		this.owner = owner;
	}

	@Override
	public final int getCount() {
		return this.owner.items.size();
	}

	@Override
	public final Object getItem(int i) {
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return 0L;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup viewgroup) {
		View itemView = null;
		// A recycled view is reused only when it is already a WifiScanItemView. Any other view is
		// replaced so the cast below holds.
		if (convertView == null) {
			itemView = new WifiScanItemView(this.owner, this.owner.getContext());
		} else if (convertView instanceof WifiScanItemView) {
			itemView = convertView;
		} else {
			itemView = new WifiScanItemView(this.owner, this.owner.getContext());
		}
		ApScanResult scanResult = (ApScanResult) this.owner.items.get(i);
		WifiScanItemView wifiItemView = (WifiScanItemView) itemView;
		wifiItemView.nameView.setText(scanResult.ssid);
		wifiItemView.macView.setText("MAC:" + scanResult.mac);
		wifiItemView.channelView.setText("Channel:" + scanResult.channel);
		// A minus sign is written before the stored value, so a signal of 60 appears as
		// "Signal:-60 dBm".
		wifiItemView.signalView.setText("Signal:-" + scanResult.signal + " dBm");
		return itemView;
	}
}
