/*
 * Handles a tap on a row of the Wi-Fi scan dialog: the ApScanResult at that position gives its mac
 * to the layout's MAC input, then the dialog closes.
 */
package com.zennora.set.advance;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class WifiItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ShowWifiListDialogTask parent;
  private final ArrayList wifiList;
  private final Dialog dialog;
  
  WifiItemClickListener(ShowWifiListDialogTask parent, ArrayList wifiList, Dialog dialog)
  {
    this.parent = parent;
    this.wifiList = wifiList;
    this.dialog = dialog;
  }
  
  public final void onItemClick(AdapterView parentView, View view, int position, long id)
  {
    // The position indexes wifiList directly, so the list view's rows must follow wifiList's
    // order.
    ApScanResult scanResult = (ApScanResult)this.wifiList.get(position);
    this.parent.wdsLayout.macInput.setText(scanResult.mac);
    this.dialog.dismiss();
  }
}
