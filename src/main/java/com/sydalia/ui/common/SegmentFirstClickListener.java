/*
 * Selects the first of two segments and deselects the second, then reports index 0 to the listener
 * if one is set. A click while the first is already selected does nothing.
 */
package com.sydalia.ui.common;

import android.view.View;

final class SegmentFirstClickListener implements View.OnClickListener {
    final SegmentView segment;

    SegmentFirstClickListener(SegmentView segment) {
        this.segment = segment;
    }

    @Override
    public final void onClick(View v) {
        if (!segment.firstSegment.isSelected()) {
            segment.firstSegment.setSelected(true);
            segment.secondSegment.setSelected(false);
            if (segment.segmentListener != null) {
                segment.segmentListener.onSelect(0);
            }
        }
    }
}
