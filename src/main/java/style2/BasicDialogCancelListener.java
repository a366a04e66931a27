/*
 * Dialog button listener with an empty onClick, so the SettingBasicSetting it holds is not touched
 * when the button is pressed.
 */
package style2;

import android.content.DialogInterface;

final class BasicDialogCancelListener implements
		DialogInterface.OnClickListener {
	final SettingBasicSetting setting;

	BasicDialogCancelListener(final SettingBasicSetting basicSetting) {
		this.setting = basicSetting;
	}

	public final void onClick(final DialogInterface dialogInterface,
			final int n) {
	}
}
