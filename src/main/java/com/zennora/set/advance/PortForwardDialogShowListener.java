/*
 * Dialog button handler that sets the private mShowing flag back to true by reflection, so the
 * dialog's usual dismissal after the click goes ahead. The flag is looked up on the superclass of
 * the dialog's runtime class, and a failed lookup or write only prints the trace.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class PortForwardDialogShowListener implements android.content.DialogInterface.OnClickListener {
    final SetPortForwardLayout layout;

    PortForwardDialogShowListener(final SetPortForwardLayout setPortForwardLayout) {
        layout = setPortForwardLayout;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // let the dialog close normally again
        try {
            final Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
