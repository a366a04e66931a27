/*
 * Handles the menu item with id 0 for the image switcher. While the switcher's progress bar is
 * visible it shows a short loading toast; otherwise it calls the switcher's confirmDelete.
 */
package com.sydalia.ui.PIC;

import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.xl.in.xlgo.R;

final class DeleteMenuListener implements MenuItem.OnMenuItemClickListener {
	final ImageSwitcher switcher;

	DeleteMenuListener(ImageSwitcher imageSwitcher) {
		switcher = imageSwitcher;
	}

	public final boolean onMenuItemClick(MenuItem menuItem) {
		boolean consumed = false;
		switch (menuItem.getItemId()) {
		case 0:
			if (switcher.progressBar.getVisibility() == View.VISIBLE) {
				Toast.makeText(switcher, R.string.image_switcher_del_loading, Toast.LENGTH_SHORT).show();
			} else {
				switcher.confirmDelete();
			}
			consumed = true;
		}
		// Any other item id returns false, so the click falls through to other handlers.
		return consumed;
	}
}
