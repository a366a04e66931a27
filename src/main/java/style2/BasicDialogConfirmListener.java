/*
 * Dialog button listener that calls reload on its SettingBasicSetting for any press, ignoring both
 * the dialog and the button index.
 */
package style2;

import android.content.DialogInterface;

final class BasicDialogConfirmListener implements
		DialogInterface.OnClickListener {
	final SettingBasicSetting setting;

	BasicDialogConfirmListener(final SettingBasicSetting basicSetting) {
		this.setting = basicSetting;
	}

	public final void onClick(final DialogInterface dialogInterface,
			final int n) {
		this.setting.reload();
	}
}
