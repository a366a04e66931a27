/*
 * TextWatcher that calls SetWDSLayout.updateAddButton after every edit. The before and during
 * callbacks are empty, so only the final text matters.
 */
package com.zennora.set.advance;

import android.text.Editable;
import android.text.TextWatcher;

final class WdsTextWatcher implements TextWatcher {
    final SetWDSLayout layout;

    WdsTextWatcher(SetWDSLayout layout) {
        this.layout = layout;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

    public final void afterTextChanged(Editable s) {
        SetWDSLayout.updateAddButton(this.layout);
    }
}
