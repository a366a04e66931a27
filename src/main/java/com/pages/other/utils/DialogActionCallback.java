/*
 * Three dialog button actions; only onCancel receives no dialog reference.
 */
package com.pages.other.utils;

public interface DialogActionCallback {
    void onAlternate(WdgDialog wdgDialog);

    void onCancel();

    void onConfirm(WdgDialog wdgDialog);
}
