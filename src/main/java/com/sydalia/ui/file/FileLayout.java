/*
 * Builds a fixed header strip in code: a full-width vertical container with 10 dp side padding and
 * a nine-patch background, holding one inner horizontal row.
 */
package com.sydalia.ui.file;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sydalia.ui.AppUtils;
import com.xl.in.xlgo.R;

public class FileLayout extends LinearLayout {

    public FileLayout(Context context) {
        super(context);

        // dpToPx turns the 10 dp padding into pixels for the screen's density.
        int padding = AppUtils.dpToPx(getContext(), 10);
        LinearLayout line = new LinearLayout(getContext());
        line.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        line.setOrientation(LinearLayout.VERTICAL);
        line.setPadding(padding, 0, padding, 0);
        line.setGravity(Gravity.CENTER_VERTICAL);
        line.setBackgroundDrawable(AppUtils.loadNinePatchDrawable(getContext(),
                R.drawable.secondary_title_background));
        addView(line);

        // The row gets weight 1, so it takes any spare height inside the vertical container.
        LinearLayout subline = new LinearLayout(getContext());
        // Full width makes the inner row span the whole width of the strip.
        subline.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));
        subline.setGravity(Gravity.CENTER_VERTICAL);
        line.addView(subline);
    }
}
