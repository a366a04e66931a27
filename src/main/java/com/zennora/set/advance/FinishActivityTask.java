/*
 * Finishes the activity that hosts the given SetPinLayout. The layout's context must be an
 * Activity, or the cast throws.
 */
package com.zennora.set.advance;

import android.app.Activity;

final class FinishActivityTask implements Runnable {
    final SetPinLayout owner;

    FinishActivityTask(SetPinLayout layout) {
        owner = layout;
    }

    @Override
    public final void run() {
        ((Activity) owner.getContext()).finish();
    }
}
