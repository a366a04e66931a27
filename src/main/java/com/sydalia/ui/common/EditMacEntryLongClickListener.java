/*
 * On a long press of a MAC rule row, copies the row's four texts in column order into the rule
 * dialog as its starting values. The dialog's callback replaces the rule at this position.
 * Returning true consumes the long press.
 */
package com.sydalia.ui.common;

import android.view.View;

final class EditMacEntryLongClickListener implements View.OnLongClickListener {
    final RuleListAdapter adapter;
    private final MacRowHolder holder;
    private final int position;

    EditMacEntryLongClickListener(RuleListAdapter adapter, MacRowHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        String[] fourValues = new String[]{holder.text1.getText().toString(), holder.text2.getText().toString(), holder.text3.getText().toString(), holder.text4.getText().toString()};
        FilterListView.showRuleDialog(adapter.owner, fourValues, new EditMacEntryDialogCallback(this, position));
        return true;
    }
}
