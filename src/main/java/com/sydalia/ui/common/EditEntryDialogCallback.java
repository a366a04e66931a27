/*
 * Checks the two port fields of the edit dialog for a port rule and, when they pass, replaces that
 * rule in the owner's list. A failed check shows a message and keeps the dialog open; onConfirm
 * only dismisses it.
 */
package com.sydalia.ui.common;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;
import com.pages.other.utils.WdgDialogFilterForward;
import com.xl.in.xlgo.R;

final class EditEntryDialogCallback implements DialogActionCallback {
    final EditEntryLongClickListener parent;
    /**
     * Position of the rule being edited, fixed when its row was last bound.
     */
    private final int position;

    EditEntryDialogCallback(EditEntryLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm(WdgDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onAlternate(WdgDialog dialog) {
        WdgDialogFilterForward dlg = (WdgDialogFilterForward) dialog;
        String[] values = dlg.getPorts();
        try {
            // Non-numeric input falls to the catch. Start must not exceed end or be below 1, and
            // neither may exceed 65535.
            int startPort = Integer.valueOf(values[0]).intValue();
            int endPort = Integer.valueOf(values[1]).intValue();
            // For example, 80 and 20 hit this check, 0 and 10 the next one, and 70000 and 70000
            // the one after.
            if (startPort > endPort) {
                dlg.showError(parent.adapter.owner.context.getString(R.string.portfiltersetting_portinput_startbiggerthanendwarning));
                return;
            }
            if (startPort < 1) {
                dlg.showError(parent.adapter.owner.context.getString(R.string.portfiltersetting_portinput_errorinput));
                return;
            }
            if ((startPort > 65535) || (endPort > 65535)) {
                dlg.showError(parent.adapter.owner.context.getString(R.string.portfiltersetting_portinput_startinputinvalidwarning));
                return;
            }
        } catch (Exception ex) {
            dlg.showError(parent.adapter.owner.context.getString(R.string.portfiltersetting_portinput_errorinput));
            return;
        }

        // Valid
        String csv = "";
        // Joins the fields with commas, e.g. 80 and 90 become "80,90".
        for (int i = 0; i < values.length; i++) {
            if (i == 0) {
                csv += values[i];
            } else {
                csv += ("," + values[i]);
            }
        }

        // Removing and then inserting at the same index replaces the rule in place without moving
        // the others; the notification redraws the rows.
        parent.adapter.owner.items.remove(position);
        parent.adapter.owner.items.add(position, csv);
        parent.adapter.owner.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
