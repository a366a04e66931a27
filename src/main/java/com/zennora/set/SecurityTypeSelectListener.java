package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the security rows that fit the selected auth position.
 */
final class SecurityTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final QuickSetupLayout layout;
    
    SecurityTypeSelectListener(QuickSetupLayout quicksetuplayout) {
        layout = quicksetuplayout;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // 8 is View.GONE and 0 is View.VISIBLE; position 0 hides all three rows, and position 1
        // hides only the encryption row.
        if (i == 0) {
            layout.encryptionRow.setVisibility(8);
            layout.preSharedKeyRow.setVisibility(8);
            layout.showPasswordRow.setVisibility(8);
        } else if (i == 1) {
            layout.encryptionRow.setVisibility(8);
            layout.preSharedKeyRow.setVisibility(0);
            layout.showPasswordRow.setVisibility(0);
        } else {
            layout.encryptionRow.setVisibility(0);
            layout.preSharedKeyRow.setVisibility(0);
            layout.showPasswordRow.setVisibility(0);
        }
    }

    public final void onNothingSelected(AdapterView adapterview) {
    }
}
