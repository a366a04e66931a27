/*
 * Checked-change listener that shows the URL list when the layout's filter checkbox is checked and
 * hides it with GONE otherwise.
 */
package style2;

import android.view.View;
import android.widget.CompoundButton;

final class UrlFilterSwitchListener implements
		CompoundButton.OnCheckedChangeListener {
	final SetURLFilterLayout layout;

	UrlFilterSwitchListener(SetURLFilterLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Does nothing until urlListView is set. Visibility follows filterCheckBox rather than the
		// isChecked argument.
		if (layout.urlListView != null) {
			if (layout.filterCheckBox.isChecked()) {
				layout.urlListView.setVisibility(View.VISIBLE);
			} else {
				layout.urlListView.setVisibility(View.GONE);
			}
		}
	}
}
