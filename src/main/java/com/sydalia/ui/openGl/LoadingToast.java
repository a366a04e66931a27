/*
 * Runnable posted to the UI thread by HomeMenuLoader to show a short loading-image toast using the
 * view's context.
 */
package com.sydalia.ui.openGl;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class LoadingToast implements Runnable {
    final HomeMenuLoader outer;

    LoadingToast(HomeMenuLoader outer) {
        super();
        this.outer = outer;
    }

    public void run() {
        Toast.makeText(this.outer.glView.getContext(), R.string.loading_image, Toast.LENGTH_SHORT).show();
    }
}
