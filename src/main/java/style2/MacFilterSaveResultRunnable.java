/*
 * Reports a MacFilterSaveTask outcome on the UI thread. Success toasts operation_succeeds and
 * finishes the activity without setting a result, failure toasts operation_failed, and dialogs are
 * dismissed either way.
 */
package style2;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class MacFilterSaveResultRunnable implements Runnable {
	final MacFilterSaveTask owner;
	private final boolean success;

	MacFilterSaveResultRunnable(final MacFilterSaveTask macFilterSaveTask,
			final boolean success) {
		this.owner = macFilterSaveTask;
		this.success = success;
	}

	public final void run() {
		if (this.success) {
			Toast.makeText(this.owner.setting.getContext(),
					R.string.operation_succeeds, Toast.LENGTH_SHORT)
					.show();
			((Activity) this.owner.setting.getContext()).finish();
		} else {
			Toast.makeText(this.owner.setting.getContext(),
					R.string.operation_failed, Toast.LENGTH_SHORT)
					.show();
		}
		DialogHelper.dismissAll();
	}
}
