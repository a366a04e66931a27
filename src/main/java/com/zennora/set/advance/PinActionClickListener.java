package com.zennora.set.advance;

import android.view.View;

/**
 * Delegates the click to hideSoftInput and holds no state of its own.
 */
final class PinActionClickListener implements View.OnClickListener {
    final SetPinLayout owner;

    PinActionClickListener(SetPinLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.hideSoftInput();
    }
}
