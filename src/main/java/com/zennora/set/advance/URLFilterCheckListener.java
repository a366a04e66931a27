/*
 * Toggles the layout's urlAdapter between VISIBLE and GONE from the enable checkbox's current
 * state, reading the checkbox rather than the isChecked argument.
 */
package com.zennora.set.advance;

import android.view.View;
import android.widget.CompoundButton;

final class URLFilterCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final SetURLFilterLayout layout;

    URLFilterCheckListener(final SetURLFilterLayout setURLFilterLayout) {
        layout = setURLFilterLayout;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Until urlAdapter is set, checkbox changes have no effect here.
        if (layout.urlAdapter != null) {
            if (layout.enableCheckBox.isChecked()) {
                layout.urlAdapter.setVisibility(View.VISIBLE);
            } else {
                layout.urlAdapter.setVisibility(View.GONE);
            }
        }
    }

}
