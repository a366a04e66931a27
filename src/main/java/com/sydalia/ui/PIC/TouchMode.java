/*
 * Selects what ZoomPanTouchListener does with a drag: ZOOM scales, PAN moves.
 */
package com.sydalia.ui.PIC;

public enum TouchMode
{
  PAN, ZOOM;

  private TouchMode() {}
}
