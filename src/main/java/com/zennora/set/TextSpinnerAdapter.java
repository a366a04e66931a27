/*
 * Spinner adapter that builds one padded TextView per option up front and returns them directly as
 * dropdown rows. The closed spinner always shows one shared single-line TextView, into which
 * getView copies the chosen option's text. The adapter holds only views, so text is read back from
 * them rather than from getItem. updateItems reuses, trims or extends the views to match a new
 * list, and observers are never stored, so the spinner is not told about such changes.
 */
package com.zennora.set;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

import java.util.ArrayList;

public final class TextSpinnerAdapter implements SpinnerAdapter {
    /**
     * Row views in position order; the list never holds plain strings.
     */
    ArrayList items = new ArrayList();
    TextView selectedView;
    int textSize;

    /**
     * Each list element is cast to CharSequence, so it must be text; the size is applied through
     * TextView.setTextSize, i.e. in scaled pixels.
     */
    public TextSpinnerAdapter(ArrayList list, int i, Context context) {
        textSize = i;
        for (int i2 = 0; i2 < list.size(); i2++) {
            TextView textView = new TextView(context);
            textView.setTextSize((float) i);
            textView.setText((CharSequence) list.get(i2));
            textView.setTextColor(-16777216);
            // 10dp converted to pixels, applied to all four sides of every dropdown row.
            int dpToPx = AppUtils.dpToPx(textView.getContext(), 10.0f);
            textView.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
            textView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            items.add(textView);
        }
        // Shared closed-state view with no padding; getView relabels and returns this same
        // instance for every position.
        selectedView = new TextView(context);
        selectedView.setSingleLine();
        selectedView.setPadding(0, 0, 0, 0);
        selectedView.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -2));
        selectedView.setTextSize((float) i);
        selectedView.setTextColor(-16777216);
    }

    /**
     * Same construction as the list version, taking the labels from an array.
     */
    public TextSpinnerAdapter(String[] strArr, int i, Context context) {
        textSize = i;
        for (int i2 = 0; i2 < strArr.length; i2++) {
            TextView textView = new TextView(context);
            textView.setTextSize((float) i);
            textView.setText(strArr[i2]);
            textView.setTextColor(-16777216);
            int dpToPx = AppUtils.dpToPx(textView.getContext(), 10.0f);
            textView.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
            textView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            items.add(textView);
        }
        selectedView = new TextView(context);
        selectedView.setSingleLine();
        selectedView.setPadding(0, 0, 0, 0);
        selectedView.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -2));
        selectedView.setTextSize((float) i);
        selectedView.setTextColor(-16777216);
    }

    public final int size() {
        return items.size();
    }

    /**
     * Reads the label back from the row view because getItem returns null.
     */
    public final String getItemText(int i) {
        return ((TextView) items.get(i)).getText().toString();
    }

    public final void updateItems(ArrayList list, Context context) {
        // Equal sizes only relabel; a shorter list drops trailing views; a longer list appends new
        // rows and then relabels all, e.g. 3 views and 5 strings adds two views and sets all five
        // texts.
        if (items.size() == list.size()) {
            for (int i = 0; i < list.size(); i++) {
                ((TextView) items.get(i)).setText((CharSequence) list.get(i));
            }
        } else if (items.size() > list.size()) {
            // Removes from the end so the indices of the views that remain do not shift.
            for (int size = items.size() - 1; size >= list.size(); size--) {
                items.remove(size);
            }
            for (int i2 = 0; i2 < list.size(); i2++) {
                ((TextView) items.get(i2)).setText((CharSequence) list.get(i2));
            }
        } else if (items.size() < list.size()) {
            int size2 = list.size() - items.size();
            for (int i3 = 0; i3 < size2; i3++) {
                // Context is only used here, for rows added beyond the current count.
                TextView textView = new TextView(context);
                textView.setTextSize((float) textSize);
                textView.setTextColor(-16777216);
                int dpToPx = AppUtils.dpToPx(textView.getContext(), 10.0f);
                textView.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
                textView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
                items.add(textView);
            }
            for (int i4 = 0; i4 < list.size(); i4++) {
                ((TextView) items.get(i4)).setText((CharSequence) list.get(i4));
            }
        }
    }

    /**
     * Returns whatever getView last copied in; empty before the spinner first draws.
     */
    public final String getSelectedText() {
        return selectedView.getText().toString();
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public final boolean isEmpty() {
        // Reports non-empty even with zero rows.
        return false;
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Ignores the recycled view and always returns the shared selectedView with the row's
        // text.
        TextView textView = (TextView) items.get(i);
        selectedView.setText(textView.getText());
        return selectedView;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return (TextView) items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // All ids are 0, matching hasStableIds returning false.
        return 0;
    }

    @Override
    public final int getItemViewType(int i) {
        return 0;
    }

    @Override
    public final Object getItem(int i) {
        // Spinner.getSelectedItem will therefore give null; callers use the position with
        // getItemText instead.
        return null;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }
}
