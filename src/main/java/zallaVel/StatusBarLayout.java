/*
 * Builds a horizontal status strip: unless Theme.brand matches one vendor, a card image and a
 * hidden insert hint, then a right-aligned row holding a prefix label, stacked value and unit
 * labels, three stacked line labels, a hidden status group and a card label showing one glyph.
 * Text sizes start from sp bases scaled by MetroMainAct.getHeightScale, the value views use a font
 * loaded from assets, and the hint is sized to fit the width left over. The constructor only
 * builds and styles views; taps on the strip go to a PinPukClickListener given this layout.
 */
package zallaVel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.common.ViewFactory;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

public class StatusBarLayout extends LinearLayout
{
	/**
	 * Each is decoded from a two-byte array as UTF-16 in the constructor and stays null if that
	 * throws.
	 */
	String              encodedLabelA;
	String              encodedLabelB;
	boolean             hasSim           = false;
	int                 textColor        = Color.DKGRAY;
	int                 backgroundColor  = 0xFF22FF22;
	int                 accentColor      = 0xFF22FF22;
	/**
	 * Base sizes in sp, multiplied by the height scale and truncated in the constructor;
	 * insertTextSize is then replaced by a fitted size.
	 */
	int                 insertTextSize   = 15;
	int                 labelTextSize    = 15;
	int                 unitTextSize     = 12;
	int                 valueTextSize    = 30;
	int                 cardTextSize     = 30;
	ImageView           simIcon;
	TextView            insertHint;
	TextView            prefixLabel;
	TextView            lineLabel1;
	TextView            lineLabel2;
	TextView            lineLabel3;
	FrameLayout         statusGroup;
	TextView            statusLabel1;
	TextView            statusLabel2;
	TextView            cardLabel;
	TextView 		    valueLabel1;
	TextView 		    valueLabel2;
	TextView 		    unitLabel ;

	/**
	 * Nine strings that start empty rather than null.
	 */
	String pendingText1    =  "";
	String pendingText2    =  "";
	String pendingText3    =   "";
	String pendingText4    =   "";
	String pendingText5    =   "";
	String pendingText6    =   "";
	String pendingText7    =   "";
	String pendingText8    =   "";
	String pendingText9    =   "";

	public StatusBarLayout(Context context){
		super(context);
		// 3dp times the height factor, truncated; it pads both sides of the value group and is
		// subtracted twice when fitting the hint.
		int unitPadding = (int)(AppUtils.dpToPx(getContext(), 3) * MetroMainAct.getHeightScale(getContext()));
		int outsidePadding  =  AppUtils.dpToPx(getContext(), 6);
		LayoutParams lp = AppUtils.setMatchWidthWrapHeight(StatusBarLayout.this);
		lp.setMargins(outsidePadding, 0, outsidePadding, 0);

		float factor        = MetroMainAct.getHeightScale(getContext());
		// Truncating cast: with a factor of 1.3, 15 becomes 19 (from 19.5) and 30 becomes 39.
		insertTextSize      = (int)(insertTextSize * factor);
		labelTextSize       = (int)(labelTextSize * factor);
		unitTextSize        = (int)(unitTextSize * factor);
		valueTextSize       = (int)(valueTextSize * factor);
		cardTextSize        = (int)(cardTextSize * factor);

		// A decoding failure is only printed; construction goes on with the labels left null.
		try{
			byte []bytesA = {0x01, 0x53};
			encodedLabelA = new String(bytesA, "UTF-16");

			byte []bytesB = {0x01, 0x78};
			encodedLabelB = new String(bytesB, "UTF-16");
		}
		catch(Exception ex){ex.printStackTrace();}
		StatusBarLayout.this.setGravity(Gravity.CENTER_VERTICAL);
		Resources res = context.getResources();
		DisplayMetrics dmc   = res.getDisplayMetrics();
		// The card image and insert hint exist only when the brand differs from the one checked
		// here; otherwise insertHint stays null, which the null check before styling it relies on.
		if(Theme.brand!=Vendor.COMMON1_HAIER_SMART)
		{
			simIcon = new ImageView(context);
			// The asset drawable is loaded with a width argument of a third of the screen width
			// and set as the image view's background.
			BitmapDrawable simDrawable = AppUtils.loadAssetDrawableWidth(getContext(), "res/smartfren_haier/smartfren4gLTE.png", dmc.widthPixels / 3);
			AppUtils.setBackgroundCompat(simIcon, simDrawable);
			this.addView(simIcon);
			insertHint = new TextView(context);
			insertHint.setVisibility(View.GONE);
			this.addView(insertHint);
		}
		LinearLayout labelGroup = new LinearLayout(getContext());
		labelGroup.setOrientation(LinearLayout.HORIZONTAL);
		AppUtils.setMatchWidthWrapHeight(labelGroup);
		labelGroup.setGravity(Gravity.RIGHT| Gravity.CENTER_VERTICAL);

		prefixLabel = new TextView(context);
		prefixLabel.setTextSize(labelTextSize);
		labelGroup.addView(prefixLabel);
		Typeface tf         = Typeface.createFromAsset(context.getAssets(), "font/dinreg.ttf");
		// A FrameLayout so the two value labels and the unit label share one slot, drawn over each
		// other, with unitPadding on both sides.
		FrameLayout  valueLayout = new FrameLayout(getContext());

		valueLabel1 = new TextView(getContext());
		valueLayout.setPadding(unitPadding, 0, unitPadding, 0);
		valueLabel1.setTextColor(Color.WHITE);
		valueLabel1.setTypeface(tf);
		valueLabel1.setTextSize(valueTextSize);
		valueLayout.addView(valueLabel1);

		valueLabel2 = new TextView(getContext());
		valueLabel2.setTextColor(Color.WHITE);
		valueLabel2.setTypeface(tf);
		valueLabel2.setTextSize(valueTextSize);
		valueLayout.addView(valueLabel2);

		unitLabel = new TextView(getContext());
		unitLabel.setTextColor(0xFF00BBFF);
		unitLabel.setTypeface(tf);
		unitLabel.setTextSize(unitTextSize);
		unitLabel.setPadding(0, AppUtils.spToPx(getContext(), 4), 0, 0);
		unitLabel.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		valueLayout.addView(unitLabel);

		labelGroup.addView(valueLayout);
		// Three more labels stacked over each other in one FrameLayout slot.
		FrameLayout  lineGroup = new FrameLayout(getContext());

		lineLabel1 = new TextView(context);
		lineLabel1.setTypeface(tf);
		lineLabel1.setTextSize(valueTextSize);
		lineGroup.addView(lineLabel1);
		lineLabel2 = new TextView(context);
		lineLabel2.setTypeface(tf);
		lineLabel2.setTextSize(valueTextSize);
		lineGroup.addView(lineLabel2);
		lineLabel3 = new TextView(context);
		lineLabel3.setTypeface(tf);
		lineLabel3.setTextSize(valueTextSize);
		lineGroup.addView(lineLabel3);
		labelGroup.addView(lineGroup);

		// The local and the field name the same group; it starts GONE so it takes no room in the
		// row.
		FrameLayout statusGroup = new FrameLayout(getContext());
		this.statusGroup        = statusGroup;
		this.statusGroup.setVisibility(View.GONE);
		statusLabel1 = new TextView(context);
		statusLabel1.setTypeface(tf);
		statusLabel1.setTextSize(valueTextSize);
		statusGroup.addView(statusLabel1);
		statusLabel2 = new TextView(context);
		statusLabel2.setTypeface(tf);
		statusLabel2.setTextSize(valueTextSize);
		statusGroup.addView(statusLabel2);
		labelGroup.addView(statusGroup);

		cardLabel = new TextView(context);
		cardLabel.setTypeface(tf);
		cardLabel.setTextSize(cardTextSize);
		labelGroup.addView(cardLabel);
		String cardText = String.copyValueOf(new char[]{(char)0x00D3});
		cardLabel.setTextColor(textColor);
		cardLabel.setText(cardText);
		float textWidth     = cardLabel.getPaint().measureText(cardText);
		// Width left for the hint: screen width minus four times the card glyph width, 12dp and
		// both unit paddings; e.g. 1080 - 4*40 - 36 - 2*10 = 864 px when the glyph is 40 px and
		// 12dp is 36 px.
		float  maxWidth     = dmc.widthPixels - textWidth * 4 - AppUtils.dpToPx(getContext(), 12) - unitPadding * 2;
		int maxFitSize      = ViewFactory.fitTextSize(getContext(), labelTextSize, (int)maxWidth, res.getString(R.string.w_needsmartfren4gcard));

		insertTextSize      = maxFitSize;

		if(insertHint!=null)
		{
			insertHint.setTextColor(Color.RED);
			insertHint.setTextSize(insertTextSize);
			insertHint.setText("Please Insert Examplenet 4G Card" + "    ");
		}

		prefixLabel.setTextSize(labelTextSize);
		this.addView(labelGroup);
		this.setFocusableInTouchMode(true);
		// Focusable in touch mode, with taps handled by a PinPukClickListener built with this
		// layout.
		this.setOnClickListener(new PinPukClickListener(this));
	}
}
