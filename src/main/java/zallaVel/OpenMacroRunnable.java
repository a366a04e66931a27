/*
 * StatusCheckTask posts this with the query string it built. It closes open dialogs, then starts
 * CommonActivity through the theme's animated start.
 */
package zallaVel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;
import com.sydalia.ui.style.Theme;

final class OpenMacroRunnable implements Runnable {
	
	final StatusCheckTask task;
	private final Context context;
	private final String content;

	OpenMacroRunnable(StatusCheckTask task, Context context, String content) {
		this.task = task;
		this.context = context;
		this.content = content;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
		Intent intent = new Intent(context, CommonActivity.class);
		// CONTENT carries an ordinal, so the receiving side must read it with the same
		// MacroContent order.
		intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_MYSMARFREN.ordinal());
		intent.putExtra("PARAMETER0", content);
		// context is cast to Activity, so a non-Activity context throws ClassCastException here.
		Theme.getInstance().startWithAnimation((Activity)context, intent);
	}
	
}
