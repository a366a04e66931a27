package com.pages.other.utils;

import android.view.View;

/**
 * The Add button: each click checks the fields and submits the contact.
 */
final class PhoneBookClickListener implements View.OnClickListener {
    final PhoneBookLayout layout;

    PhoneBookClickListener(PhoneBookLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        PhoneBookLayout.submitContact(this.layout);
    }
}
