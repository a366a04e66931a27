package com.pages.other.utils;

import android.view.View;

/**
 * Each click toggles the phone book popup.
 */
final class PhoneBookClickListener implements View.OnClickListener {
    final PhoneBookLayout layout;

    PhoneBookClickListener(PhoneBookLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        PhoneBookLayout.togglePopup(this.layout);
    }
}
