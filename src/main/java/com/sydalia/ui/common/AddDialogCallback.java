/*
 * Checks the values typed into the add-rule dialog and appends them to the owning list as one
 * comma-joined item. The owner's mode picks the form. Mode 0 reads two port fields. Any other mode
 * reads four fields: the second is a MAC address and the third and fourth are ports. A failed
 * check shows a message in the dialog and returns, leaving it open. Only a fully valid entry is
 * passed to addItem, after which the dialog is dismissed.
 */
package com.sydalia.ui.common;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;
import com.pages.other.utils.WdgDialogFilterForward;
import com.sydalia.ui.AppUtils;
import com.xl.in.xlgo.R;

import java.util.Locale;

final class AddDialogCallback implements DialogActionCallback {
    final AddClickListener parent;
    /**
     * Index of the add row, which holds the placeholder item; the duplicate scan skips it.
     */
    private final int position;

    AddDialogCallback(AddClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm(WdgDialog dialog) {
        // Dismisses without adding anything; saving happens only in onAlternate.
        dialog.dismiss();
    }

    @Override
    public final void onAlternate(WdgDialog dialog) {
        int startPort;
        int endPort;
        String lowerCase;
        String[] values;
        if (parent.adapter.owner.mode != 0) {
            WdgDialogFilterForward dlg = (WdgDialogFilterForward) dialog;
            values = dlg.getFourValues();
            String lowerCase1 = values[1];
            // The twelve-zero value is refused along with anything AppUtils.isValidMac refuses.
            if ((lowerCase1.equals("000000000000")) || !(AppUtils.isValidMac(lowerCase1))) {
                dlg.showError(parent.adapter.owner.context.getString(R.string.portforwardsetting_warning_invalidmacaddress));
                return;
            }
            // Only the comparison uses the lowercased MAC; the stored item keeps values[1] as
            // typed.
            lowerCase = lowerCase1.toLowerCase(Locale.ENGLISH);
            for (int i = 0; i < parent.adapter.owner.items.size(); i++) {
                if (position == i) {
                    continue;
                }
                String[] entryContent = ((String) parent.adapter.owner.items.get(i)).split(",");
                // Existing MACs lose '-' and ':' and are lowercased before comparing, so a stored
                // "x,AA:BB:CC:DD:EE:FF,1,2" matches new input "aabbccddeeff".
                if (((entryContent[1] != null) && (lowerCase.equals(entryContent[1].replace("-", "").replace(":", "").toLowerCase(Locale.ENGLISH))))) {
                    dlg.showError(parent.adapter.owner.context.getString(R.string.portforwardsetting_warning_macduplicate));
                    return;
                }
            }
            try {
                // A non-numeric or empty field makes Integer.valueOf throw, which lands in the
                // catch with the generic input error.
                startPort = Integer.valueOf(values[2]).intValue();
                endPort = Integer.valueOf(values[3]).intValue();
                // Checks run in order: start above end, then start below 1, then either above
                // 65535. For example, 80 and 20 fail the first, 0 and 10 the second, and 70000 and
                // 70000 the third. Since start is at most end and at least 1, end is at least 1
                // too.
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
        } else {
            WdgDialogFilterForward dlg = (WdgDialogFilterForward) dialog;
            values = dlg.getPorts();
            try {
                startPort = Integer.valueOf(values[0]).intValue();
                endPort = Integer.valueOf(values[1]).intValue();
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
        }

        // Valid
        String csv = "";
        // Joins the fields with commas in dialog order, e.g. "80" and "90" become "80,90", the
        // layout RuleListAdapter splits back into columns.
        for (int i = 0; i < values.length; i++) {
            if (i == 0) {
                csv += values[i];
            } else {
                csv += ("," + values[i]);
            }
        }

        parent.adapter.owner.addItem(csv);
        dialog.dismiss();
    }
}
