/*
 * Shows or hides the port filter container when the enable checkbox changes, reading the checkbox
 * itself rather than the isChecked argument.
 */
package com.zennora.set.advance;

import android.view.View;
import android.widget.CompoundButton;

final class PortFilterCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final SetPortFilterLayout layout;

    PortFilterCheckListener(final SetPortFilterLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Nothing happens until the port list view exists; GONE below also frees the container's
        // space in the layout.
        if (layout.portListView != null) {
            if (layout.enableCheckBox.isChecked()) {
                layout.filterContainer.setVisibility(View.VISIBLE);
            } else {
                layout.filterContainer.setVisibility(View.GONE);
            }
        }
    }
}
