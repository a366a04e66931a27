/*
 * Shows or hides the encryption, key and show-password rows of the Wi-Fi form according to the
 * selected security type position.
 */
package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;

final class SecurityTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final QuickSetupLayout layout;
    
    SecurityTypeSelectListener(QuickSetupLayout quicksetuplayout) {
        layout = quicksetuplayout;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // Position 0 hides all three rows. Position 1 shows the key rows but keeps encryption
        // hidden. Any higher position shows all three.
        if (i == 0) {
            layout.encryptionRow.setVisibility(View.GONE);
            layout.preSharedKeyRow.setVisibility(View.GONE);
            layout.showPasswordRow.setVisibility(View.GONE);
        } else if (i == 1) {
            layout.encryptionRow.setVisibility(View.GONE);
            layout.preSharedKeyRow.setVisibility(View.VISIBLE);
            layout.showPasswordRow.setVisibility(View.VISIBLE);
        } else {
            layout.encryptionRow.setVisibility(View.VISIBLE);
            layout.preSharedKeyRow.setVisibility(View.VISIBLE);
            layout.showPasswordRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing changes when the selection is cleared.
     */
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
