/*
 * Caps the length of an EditText as the user types, and shows a CleanableEditText's clear icon
 * only while that field has text. The cap comes from the field's clearLimit and is halved once any
 * character in the CJK ideograph range appears. Text over the cap is cut back, and the cursor is
 * kept within the new end.
 */
package com.pages.other.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

final class CleanableTextWatcher implements TextWatcher {
    final CleanableEditText cleanable;
    private EditText editText = null;

    public CleanableTextWatcher(CleanableEditText cleanable, EditText editText) {
        this.cleanable = cleanable;
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = this.editText.getText();
        int len = editable.length();
        boolean hasChinese = false;
        // The cap is read from clearLimit on every change, so a new limit takes effect on the next
        // keystroke.
        int limit = this.cleanable.clearLimit;
        if (len != 0) {
            char[] charArray = editable.toString().toCharArray();
            int length = charArray.length;
            Pattern p = Pattern.compile("[一-龥]");
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (p.matcher("" + charArray[i]).matches()) {
                    hasChinese = true;
                    break;
                } else {
                    i++;
                }
            }
            // Chinese characters count double against the length limit
            if (hasChinese) {
                // Integer division: a clearLimit of 20 or of 21 both give 10.
                limit = this.cleanable.clearLimit / 2;
            }
        }
        if (len > limit) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            // Example: with a limit of 10 and 12 characters typed, the first 10 are kept and a
            // cursor that was at 12 moves to 10.
            this.editText.setText(editable.toString().substring(0, limit));
            editable = this.editText.getText();
            Selection.setSelection(editable, selEndIndex > editable.length() ? editable.length() : selEndIndex);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean z;
        CleanableEditText cleanableEditText = this.cleanable;
        // The icon depends on the CleanableEditText's own text, not on the watched editText.
        if (this.cleanable.getText().toString().length() > 0) {
            z = true;
        } else {
            z = false;
        }
        cleanableEditText.setClearIconVisible(z);
    }
}
