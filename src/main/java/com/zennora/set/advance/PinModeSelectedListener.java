/*
 * Relabels the PIN form when the spinner selection changes. The choice is read from
 * owner.adapter.getSelectedText, not from the position passed in. The enable, verify and
 * PUK-locked options leave labels and rows as they were.
 */
package com.zennora.set.advance;

import android.view.View;
import android.widget.AdapterView;

import com.xl.in.xlgo.R;

final class PinModeSelectedListener implements AdapterView.OnItemSelectedListener {
    final SetPinLayout owner;

    PinModeSelectedListener(SetPinLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Nothing happens until owner.adapter is set.
        if (owner.adapter != null) {
            String selectedOption = owner.adapter.getSelectedText();
            // The disable request sends only the current code as arg1, so the new PIN row is
            // hidden.
            if (selectedOption.equals(SetPinLayout.pinDisabledText)) {
                owner.pinCodeLabel.setText(owner.context.getString(R.string.pinsetting_pincode));
                owner.pinCodeInput.setHint(owner.context.getString(R.string.pinsetting_pincode_hint));
                owner.newPinRow.setVisibility(View.GONE);
            } else if (selectedOption.equals(SetPinLayout.pinChangeText)) {
                owner.pinCodeLabel.setText(owner.context.getString(R.string.pinsetting_pincode));
                owner.pinCodeInput.setHint(owner.context.getString(R.string.pinsetting_pincode_hint));
                owner.newPinLabel.setText(owner.context.getString(R.string.pinsetting_newpincode));
                owner.newPinInput.setHint(owner.context.getString(R.string.pinsetting_pincode_hint));
                owner.newPinRow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
