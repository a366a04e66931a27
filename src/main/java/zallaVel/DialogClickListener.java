/*
 * Dialog button handler whose onClick body is empty, so pressing the button runs nothing here.
 */
package zallaVel;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
	
	final MetroMainAct activity;

	DialogClickListener(MetroMainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {}

}
