/*
 * Checks the four fields of the edit dialog for a MAC rule and, when they pass, replaces that rule
 * in place. The second field must be a valid MAC that no other rule uses, and the third and fourth
 * must form a port range. Any failure shows a message and keeps the dialog open.
 */
package com.sydalia.ui.common;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;
import com.pages.other.utils.WdgDialogFilterForward;
import com.sydalia.ui.AppUtils;
import com.xl.in.xlgo.R;

import java.util.Locale;

final class EditMacEntryDialogCallback implements DialogActionCallback {
    final EditMacEntryLongClickListener parent;
    private final int position;

    EditMacEntryDialogCallback(EditMacEntryLongClickListener parent, int position) {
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
        int startPort;
        int endPort;
        String lowerCase;
        WdgDialogFilterForward dlg = (WdgDialogFilterForward) dialog;
        String[] values = dlg.getFourValues();
        lowerCase = values[1];
        // The twelve-zero value is refused as well as anything AppUtils.isValidMac refuses.
        if ((lowerCase.equals("000000000000")) || !(AppUtils.isValidMac(lowerCase))) {
            dlg.showError(parent.adapter.owner.context.getString(R.string.portforwardsetting_warning_invalidmacaddress));
            return;
        }
        // Lowercasing applies only to the comparison; the saved item keeps the MAC as typed.
        lowerCase = lowerCase.toLowerCase(Locale.ENGLISH);
        for (int i = 0; i < parent.adapter.owner.items.size(); i++) {
            // Skips the rule being edited, so keeping its own MAC does not count as a duplicate.
            if (position == i) {
                continue;
            }
            String[] entryContent = ((String) parent.adapter.owner.items.get(i)).split(",");
            // The add row's placeholder item has no MAC field
            if (entryContent.length > 1 && entryContent[1] != null) {
                // Stored MACs are stripped of '-' and ':' and lowercased, so "AA-BB-CC-DD-EE-FF"
                // equals input "aabbccddeeff".
                if (lowerCase.equals(entryContent[1].replace("-", "").replace(":", "").toLowerCase(Locale.ENGLISH))) {
                    dlg.showError(parent.adapter.owner.context.getString(R.string.portforwardsetting_warning_macduplicate));
                    return;
                }
            }
        }
        try {
            // Non-numeric fields throw from Integer.valueOf and reach the catch. Otherwise start
            // above end is reported before either exceeding 65535; e.g. 90 and 80 fail the first
            // check, and 80 and 70000 the second.
            startPort = Integer.valueOf(values[2]).intValue();
            endPort = Integer.valueOf(values[3]).intValue();
            if (startPort > endPort) {
                dlg.showError(parent.adapter.owner.context.getString(R.string.portfiltersetting_portinput_startbiggerthanendwarning));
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
        // Joins the four fields with commas in dialog order.
        for (int i = 0; i < values.length; i++) {
            if (i == 0) {
                csv += values[i];
            } else {
                csv += ("," + values[i]);
            }
        }

        // Removing and then inserting at the same index swaps the rule in place; the notification
        // redraws the list.
        parent.adapter.owner.items.remove(position);
        parent.adapter.owner.items.add(position, csv);
        parent.adapter.owner.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
