/*
 * Runs on the UI thread when a survey reply is neither scan data nor a login page. It closes
 * dialogs, shows a fetch-failed toast and broadcasts com.sydalia.fail.get.data for other
 * receivers.
 */
package com.zennora.set.advance;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class SurveyFetchFailedTask
  implements Runnable
{
  final WifiSurveyLoadTask parent;
  
  SurveyFetchFailedTask(WifiSurveyLoadTask parent)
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
