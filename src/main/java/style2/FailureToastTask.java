/*
 * Shows a short operation-failed toast, using the Context passed at construction together with its
 * SmsDeleteTask owner.
 */
package style2;

import android.content.Context;
import android.widget.Toast;

import com.xl.in.xlgo.R;

final class FailureToastTask implements Runnable {
  private final Context context;
  final SmsDeleteTask owner;
  FailureToastTask(SmsDeleteTask outer, Context context) {
    owner = outer;
    this.context = context;
  }
  public final void run() {
    Toast.makeText(context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
  }
}
