/*
 * Loads the layout's groups on whatever thread runs it, then posts the success flag to
 * PhoneBookLoadResultTask on the UI thread.
 */
package com.pages.other.utils;

import android.app.Activity;

final class PhoneBookLoadTask implements Runnable {
    final PhoneBookLayout layout;

    PhoneBookLoadTask(PhoneBookLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        ((Activity) this.layout.context).runOnUiThread(new PhoneBookLoadResultTask(this, this.layout.loadGroups()));
    }
}
