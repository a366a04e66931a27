/*
 * Shown on the UI thread when a delete reply is the login page: an auth-lost toast, then
 * DialogHelper.dismissAll closes the dialogs.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class DeleteAuthLostTask
  implements Runnable
{
  final DeleteWdsEntryTask parent;
  
  DeleteAuthLostTask(DeleteWdsEntryTask parent)
  {
    this.parent = parent;
  }
  
  public final void run()
  {
    Toast.makeText(this.parent.wdsLayout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
    DialogHelper.dismissAll();
  }
}
