/*
 * Radio listener that starts a roaming change unless initialized is set. Id 102 asks to enable
 * roaming, and any other id asks to disable it.
 */
package com.pages.other.layout;

import android.widget.RadioGroup;

final class RoamRadioListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{
    final RoamLayout owner;

    RoamRadioListener(RoamLayout roamlayout) {
		owner = roamlayout;
	}

	public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        if(!owner.initialized)
        {
            boolean flag = false;
            if(i == 102)
                flag = true;
            RoamLayout.startSetRoaming(owner, flag);
        }
    }
}
