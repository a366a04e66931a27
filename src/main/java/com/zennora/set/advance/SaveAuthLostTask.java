/*
 * Shown on the UI thread when a URL filter save reply is the login page: an auth-lost toast, then
 * DialogHelper.dismissAll.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class SaveAuthLostTask
  implements Runnable
{
  final SaveUrlFilterTask parent;
  
  SaveAuthLostTask(SaveUrlFilterTask parent)
  {
    this.parent = parent;
  }
  
  public final void run()
  {
    Toast.makeText(this.parent.urlFilterLayout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
    DialogHelper.dismissAll();
  }
}
