/*
 * Selects the second of two segments and deselects the first, then reports index 1 to the listener
 * if one is set. A click while the second is already selected does nothing.
 */
package com.sydalia.ui.common;

import android.view.View;

final class SegmentSecondClickListener implements View.OnClickListener {
    final SegmentView segment;

    SegmentSecondClickListener(SegmentView segment) {
        this.segment = segment;
    }

    @Override
    public final void onClick(View v) {
        if (!segment.secondSegment.isSelected()) {
            segment.secondSegment.setSelected(true);
            segment.firstSegment.setSelected(false);
            if (segment.segmentListener != null) {
                segment.segmentListener.onSelect(1);
            }
        }
    }
}
