/*
 * Caches a MAC rule row's views as its view tag; text1 to text4 come from ids 201 to 204 and show
 * the item's four fields.
 */
package com.sydalia.ui.common;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public final class MacRowHolder {
    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView text4;
    public Button deleteButton;
    public ViewGroup row;
    final FilterListView owner;

    public MacRowHolder(FilterListView owner) {
        this.owner = owner;
    }
}
