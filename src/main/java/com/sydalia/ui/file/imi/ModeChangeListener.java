/*
 * Responds to the segment control. Index 0 shows the browse list and enables the options menu. Any
 * other index clears the selection, hides the menu and shows the category grid. Each switch starts
 * a slide animation and sets visibility right after.
 */
package com.sydalia.ui.file.imi;

import android.view.View;

import com.sydalia.ui.Anima.AnimationHelper;
import com.sydalia.ui.common.SegmentSelectListener;

final class ModeChangeListener implements SegmentSelectListener {
    final FileBrowseFragment fragment;

    ModeChangeListener(FileBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelect(int index) {
        // Index 0 is the list view, and every other index means the grid.
        if (index == 0) {
            this.fragment.setHasOptionsMenu(true);
            this.fragment.animation.slideOutRight(this.fragment.gridView);
            this.fragment.gridView.setVisibility(View.GONE);
            this.fragment.browseFrame.setVisibility(View.VISIBLE);
            AnimationHelper.slideInLeft(this.fragment.browseFrame);
            return;
        }
        // The selection is cleared so no marked items remain while the list and its menu are
        // hidden.
        this.fragment.interactionHub.clearSelection();
        this.fragment.setHasOptionsMenu(false);
        this.fragment.animation.slideOut(this.fragment.browseFrame, 500L);
        this.fragment.browseFrame.setVisibility(View.GONE);
        this.fragment.gridView.setVisibility(View.VISIBLE);
        AnimationHelper.slideIn(this.fragment.gridView, 500L);
    }
}
