/*
 * Runnable tied to an SMS delete task that toasts success and refreshes the notification layout
 * when one was supplied.
 */
package style2;

import android.content.Context;
import android.widget.Toast;

import com.xl.in.xlgo.R;

final class NotificationSuccessRunnable implements Runnable {
	final SmsDeleteTask owner;
	private final Context context;
	private final NotifactionLayout layout;

	NotificationSuccessRunnable(SmsDeleteTask owner, Context context,
			NotifactionLayout layout) {
		this.owner = owner;
		this.context = context;
		this.layout = layout;
	}

	@Override
	public void run() {
		Toast.makeText(context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
		// A null layout is allowed; only the toast is shown then.
		if (layout != null) {
			layout.refresh();
		}
	}
}
