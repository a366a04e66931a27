/*
 * Calls showDialog on the renderer's context, which must be a MainActivity or the cast throws.
 */
package com.sydalia.ui.openGl;

import com.sydalia.ui.MainActivity;

final class RefreshMainRunnable
    implements Runnable {

    final ListRenderer owner;

    RefreshMainRunnable(ListRenderer galleryscene) {
        owner = galleryscene;
    }

    public final void run() {
        ((MainActivity)owner.context).showDialog();
    }
}
