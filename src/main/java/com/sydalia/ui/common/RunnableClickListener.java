/*
 * Lets a Runnable serve as a dialog button listener: a click runs it, ignoring which dialog and
 * button fired.
 */
package com.sydalia.ui.common;

import android.content.DialogInterface;

final class RunnableClickListener implements DialogInterface.OnClickListener {
    private final Runnable runnable;

    RunnableClickListener(Runnable r) {
        this.runnable = r;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        runnable.run();
    }
}
