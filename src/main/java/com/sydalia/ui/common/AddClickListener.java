/*
 * Opens the rule dialog with no prefilled values when the add row's button is clicked, passing a
 * callback that checks and appends the new entry.
 */
package com.sydalia.ui.common;

import android.view.View;

final class AddClickListener implements View.OnClickListener {
    final RuleListAdapter adapter;
    private final int position;

    AddClickListener(RuleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        FilterListView.showRuleDialog(adapter.owner, null, new AddDialogCallback(this, position));
    }
}
