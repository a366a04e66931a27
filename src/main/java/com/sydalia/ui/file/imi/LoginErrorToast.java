/*
 * Runs on the UI thread after a failed login: it toasts the name text the login call left in the
 * ContextHolder, then dismisses all dialogs through DialogHelper.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.DialogHelper;

final class LoginErrorToast
  implements Runnable
{
  final LoginAndUploadTask task;
  private final ContextHolder loginError;

  LoginErrorToast(LoginAndUploadTask task, ContextHolder loginError)
  {
    this.task = task;
    this.loginError = loginError;
  }

  @Override
  public final void run()
  {
    Toast.makeText(this.task.owner.context, this.loginError.name, Toast.LENGTH_LONG).show();
    DialogHelper.dismissAll();
  }
}
