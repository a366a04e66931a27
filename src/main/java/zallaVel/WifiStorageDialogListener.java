package zallaVel;

import android.content.DialogInterface;
import android.content.Intent;

import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;
import com.sydalia.ui.style.Theme;

/**
 * OK of the "needs Wi-Fi storage" notice: opens the storage settings, where the SD card can be
 * switched to Wi-Fi storage.
 */
final class WifiStorageDialogListener implements DialogInterface.OnClickListener {

	final MetroMainAct activity;

	WifiStorageDialogListener(MetroMainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, CommonActivity.class);
		intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_StorageSetting.ordinal());
		Theme.getInstance().startWithAnimation(activity, intent);
	}

}
