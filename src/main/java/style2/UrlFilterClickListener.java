/*
 * Click listener that passes any click to the URL filter layout's apply method.
 */
package style2;

import android.view.View;

final class UrlFilterClickListener implements View.OnClickListener {
	final SetURLFilterLayout layout;

	UrlFilterClickListener(SetURLFilterLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		layout.apply();
	}
}
