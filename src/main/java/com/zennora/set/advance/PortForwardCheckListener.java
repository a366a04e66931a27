/*
 * Shows the port forward detail layout while the enable checkbox is checked and hides it
 * otherwise, reading the checkbox rather than the isChecked argument.
 */
package com.zennora.set.advance;

import android.view.View;
import android.widget.CompoundButton;

final class PortForwardCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final SetPortForwardLayout layout;

    PortForwardCheckListener(final SetPortForwardLayout setPortForwardLayout) {
        layout = setPortForwardLayout;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (layout.enableCheckBox.isChecked()) {
            layout.detailLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the hidden detail's space in the layout.
            layout.detailLayout.setVisibility(View.INVISIBLE);
        }
    }

}
