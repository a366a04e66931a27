/*
 * Reacts to radio changes on a DMZLayout only while its enabled flag is false. Id 101 puts savedIp
 * back into ipEdit and calls init, and id 102 shows the IP field.
 */
package com.pages.other.layout;

import android.widget.RadioGroup;

final class DmzCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	final DMZLayout dmzLayout;
	
	DmzCheckedListener(DMZLayout dmzLayout)
	{
		this.dmzLayout = dmzLayout;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if (!this.dmzLayout.enabled)
		{
			if (checkedId == 101)
			{
				this.dmzLayout.ipEdit.setText(this.dmzLayout.savedIp);
				this.dmzLayout.init();
			}
			else if (checkedId == 102){
				DMZLayout.showIpField(dmzLayout);
			}
		}
	}
}
