/*
 * Handles the confirm button of the port range editor for one list slot. Both texts must parse as
 * integers with 1 <= start <= end <= 65535. The first failed check shows a toast and breaks out of
 * the labelled block to code that keeps the dialog open. Valid input lets the dialog close and
 * stores the pair in the slot.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.xl.in.xlgo.R;

import java.lang.reflect.Field;

final class PortFilterInputListener implements android.content.DialogInterface.OnClickListener {
    final SetPortFilterLayout layout;
    private final EditText startInput;
    private final EditText endInput;
    private final int index;

    PortFilterInputListener(final SetPortFilterLayout layout, final EditText startInput, final EditText endInput,
            final int index) {
        this.layout = layout;
        this.startInput = startInput;
        this.endInput = endInput;
        this.index = index;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // A break out of this block means rejected input; the valid path returns at its end.
        INPUT_CHECK: {

            int iStart;
            // The raw texts, not the parsed numbers, are what gets stored, so "080" stays "080" in
            // the list.
            final String sStart = startInput.getText().toString();
            final String sEnd = endInput.getText().toString();

            try {
                // Blank or non-numeric text, including " 80" with a space, makes Integer.valueOf
                // throw, and the catch below shows the errorinput toast.
                iStart = Integer.valueOf(sStart);
                final int iEnd = Integer.valueOf(sEnd);

                // The order decides the message: "70000" to "80" reports start above end, not the
                // out-of-range start. Because end >= start is checked first and start >= 1 next,
                // end cannot fall below 1.
                if (iEnd < iStart) {
                    Toast.makeText(
                            this.layout.getContext(),
                            this.layout.getContext().getResources()
                                    .getString(R.string.portfiltersetting_portinput_startbiggerthanendwarning),
                            Toast.LENGTH_SHORT).show();
                    break INPUT_CHECK;
                }

                if (iStart < 1) {
                    Toast.makeText(
                            this.layout.getContext(),
                            this.layout.getContext().getResources()
                                    .getString(R.string.portfiltersetting_portinput_errorinput),
                            Toast.LENGTH_SHORT).show();
                    break INPUT_CHECK;
                }

                if (iStart > 65535) {
                    Toast.makeText(
                            this.layout.getContext(),
                            this.layout.getContext().getResources()
                                    .getString(R.string.portfiltersetting_portinput_startinputinvalidwarning),
                            Toast.LENGTH_SHORT).show();
                    break INPUT_CHECK;
                }

                // For "100" to "70000" only this last check fails.
                if (iEnd > 65535) {
                    Toast.makeText(
                            this.layout.getContext(),
                            this.layout.getContext().getResources()
                                    .getString(R.string.portfiltersetting_portinput_startinputinvalidwarning),
                            Toast.LENGTH_SHORT).show();
                    break INPUT_CHECK;
                }
            } catch (final Exception se) {
                se.printStackTrace();
                Toast.makeText(
                        this.layout.getContext(),
                        this.layout.getContext().getResources()
                                .getString(R.string.portfiltersetting_portinput_errorinput), Toast.LENGTH_SHORT)
                        .show();
                break INPUT_CHECK;
            }

            // 数据是有效的 设置到列表

            try {
                // Setting mShowing to true lets the dialog's normal dismissal after this click go
                // ahead.
                final Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, true);
            } catch (final Exception e) {
                e.printStackTrace();
            }

            // Slot index holds "start,end"; replacing it leaves the list size unchanged.
            layout.portListView.items.set(this.index, sStart + "," + sEnd);
            layout.portListView.refresh();
            return;
        }

        // keep the dialog open on invalid input
        try {
            final Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
