/*
 * Copies the chosen spinner entry's name, user and password into the form fields. The spinner
 * index maps straight to stepPages, because ApnParseTask built the spinner items in that order.
 */
package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;

final class ApnSelectListener implements AdapterView.OnItemSelectedListener {
    final ApnParseTask owner;
    
    ApnSelectListener(ApnParseTask apnParseTask) {
		super();
		this.owner = apnParseTask;
	}

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int index, long l) {
    	ApnEntry item = owner.owner.owner.stepPages[index];
        owner.owner.owner.profileNameInput.setText(item.name);
        owner.owner.owner.userNameInput.setText(item.user);
        owner.owner.owner.passwordInput.setText(item.password);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
