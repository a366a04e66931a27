/*
 * Dialog button listener that uses reflection to set the dialog's private showing flag back to
 * true. This undoes the flag being cleared, as the port-forward save listener does, so that a
 * later dismiss takes effect.
 */
package style2;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class DialogKeepOpenListener implements DialogInterface.OnClickListener {
	final SetPortForwardLayout layout;

	DialogKeepOpenListener(SetPortForwardLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Restore the showing flag so the dialog can be dismissed
		try {
			// The field is looked up on the runtime class's direct superclass; if that class does
			// not declare it, the exception is printed and the dialog is left unchanged.
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
