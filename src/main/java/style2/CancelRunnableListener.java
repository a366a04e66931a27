/*
 * Runs the wrapped task whenever the dialog it is attached to gets cancelled.
 */
package style2;

import android.content.DialogInterface;

final class CancelRunnableListener implements DialogInterface.OnCancelListener {
	private final Runnable task;

	CancelRunnableListener(Runnable run) {
		this.task = run;
	}

	public final void onCancel(DialogInterface dialog) {
		this.task.run();
	}
}
