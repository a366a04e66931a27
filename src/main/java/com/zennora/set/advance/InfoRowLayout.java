/*
 * Vertical row view built entirely in code. It stacks, in order, a bold 17sp black title line, a
 * hint container holding a 13sp black value text, and an empty sub-items container, each matching
 * the parent's width and wrapping its height. The public fields let callers set the texts and add
 * views to the two containers.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

public final class InfoRowLayout extends LinearLayout
{
    final FilteredListView owner;
    public TextView titleView;
    public TextView valueView;
    public LinearLayout hintContainer;
    public LinearLayout subItemsContainer;

    public InfoRowLayout(FilteredListView owner, Context context)
    {
        super(context);
        this.owner = owner;
        // 1 is LinearLayout.VERTICAL, so the three child rows stack top to bottom.
        setOrientation(1);
        AppUtils.dpToPx(getContext(), 10.0F);
        LinearLayout titleRow = new LinearLayout(context);
        AppUtils.setMatchWidthWrapHeight(titleRow);
        addView(titleRow);
        this.titleView = new TextView(context);
        this.titleView.setTextSize(17.0F);
        // -16777216 is the ARGB int for opaque black.
        this.titleView.setTextColor(-16777216);
        this.titleView.getPaint().setFakeBoldText(true);
        titleRow.addView(this.titleView);
        this.hintContainer = new LinearLayout(context);
        LinearLayout valueRow = this.hintContainer;
        AppUtils.setMatchWidthWrapHeight(valueRow);
        addView(valueRow);
        this.valueView = new TextView(context);
        this.valueView.setTextSize(13.0F);
        this.valueView.setTextColor(-16777216);
        valueRow.addView(this.valueView);
        this.subItemsContainer = new LinearLayout(context);
        LinearLayout subItemsRow = this.subItemsContainer;
        AppUtils.setMatchWidthWrapHeight(subItemsRow);
        addView(subItemsRow);
    }
}
