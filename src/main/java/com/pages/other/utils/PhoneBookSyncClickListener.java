package com.pages.other.utils;

import android.view.View;

/**
 * Each click starts a contact sync for the layout.
 */
final class PhoneBookSyncClickListener implements View.OnClickListener {
    final PhoneBookLayout layout;

    PhoneBookSyncClickListener(PhoneBookLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        PhoneBookLayout.syncContacts(this.layout);
    }
}
