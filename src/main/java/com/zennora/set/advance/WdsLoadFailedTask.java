/*
 * Runs on the UI thread when the second WDS page request fails. It closes dialogs, shows the
 * fetch-failed toast and broadcasts com.sydalia.fail.get.data for other receivers.
 */
package com.zennora.set.advance;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class WdsLoadFailedTask
  implements Runnable
{
  final WdsLoadTask parent;
  
  WdsLoadFailedTask(WdsLoadTask parent)
  {
    this.parent = parent;
  }
  
  public final void run()
  {
    DialogHelper.dismissAll();
    Toast.makeText(this.parent.wdsLayout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
    Intent intent = new Intent();
    intent.setAction("com.sydalia.fail.get.data");
    this.parent.wdsLayout.getContext().sendBroadcast(intent);
  }
}
