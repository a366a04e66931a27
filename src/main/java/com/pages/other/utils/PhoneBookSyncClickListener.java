package com.pages.other.utils;

import android.view.View;

/**
 * The group icon: each click loads the groups and opens the group popup.
 */
final class PhoneBookSyncClickListener implements View.OnClickListener {
    final PhoneBookLayout layout;

    PhoneBookSyncClickListener(PhoneBookLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        PhoneBookLayout.startLoadGroups(this.layout);
    }
}
