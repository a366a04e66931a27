/*
 * Builds the NAT settings screen with a Symmetric/Cone radio choice and an apply button. It then
 * loads the current mode on a background thread (NatFetchTask) behind a blocking wait dialog.
 * showNatMode turns a loaded mode string into the checked radio button. refresh starts
 * SaveNatSettingTask in the same way.
 */
package style2;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.common.ViewFactory;
import com.sydalia.ui.style.Theme;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SettingNATLayout extends MTSCmnLayout_WithScroll implements Updatable {

	LinearLayout contentLayout;
	/**
	 * Taken from positions 3 and 4 of the list that ViewFactory.createRadioRow returns; position 0
	 * is the row itself.
	 */
	RadioButton symmetricButton, coneButton;
	
	@Override
	public final void init() {
		
	}
	/**
	 * Starts at 15 and is replaced in the constructor by the size that ViewFactory fits to the
	 * sample string and a 70dp width.
	 */
	int textSize=15;
	@Override
	public final void attachActionBar(ActionBar bar) {
		bar.setTitle("NAT Settings");
	}
	
	public final void refresh() {
		Context context=getContext();
		String msg=context.getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(context);
		new Thread(new SaveNatSettingTask(this)).start();
	}

	public SettingNATLayout(Context context) {
		super(context);

		String Msg="-RESET  FACTORY DEFAULT SETTING-";
		
		int Width=AppUtils.dpToPx(getContext(), 70);
		textSize = ViewFactory.fitTextSizeInWidth(getContext(), textSize, Width, Msg);
		Paint p = new Paint();
		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setTextSize(AppUtils.spToPx(getContext(), textSize));
		float pixelWidth=p.measureText("NAT MODE :");
		// The static labelWidth, shared by every instance, gets the bold width of "NAT MODE :"
		// plus 10dp, rounded by adding 0.5F. The radio row below is given the bare pixelWidth
		// instead.
		labelWidth = (int) (AppUtils.dpToPx(getContext(), 10) + pixelWidth + 0.5F);
		
		int padding = AppUtils.dpToPx(getContext(), 10);

		
		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams vParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.setPadding(padding, padding, padding, padding);
		contentLayout.setLayoutParams(vParam);
		
		this.addView(contentLayout);
		
		TextView info = new TextView(getContext());
		info.setTextSize(13.0F);
		info.setTextColor(Color.BLACK);
		info.setText("Symmetric NAT is often deployed in gateways where higher security requirements exist.Cone NAT provides lower security,but it allows some applications to perform correctly and is more compatible with consumer applications, including applications on gaming devices.");

		
		contentLayout.addView(info);
		
		ArrayList list=ViewFactory.createRadioRow(getContext(), (int)pixelWidth, "NAT Mode", "Symmetric", "Cone", textSize);
		ViewGroup radioRow = (ViewGroup) list.get(0);
		symmetricButton=(RadioButton) list.get(3);
		coneButton=(RadioButton) list.get(4);
		contentLayout.addView(radioRow);
		
		LinearLayout rowApply=new LinearLayout(getContext());
		rowApply.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		AppUtils.setMatchWidthWrapHeight(rowApply);
		TextView apply= Theme.createButton(getContext());
		apply.setText(RouterConfig.getStringRes(getContext(),R.string.apply));
		
		AppUtils.setWrapContent(apply);
		rowApply.setGravity(Gravity.RIGHT);
		rowApply.addView( apply);
		contentLayout.addView(rowApply);
		apply.setOnClickListener(new NatClickListener(this));
			
		// Existing dialogs are cleared so only the wait dialog shows while NatFetchTask runs.
		DialogHelper.dismissAll();
		Context  context2=getContext();
		String msg2=context2.getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(context2);
		new Thread(new NatFetchTask(this)).start();
		
	}

	// "1" selects Cone NAT, anything else Symmetric NAT.
	static void showNatMode(SettingNATLayout layout, String mode) {
		// mode must be non-null because equals is called on it; "0", an empty string or any other
		// text all check Symmetric.
		if (mode.equals("1")) {
			layout.coneButton.setChecked(true);
		} else {
			layout.symmetricButton.setChecked(true);
		}
	}

	public static int labelWidth = 20;
	
}
