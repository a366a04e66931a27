/*
 * Keeps a CleanableEditText's clear icon in step with focus: gaining focus shows the icon only
 * when the field holds text, and losing focus always hides it.
 */
package com.pages.other.utils;

import android.view.View;

final class CleanableFocusListener implements View.OnFocusChangeListener {
    final CleanableEditText editText;

    CleanableFocusListener(CleanableEditText editText, byte b) {
        this(editText);
    }

    private CleanableFocusListener(CleanableEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        boolean z = false;
        // The flag is stored before the visibility check, so an empty focused field sets it true
        // while its icon stays hidden.
        this.editText.showClearIcon = hasFocus;
        if (this.editText.showClearIcon) {
            CleanableEditText cleanableEditText = this.editText;
            if (this.editText.getText().toString().length() > 0) {
                z = true;
            }
            cleanableEditText.setClearIconVisible(z);
            return;
        }
        this.editText.setClearIconVisible(false);
    }
}
