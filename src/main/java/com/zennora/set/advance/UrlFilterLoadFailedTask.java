/*
 * Runs on the UI thread when the URL filter fetch returns a nonzero code. It closes dialogs, shows
 * the fetch-failed toast, then broadcasts com.sydalia.fail.get.data so that receivers elsewhere
 * can react.
 */
package com.zennora.set.advance;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class UrlFilterLoadFailedTask
  implements Runnable
{
  final UrlFilterLoadTask parent;
  
  UrlFilterLoadFailedTask(UrlFilterLoadTask parent)
  {
    this.parent = parent;
  }
  
  public final void run()
  {
    DialogHelper.dismissAll();
    Toast.makeText(this.parent.urlFilterLayout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
    Intent intent = new Intent();
    intent.setAction("com.sydalia.fail.get.data");
    this.parent.urlFilterLayout.getContext().sendBroadcast(intent);
  }
}
