package com.sydalia.ui.openGl;

public final class ScrollState {
    
    // Current scroll offset
    public float scrollOffset = 0;
    
    // Offset added to scrollOffset once a fling is committed
    public float scrollStep;
    // Offset computed while dragging, applied on release
    float targetOffset = 0;
    /**
     * Set once a drag passes 10 px. clearHighlight then copies targetOffset into scrollOffset.
     */
    boolean scrollPending = false;
    
    // Fling state
    public boolean flinging = false;
    public float flingElapsed = 0;
    public float flingVelocity;
    public float flingDecay = 2;
    
    public int pageIndex;
    public int pageCount;
    /**
     * Offsets are in units where 10 equals the view height.
     */
    public float scrollLimit = 0;
    /**
     * Offset drawn in the last frame, in the same units.
     */
    public float position = 0;
    public int width;
    public int height;
    
    // Resets the fling state and its pending step
    final void reset() {
        flinging = false;
        flingElapsed = 0;
        flingVelocity = 0;
        scrollStep = 0;
    }
}
