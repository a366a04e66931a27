/*
 * Click handler that passes each tap on its view to the URL filter layout's refresh, ignoring
 * which view was clicked.
 */
package com.zennora.set.advance;

import android.view.View;

final class URLFilterApplyClickListener implements android.view.View.OnClickListener {
    final SetURLFilterLayout layout;

    URLFilterApplyClickListener(final SetURLFilterLayout setURLFilterLayout) {
        layout = setURLFilterLayout;
    }

    @Override
    public final void onClick(final View v) {
        layout.refresh();
    }

}
