/*
 * Click listener that flips its FontCheckBox by reading the package-private checked field and
 * passing its inverse to setChecked.
 */
package com.sydalia.ui.common;

import android.view.View;

final class FontCheckBoxClickListener implements View.OnClickListener
{
	final FontCheckBox checkBox;
	
	FontCheckBoxClickListener(FontCheckBox checkBox)
	{
		this.checkBox = checkBox;
	}
	
	@Override
	public final void onClick(View v) {
	
		checkBox.setChecked(!checkBox.checked);
	}
}
