/*
 * Reports a URL filter save on the UI thread. When the flag is true it shows a success toast and
 * finishes the layout's context, which must be an Activity for the cast. When the flag is false it
 * shows a failure toast. Dialogs are dismissed in both cases.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class SaveResultTask
  implements Runnable
{
  final SaveUrlFilterTask parent;
  private final boolean enabled;
  
  SaveResultTask(SaveUrlFilterTask parent, boolean enabled)
  {
    this.parent = parent;
    this.enabled = enabled;
  }
  
  public final void run()
  {
    if (this.enabled)
    {
      Toast.makeText(this.parent.urlFilterLayout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
      ((Activity)this.parent.urlFilterLayout.getContext()).finish();
    }
    else
    {
      Toast.makeText(this.parent.urlFilterLayout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }
    DialogHelper.dismissAll();
  }
}
