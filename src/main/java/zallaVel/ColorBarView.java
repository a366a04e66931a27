/*
 * Builds a clickable strip painted in one color, keeping that color and an integer tag and handing
 * both to a ColorTouchListener for its touches.
 */
package zallaVel;

import android.content.Context;
import android.widget.LinearLayout;

public final class ColorBarView extends LinearLayout{

	boolean enabled = true;
	int     color;
	int     tag;
	
	public ColorBarView(Context context, int color, int tag){
		super(context);
		this.color = color;
		this.tag   = tag;
		this.setClickable(true);
		this.setBackgroundColor(color);
		this.setOnTouchListener(new ColorTouchListener(this, tag, color));
	}	
}
