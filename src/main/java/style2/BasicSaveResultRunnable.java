package style2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

/**
 * Reports a BasicSaveTask outcome on the UI thread and then dismisses dialogs in every case. A
 * result of 1 shows operation_succeeds, returns an intent whose END? extra is true, and finishes
 * the activity. Results 0 and -1 both show operation_failed, and any other value shows no toast.
 */
final class BasicSaveResultRunnable implements Runnable {
	final BasicSaveTask owner;
	private final int resultCode;

	BasicSaveResultRunnable(final BasicSaveTask basicSaveTask,
			final int resultCode) {
		this.owner = basicSaveTask;
		this.resultCode = resultCode;
	}

	public final void run() {
		if (this.resultCode == 1) {
			Toast.makeText(this.owner.setting.getContext(),
					R.string.operation_succeeds, Toast.LENGTH_SHORT)
					.show();
			final Intent intent = new Intent();
			final Bundle extras = new Bundle();
			// The -1 passed to setResult below equals Activity.RESULT_OK.
			extras.putBoolean("END?", true);
			intent.putExtras(extras);
			((Activity) this.owner.setting.getContext())
					.setResult(-1, intent);
			((Activity) this.owner.setting.getContext()).finish();
		} else if (this.resultCode == 0) {
			Toast.makeText(this.owner.setting.getContext(),
					R.string.operation_failed, Toast.LENGTH_SHORT)
					.show();
		} else if (this.resultCode == -1) {
			Toast.makeText(this.owner.setting.getContext(),
					R.string.operation_failed, Toast.LENGTH_SHORT)
					.show();
		}
		DialogHelper.dismissAll();
	}
}
