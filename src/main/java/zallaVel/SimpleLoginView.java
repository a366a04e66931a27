/*
 * Fills the screen with a centred logo box sized from the display and a white label below it that
 * cycles through the connecting text with zero to three trailing dots. The constructor builds the
 * layout and shows the first frame; each tick from the Ticker driver advances the label one frame
 * and wraps after the last.
 */
package zallaVel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.Main.Ticker;
import com.xl.in.xlgo.R;

public class SimpleLoginView extends LinearLayout implements Ticker
{
	public String title = null;
	String [] dotFrames = null;
	int frameIndex = 0;
	ImageView logoView = null;
	TextView dotsLabel;

	public SimpleLoginView(final Context context)
	{
		super(context);
		title = context.getResources().getString(R.string.connecting_device);
		// Four frames, index 0 to 3; tick's wrap test depends on exactly this count.
		dotFrames = new String[] {title, title + ".", title + "..", title + "..."};
		this.setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
		LinearLayout logoGroup = new LinearLayout(context);
		logoGroup.setOrientation(LinearLayout.VERTICAL);
		logoGroup.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);

		/*calculate logorect*/
		Resources    resources   = getResources();
		DisplayMetrics dm        = resources.getDisplayMetrics();
		int panelWidth           = dm.widthPixels;
		int panelHeight          = dm.heightPixels;
		int logoRectWidth          = 0;
		int logoRectHeight         = 0;
		int bottomSpace            = 0;

		// Portrait sizes the box from the height, landscape from the width, both at a 48:80
		// width-to-height ratio. For 1080x1920: height 1440, width 1440*48/80 = 864, bottom
		// padding 180; for 1920x1080: width 640, height 640*80/48 = 1066 after integer truncation,
		// no padding.
		if(panelWidth < panelHeight){
			logoRectHeight = panelHeight * 3 / 4;
			logoRectWidth  = logoRectHeight * 48 / 80;
			bottomSpace    = logoRectHeight / 8;
		}
		else{
			logoRectWidth  = panelWidth / 3;
			logoRectHeight = logoRectWidth * 80 / 48;
			bottomSpace    = 0;
		}
		LinearLayout.LayoutParams glLayoutParams = new LinearLayout.LayoutParams(logoRectWidth, logoRectHeight);
		logoGroup.setLayoutParams(glLayoutParams);
		this.setPadding(0, 0, 0, bottomSpace);

		ImageView logoImage = new ImageView(context);
	    logoImage.setImageResource(R.drawable.splish_icon);
	    logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		logoGroup.addView(logoImage, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	    this.setBackgroundColor(0xFF014DA1);
	    this.addView(logoGroup);

		dotsLabel = new TextView(context);
	    LayoutParams txtLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    txtLayoutParams.gravity      = ( Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
	    dotsLabel.setText(dotFrames[0]);
	    dotsLabel.setLayoutParams(txtLayoutParams);
	    dotsLabel.setTextSize(15.0f);
	    dotsLabel.getPaint().setFakeBoldText(true);
	    dotsLabel.setTextColor(Color.WHITE);
	    this.addView(dotsLabel);


	}

	@Override
	public final void tick() {
		// Shows the current frame before advancing, so the first tick repeats frame 0 already set
		// in the constructor.
		dotsLabel.setText(dotFrames[frameIndex]);
		frameIndex++;
		if(frameIndex > 3){
			frameIndex = 0;
		}
	}

}
