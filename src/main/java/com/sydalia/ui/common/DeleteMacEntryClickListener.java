/*
 * Removes the MAC rule at its bound position, then notifies the owner's adapter so every row is
 * rebound with current positions. Clearing the dirty flag makes RuleListAdapter treat the last
 * item as the add row again.
 */
package com.sydalia.ui.common;

import android.view.View;

final class DeleteMacEntryClickListener implements View.OnClickListener {
    final RuleListAdapter adapter;
    private final int position;

    DeleteMacEntryClickListener(RuleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.owner.items.remove(position);
        // The list was full: restore the placeholder item of the add row
        if (adapter.owner.dirty) {
            adapter.owner.items.add("xx-kk");
            adapter.owner.dirty = false;
        }
        adapter.owner.adapter.notifyDataSetChanged();
    }
}
