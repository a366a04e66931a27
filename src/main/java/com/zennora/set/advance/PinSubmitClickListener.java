/*
 * Click handler that calls SetPinLayout.submitPin for any click, whichever view is passed in.
 */
package com.zennora.set.advance;

import android.view.View;

final class PinSubmitClickListener implements View.OnClickListener {
    final SetPinLayout owner;

    PinSubmitClickListener(SetPinLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.submitPin();
    }
}
