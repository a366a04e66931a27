/*
 * Key listener whose accepted characters come from AppUtils.getPrintableChars instead of digits.
 * It reports the fixed input type 145.
 */
package com.sydalia.ui;

import android.text.method.DigitsKeyListener;

final class NumericKeyListener extends DigitsKeyListener {

    @Override
    protected final char[] getAcceptedChars() {
        return AppUtils.getPrintableChars();
    }

    @Override
    public final int getInputType() {
        return 145;
    }

}
