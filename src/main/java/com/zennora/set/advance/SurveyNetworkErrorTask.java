/*
 * Runs on the UI thread when a survey page request fails with a nonzero code. It closes dialogs,
 * shows the fetch-failed toast and broadcasts com.sydalia.fail.get.data; pages already parsed are
 * dropped.
 */
package com.zennora.set.advance;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class SurveyNetworkErrorTask
  implements Runnable
{
  final WifiSurveyLoadTask parent;
  
  SurveyNetworkErrorTask(WifiSurveyLoadTask parent)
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
