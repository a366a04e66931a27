/*
 * Runs on the UI thread after an IP filter save: on success it toasts and finishes the hosting
 * activity, on failure it only toasts, and in both cases it then calls DialogHelper.dismissAll.
 */
package style2;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class SaveResultToast implements Runnable {


	final SaveIpFilterTask task;
	private final boolean success;


	SaveResultToast(SaveIpFilterTask saveTask, boolean z) {
		this.task = saveTask;
		this.success = z;
	}

	@Override
	public final void run() {
		if (this.success) {
			Toast.makeText(this.task.layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			((Activity) this.task.layout.getContext()).finish();

		} else {
			Toast.makeText(this.task.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
		}

		DialogHelper.dismissAll();
	}
}
