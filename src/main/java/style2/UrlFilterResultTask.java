/*
 * Reports UrlFilterSubmitTask's outcome on the UI thread. On success it toasts and finishes the
 * hosting Activity; on failure it only toasts.
 */
package style2;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class UrlFilterResultTask implements Runnable {
  final UrlFilterSubmitTask submitTask;
  private final boolean success;

  UrlFilterResultTask(UrlFilterSubmitTask outer, boolean success) {
    submitTask = outer;
    this.success = success;
  }

  public final void run() {
    // The flag comes from the enable-tag check in UrlFilterSubmitTask.
    if (success) {
      Toast.makeText(submitTask.layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
      ((Activity) submitTask.layout.getContext()).finish();
    } else {
      Toast.makeText(submitTask.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }
    // All dialogs are dismissed afterwards, whichever branch ran.
    DialogHelper.dismissAll();
  }
}
