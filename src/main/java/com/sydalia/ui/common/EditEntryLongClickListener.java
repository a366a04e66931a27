/*
 * On a long press of a port rule row, reads the two values the row shows and opens the rule dialog
 * prefilled with them. The dialog's callback writes the edit back at this row's position.
 * Returning true consumes the long press.
 */
package com.sydalia.ui.common;

import android.view.View;

final class EditEntryLongClickListener implements View.OnLongClickListener {
    final RuleListAdapter adapter;
    private final SimpleRowHolder holder;
    private final int position;

    EditEntryLongClickListener(RuleListAdapter adapter, SimpleRowHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        String[] values = new String[]{holder.label.getText().toString(), holder.value.getText().toString()};
        FilterListView.showRuleDialog(adapter.owner, values, new EditEntryDialogCallback(this, position));
        return true;
    }
}
