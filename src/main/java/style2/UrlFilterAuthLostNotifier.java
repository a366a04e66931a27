/*
 * Posted by UrlFilterSubmitTask on a login-page reply. It toasts auth-lost through the submit
 * task's layout context and dismisses all dialogs.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class UrlFilterAuthLostNotifier implements Runnable {
  final UrlFilterSubmitTask submitTask;

  UrlFilterAuthLostNotifier(UrlFilterSubmitTask outer) {
    submitTask = outer;
  }

  public final void run() {
    Toast.makeText(submitTask.layout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
    DialogHelper.dismissAll();
  }
}
