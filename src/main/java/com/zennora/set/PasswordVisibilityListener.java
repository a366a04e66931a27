/*
 * Toggles the pre-shared key field between plain and masked text when the show-password box
 * changes.
 */
package com.zennora.set;

import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final QuickSetupLayout layout;
    
    PasswordVisibilityListener(QuickSetupLayout quicksetuplayout) {
        layout = quicksetuplayout;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            // 1 is InputType.TYPE_CLASS_TEXT, which shows the text. 129 is that class plus
            // TYPE_TEXT_VARIATION_PASSWORD (1 + 128), which masks it.
            layout.preSharedKeyInput.setInputType(1);
        } else {
            layout.preSharedKeyInput.setInputType(129);
        }
    }
}
