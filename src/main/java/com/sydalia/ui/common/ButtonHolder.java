/*
 * Caches the add row's button as the row's view tag, so a recycled row is rebound without
 * searching its children.
 */
package com.sydalia.ui.common;

import android.widget.Button;

public final class ButtonHolder {
    public Button button;
    final FilterListView owner;

    public ButtonHolder(FilterListView owner) {
        this.owner = owner;
    }
}
