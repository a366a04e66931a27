/*
 * Dialog callback whose only effect is dismissing the dialog from the alternate action; cancel and
 * confirm do nothing.
 */
package com.sydalia.ui.common;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;

final class EmptyDialogCallback implements DialogActionCallback {
    @Override
    public final void onCancel() {

    }

    @Override
    public final void onConfirm(WdgDialog dialog) {

    }

    @Override
    public final void onAlternate(WdgDialog dialog) {
        dialog.dismiss();
    }
}
