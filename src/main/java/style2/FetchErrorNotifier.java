/*
 * Runs on the UI thread when UrlFilterLoadTask's HttpClient.get returns a nonzero code. It
 * dismisses the dialogs, toasts the getting-data-failed message, then sends the fail-get-data
 * broadcast from the layout's context.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class FetchErrorNotifier implements Runnable {
  final UrlFilterLoadTask loader;

  FetchErrorNotifier(UrlFilterLoadTask outer) {
    loader = outer;
  }

  public final void run() {
    DialogHelper.dismissAll();
    Toast.makeText(loader.layout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
    Intent intent = new Intent();
    intent.setAction("com.sydalia.fail.get.data");
    loader.layout.getContext().sendBroadcast(intent);
  }
}
