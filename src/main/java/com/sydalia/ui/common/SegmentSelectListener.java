/*
 * Receives a segment index on change: 0 for the first, 1 for the second.
 */
package com.sydalia.ui.common;

public interface SegmentSelectListener {
    public void onSelect(final int index);
}
