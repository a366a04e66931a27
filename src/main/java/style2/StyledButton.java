/*
 * Makes a clickable, centered TextView with a rounded background and a 2 dp stroke.
 * getNormalBackground builds the normal drawable on first use and caches it, and
 * ButtonTouchListener swaps in the pressed drawable while a finger is down. The colors and corner
 * radius are stored before the first background is requested, because the drawable reads them when
 * it is built.
 */
package style2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.PressGuard;

public final class StyledButton extends TextView{

   public StyledButton(Context context, 
    		int normalColor, 
    		int pressedColor, 
    		int strokeColor, 
    		int corner){
    	 super(context);
    	this.setClickable(true);

    int p =AppUtils.dpToPx( getContext(), 7);
    int px =AppUtils.dpToPx( getContext(), 10);
    this.setPadding(px, p,px,p);
    this.setGravity(Gravity.CENTER);
      this.cornerRadius = corner;
       this.context = context;
   ready = true;
       if (ready) {
     this.normalColor = normalColor;
    this.pressedColor = pressedColor;
this.strokeColor = strokeColor;
       AppUtils.setBackgroundCompat(this,
    		   getNormalBackground());
           
       this.setOnTouchListener(new ButtonTouchListener(this));
    }
  }

  /**
   * Optional; while it is set and its state is non-zero, presses leave the background unchanged.
   */
  PressGuard touchGate;
       int cornerRadius;
   Context context;

   boolean ready = false;

   Drawable normalBackground;

   /**
    * The cached drawable keeps the colors of its first build, so later changes to normalColor or
    * strokeColor do not show.
    */
   final Drawable getNormalBackground() {
       if (normalBackground == null) {
           GradientDrawable gd = new GradientDrawable();
     gd.setCornerRadius(cornerRadius);
      gd.setStroke( AppUtils.dpToPx(this.getContext(), 2), strokeColor);
     gd.setColor(normalColor);
           normalBackground = gd;
       }
        return normalBackground;
   }

   Drawable pressedBackground;
    int normalColor;
 int pressedColor;
     int strokeColor;
}
