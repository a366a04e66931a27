/*
 * Runnable that turns a result code held in an IntHolder into a short toast on the owner's
 * context.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.IntHolder;
import com.xl.in.xlgo.R;

final class CheckResultToast
  implements Runnable
{
  final ImiFileViewHub owner;
  private final IntHolder result;

  CheckResultToast(ImiFileViewHub owner, IntHolder result)
  {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public final void run()
  {
    // The value is read when run executes, not when the task is built; -1, 1 and 2 each map to one
    // message, and any other value shows nothing.
    if (this.result.value == -1)
      Toast.makeText(this.owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
    else if (this.result.value == 1)
      Toast.makeText(this.owner.context, R.string.operationcanceled, Toast.LENGTH_SHORT).show();
    else if (this.result.value == 2)
      Toast.makeText(this.owner.context, R.string.takephoto_waitforconfirmationfailed, Toast.LENGTH_SHORT).show();
  }
}
