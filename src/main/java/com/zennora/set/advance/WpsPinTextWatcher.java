/*
 * Enables the PIN next button only when the text is exactly 4 or 8 characters long, and checks
 * again after each edit.
 */
package com.zennora.set.advance;

import android.text.Editable;
import android.text.TextWatcher;

final class WpsPinTextWatcher implements TextWatcher {
    final SetWPSLayout layout;

    WpsPinTextWatcher(SetWPSLayout layout) {
        this.layout = layout;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

    public final void afterTextChanged(Editable s) {
        int len = s.toString().length();
        // Characters are counted, not digits. For example, "12345678" enables the button, while a
        // 6-character or empty PIN disables it.
        if (len == 4 || len == 8) {
            SetWPSLayout.setButtonEnabled(this.layout.pinNextButton, true);
        } else {
            SetWPSLayout.setButtonEnabled(this.layout.pinNextButton, false);
        }
    }
}
