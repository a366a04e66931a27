/*
 * Static helpers that build small labeled form rows, show simple dialogs and pick text sizes that
 * fit a width. The row builders return an untyped list in a fixed order, so callers fetch each
 * view by index. The fitting helpers shrink a size in sp one step at a time, measuring the text in
 * pixels after AppUtils.spToPx converts each candidate.
 */
package com.sydalia.ui.common;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.pages.other.utils.WdgDialogInfoOly;
import com.sydalia.ui.AppUtils;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public final class ViewFactory {
    /**
     * Starting at initialTextSize sp, measures the text in bold and drops the size by 1 until its
     * width in pixels is at most maxWidth, then returns that size in sp. For example, if the text
     * spans 320 px at 18 sp and 295 px at 17 sp with maxWidth 300, the result is 17.
     */
    public static int fitTextSize(Context context, int initialTextSize, int maxWidth, String text) {
        int ret = initialTextSize;
        Paint paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        while (true) {
            paint.setTextSize(AppUtils.spToPx(context, ret));
            if (paint.measureText(text) <= maxWidth) {
                return ret;
            }

            ret--;
        }
    }

    /**
     * Same search as fitTextSize, but measuring with the given typeface instead of bold.
     */
    public static int fitTextSizeWithTypeface(Context context, int initialTextSize, int maxWidth, String text, Typeface typeface) {
        int ret = initialTextSize;
        Paint paint = new Paint();
        paint.setTypeface(typeface);

        while (true) {
            paint.setTextSize(AppUtils.spToPx(context, ret));
            if (paint.measureText(text) <= maxWidth) {
                return ret;
            }

            ret--;
        }
    }

    /**
     * Returns the pixel bounds of the first two characters of text at textSize sp, so text needs
     * at least two characters or getTextBounds throws.
     */
    public static Rect measureTextBounds(Context context, int textSize, String text, Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(AppUtils.spToPx(context, textSize));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, 2, bounds);
        return bounds;
    }

    /**
     * Returns [row, label, spinner] in that order; the spinner gets no adapter here.
     */
    public static ArrayList createSpinnerRow(Context context, int labelW, String labelText, int fontSize) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        AppUtils.setMatchWidthWrapHeight(row);

        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setTextSize(fontSize);
        label.setText(labelText);
        AppUtils.setLinearWidth(label, labelW);
        row.addView(label);

        Spinner spinner = new Spinner(context);
        AppUtils.setMatchWidthWrapHeight(spinner);
        row.addView(spinner);

        ArrayList ret = new ArrayList();
        ret.add(row);
        ret.add(label);
        ret.add(spinner);
        return ret;
    }

    /**
     * Returns [row, label, group, first button, second button]. Both buttons have width 0 and
     * weight 1, so they split the group's width evenly.
     */
    public static ArrayList createRadioRow(Context context, int labelW, String labelText, String radioText1, String radioText2, int fontSize) {
        ArrayList ret = new ArrayList();

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        AppUtils.setMatchWidthWrapHeight(row);

        TextView label = new TextView(context);
        label.setTextSize(fontSize);
        label.setTextColor(Color.BLACK);
        label.setText(labelText);
        AppUtils.setLinearWidth(label, labelW);
        row.addView(label);

        RadioGroup radios = new RadioGroup(context);
        AppUtils.setMatchWidthWrapHeight(radios);
        radios.setOrientation(RadioGroup.HORIZONTAL);

        RadioButton radioButton = new RadioButton(context);
        radioButton.setTextSize(fontSize);
        radioButton.setText(radioText1);
        radioButton.setLayoutParams(new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        radios.addView(radioButton);

        RadioButton radioButton2 = new RadioButton(context);
        radioButton2.setTextSize(fontSize);
        radioButton2.setText(radioText2);
        radios.addView(radioButton2);
        radioButton2.setLayoutParams(new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        row.addView(radios);
        ret.add(row);
        ret.add(label);
        ret.add(radios);
        ret.add(radioButton);
        ret.add(radioButton2);
        return ret;
    }

    /**
     * Shows a WdgDialogInfoOly message whose alternate action only dismisses it.
     */
    public static void showInfoDialog(String message, Context context) {
        WdgDialogInfoOly dialog = new WdgDialogInfoOly(context);
        dialog.setMessage2(message);
        dialog.setListeners(new EmptyDialogCallback());
        dialog.show();
    }

    /**
     * Only a positive button is set; the callback runs when that button is pressed, not when the
     * dialog closes another way.
     */
    public static void showConfirmDialog(String message, Context context, Runnable callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.confirm, new RunnableClickListener(callback));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Works like fitTextSize in bold, but the limit is the screen width in pixels minus
     * widthConsumption; e.g. a 1080 px screen with 200 consumed gives 880.
     */
    public static int fitTextSizeInWidth(Context context, int textSize, int widthConsumption, String text) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxWidth = metrics.widthPixels - widthConsumption;

        Paint paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        int newSize = textSize;

        while (true) {
            paint.setTextSize(AppUtils.spToPx(context, newSize));
            if (paint.measureText(text) <= maxWidth) {
                break;
            }

            newSize--;
        }

        return newSize;
    }

    /**
     * Returns [row, label, edit] in that order; the label and the edit field share fontSize.
     */
    public static ArrayList createEditRow(Context context, int labelW, String labelText, int fontSize) {
        LinearLayout ll = new LinearLayout(context);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        AppUtils.setMatchWidthWrapHeight(ll);

        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setTextSize(fontSize);
        label.setText(labelText);
        AppUtils.setLinearWidth(label, labelW);
        ll.addView(label);

        EditText edit = new EditText(context);
        AppUtils.setMatchWidthWrapHeight(edit);
        edit.setTextSize(fontSize);
        ll.addView(edit);

        ArrayList ret = new ArrayList();
        ret.add(ll);
        ret.add(label);
        ret.add(edit);
        return ret;
    }
}
