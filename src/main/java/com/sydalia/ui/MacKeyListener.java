package com.sydalia.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** MAC address characters: hexadecimal digits only; the field holds the twelve digits. */
final class MacKeyListener extends NumberKeyListener {

    @Override
    protected final char[] getAcceptedChars() {
        return "0123456789abcdefABCDEF".toCharArray();
    }

    @Override
    public final int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    }

}
