/*
 * Caches a port rule row's views as its view tag: label and value from ids 201 and 202, plus the
 * delete button.
 */
package com.sydalia.ui.common;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public final class SimpleRowHolder {
    public TextView label;
    public TextView value;
    public Button deleteButton;
    public ViewGroup row;
    final FilterListView owner;

    public SimpleRowHolder(FilterListView owner) {
        this.owner = owner;
    }
}
