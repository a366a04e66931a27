/*
 * Handles the confirm button of the port forward rule editor for one slot. The four texts go to
 * the layout's validateInput along with the slot index. On rejection, the dialog's mShowing flag
 * is set false by reflection so the dialog stays open. Otherwise the flag is set true, and a new
 * rule built from the texts replaces the slot.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;
import android.widget.EditText;

import com.sydalia.ui.AppUtils;

import java.lang.reflect.Field;

final class PortForwardInputListener implements android.content.DialogInterface.OnClickListener {
    final SetPortForwardLayout layout;
    private final EditText nameInput;
    private final EditText macInput;
    private final EditText remoteModeInput;
    private final EditText upModeInput;
    private final int index;

    PortForwardInputListener(final SetPortForwardLayout setPortForwardLayout, final EditText nameInput,
            final EditText macInput, final EditText remoteInput, final EditText upInput, final int index) {
        layout = setPortForwardLayout;
        this.nameInput = nameInput;
        this.macInput = macInput;
        this.remoteModeInput = remoteInput;
        this.upModeInput = upInput;
        this.index = index;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        final String name = nameInput.getText().toString();
        final String macAddr = macInput.getText().toString();
        final String remoteModeStr = remoteModeInput.getText().toString();
        final String upModeStr = upModeInput.getText().toString();

        if (!layout.validateInput(name, macAddr, remoteModeStr, upModeStr, this.index)) {
            // keep the dialog open on invalid input
            try {
                final Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, false);
            } catch (final Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            final Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        final PortForwardRule rule = new PortForwardRule();
        rule.name = name;
        // Only the MAC is normalised through formatMacAddress; the name and both mode texts are
        // stored as typed.
        rule.macAddr = AppUtils.formatMacAddress(macAddr);
        rule.remoteMode = remoteModeStr;
        rule.upMode = upModeStr;

        // Removing and then inserting at the same index keeps the list size and every other rule's
        // position.
        this.layout.entries.remove(this.index);
        this.layout.entries.add(this.index, rule);
        this.layout.portListView.refresh();
    }
}
