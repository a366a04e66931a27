/*
 * Swaps a StyledButton's background while it is pressed: a touch down shows a rounded, stroked
 * pressed drawable, and an up or cancel restores the normal one. Every path returns false, so the
 * view's own click handling still receives each event.
 */
package style2;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.sydalia.ui.AppUtils;

final class ButtonTouchListener implements View.OnTouchListener{

	final StyledButton tv;
	ButtonTouchListener(StyledButton tv) {
		this.tv = tv;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// While a touch gate is attached and its state is non-zero, the background is not changed
		// at all.
		if (tv.touchGate != null
				&& tv.touchGate.getState() != 0){
			return false;
	}
    if (e.getAction() == MotionEvent.ACTION_DOWN) {
           // The pressed drawable is built once and cached on the button, so later presses reuse
           // it.
           if (tv.pressedBackground == null) {
         GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(tv.cornerRadius);
         gd.setStroke( AppUtils.dpToPx( tv.getContext(), 2), tv.strokeColor);
               gd.setColor(tv.pressedColor);
        tv.pressedBackground = gd;
          }
           AppUtils.setBackgroundCompat(tv,
              tv.pressedBackground);
       } else if (e.getAction() == MotionEvent.ACTION_UP
              || e.getAction() == MotionEvent.ACTION_CANCEL) {
           AppUtils.setBackgroundCompat(tv,
            		tv.getNormalBackground());
}
   return false;
   }
}
