/*
 * Builds a two-column tile menu as a horizontal LinearLayout, with tile captions from string
 * resources and icons applied by IconLoader. The constructor may first swap the shared static
 * colour set for one brand. It then fills a left column (personal, connection, status, about) and
 * a right column (wifi disk, fota, setting). Tile widths come from two thirds of the display
 * width, while icon sizes use the full width times the activity's scale. setLoggedIn keeps the
 * personal tile's caption in step with a login flag, and onTouchEvent stops touches from reaching
 * whatever lies behind the menu.
 */
package zallaVel;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

public class MainMetro_Cpy extends LinearLayout
	implements View.OnClickListener
{
	public static final String connectionStateNames[] = {
		"static ip disconnected",
		"static ip connected",
		"dhcp client disconnected",
		"dhcp client connected",
		"pppoe disconnected",
		"pppoe connected",
		"modem initializing",
		"modem dialing",
		"modem disconnected",
		"modem connected"
	};
	public static final String connectionTypeNames[] = {
		"Static IP",
		"DHCP Client",
		"PPPoE",
		"Mobile Network"
	};
	public static final String switchStateNames[] = {
		"Off",
		"On",
		"Not exist"
	};
	
	/**
	 * Colours are public, static and mutable, and the constructor may overwrite the first eight.
	 * Every instance built afterwards, and any other reader of these fields, then sees the new
	 * values. The fota and about pairs are never changed here.
	 */
	public static int wifiDiskBgColor = 0xfff58b3d;
	public static int wifiDiskTextColor = 0xff9b5623;
	public static int connectionBgColor = 0xff2c3d4d;
	public static int accentBgColor = 0xff1c2732;
	public static int statusBgColor = 0xff807f84;
	public static int offlineColor = 0xff5d5d5f;
	public static int profileBgColor = 0xffc3232f;
	public static int profileTextColor = 0xffa3242e;
	public static int fotaBgColor = 0xfff37b3f;
	public static int fotaTextColor = 0xfff75a0c;
	public static int aboutBgColor = 0xff54b450;
	public static int aboutTextColor = 0xff37a532;
	
	/**
	 * 0xff equals neither 0 nor 1, so the first setLoggedIn call always sets the caption,
	 * whichever flag it gets.
	 */
	int loggedInState = 0xff;
	
	LinearLayout leftColumn;
	
	TextView loginLabel;
	ColorBarView personalButton;
	
	ColorBarView statusButton;
	ColorBarView aboutButton;
	
	ColorBarView connectionButton;
	TextView connectionValue;
	TextView connectionDetail;
	
	/**
	 * Holds a hidden, empty label. Both the status and about tiles assign a new label to it, so
	 * after construction it refers to the one in the about tile.
	 */
	TextView hiddenValue;
	
	LinearLayout rightColumn;

	TextView wifiDiskLabel;
	ColorBarView wifiDiskButton;
	TextView fotaLabel;
	ColorBarView fotaButton;
	TextView settingLabel;
	ColorBarView settingButton;
	
	
	/**
	 * An instance method because the size needs getContext(): 12 scaled pixels multiplied by the
	 * activity's height scale, white and centred.
	 */
	private void styleLabel(TextView auc) {
		auc.setTextColor(Color.WHITE);
		auc.setTextSize(12 * MetroMainAct.getHeightScale(getContext()));
		auc.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	}
	
	
	public MainMetro_Cpy(Context context) {
		super(context);
		ViewGroup.LayoutParams mlp;
		
		// Runs before any tile is built, because the tiles read the colour fields as they are
		// created. The overwrite outlives this instance, since the fields are static.
		if (Theme.brand == Vendor.COMMON1_HAIER_SMART) {
			wifiDiskBgColor = 0xff517d8a;
			wifiDiskTextColor = 0xff406a7a;
			connectionBgColor = 0xff00796b;
			accentBgColor = 0xff00685c;
			statusBgColor = 0xff608d7b;
			offlineColor = 0xff507c6a;
			profileBgColor = 0xff388e3a;
			profileTextColor = 0xff277c2a;
		}
		
		mlp = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, 
			ViewGroup.LayoutParams.MATCH_PARENT
			);
		setLayoutParams(mlp);
		setOrientation(HORIZONTAL);
		
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		// Tile widths use two thirds of the display width: a 1080-pixel screen gives swu = 720.
		int swu = dm.widthPixels * 2 / 3;
		
		int shu = dm.heightPixels;
		
		int mr = AppUtils.dpToPx(getContext(), 6);
		
		leftColumn = new LinearLayout(getContext());
		leftColumn.setOrientation(LinearLayout.VERTICAL);
		// Equal-weight columns. Each column's inner margin is a fixed 3 dp, so the columns sit 6
		// dp apart.
		mlp = new LinearLayout.LayoutParams(
				0, 
				ViewGroup.LayoutParams.MATCH_PARENT,
				0.5f
				);
		
		((LinearLayout.LayoutParams)mlp).setMargins(mr, mr, AppUtils.dpToPx(getContext(), 3), mr);
		
		leftColumn.setLayoutParams(mlp);
		

		
		
		
		
		DisplayMetrics dm1 = getContext().getResources().getDisplayMetrics();
		int swu1 = dm1.widthPixels;
		int shu1= dm1.heightPixels;
		AppUtils.dpToPx(getContext(), 6);
		
		ColorBarView sb2 = new ColorBarView(getContext(), profileBgColor, profileTextColor);
		sb2.setGravity(Gravity.CENTER);
		sb2.setOrientation(LinearLayout.VERTICAL);
		sb2.setOnClickListener(this);
		
		{
			// icon edge scales with the screen width and the activity's icon scale
			int ic = (int)(swu1 * 326 / 2048 * MetroMainAct.getScale());
			// The integer quotient is taken before scaling: for width 1080, 1080 * 326 / 2048 =
			// 171, which is then multiplied by MetroMainAct.getScale() and truncated. Icons use
			// the full display width, not swu.
			ImageView irv = new ImageView(getContext());
			IconLoader.applyIcon(irv, MenuType.usr.ordinal());
			mlp = new LinearLayout.LayoutParams(
					ic, 
					ic
					);
			irv.setLayoutParams(mlp);
			sb2.addView(irv);
		}
		
		
		// loginLabel stays empty until setLoggedIn is first called.
		loginLabel = new TextView(getContext());
		styleLabel(loginLabel);
		sb2.addView(loginLabel);
		
		{
			personalButton = sb2;
			
			// With swu 720 and mr 18, cwidth = (720 - 54) / 2 = 333. Then 333 * 2 / 3 = 222, and
			// 222 * 3 / 2 = 333, so the tile comes out square. Rounding can leave it a pixel
			// short: cwidth 334 gives a height of 333.
			int cwidth = (swu - mr * 3) / 2;
			int cheight = (int)(cwidth * 2 / 3) * 3 / 2;
			
			mlp = new LinearLayout.LayoutParams(
					cwidth,
					cheight
					);
			sb2.setLayoutParams(mlp);
		}
		
		leftColumn.addView(sb2);
		
		OccupyView space1 = new OccupyView(getContext());
		mlp = new LinearLayout.LayoutParams(
				(swu - mr * 3) / 2,
				mr
				);
		space1.setLayoutParams(mlp);
		leftColumn.addView(space1);
		
		{
			DisplayMetrics dm2 = getContext().getResources().getDisplayMetrics();
			int swu2 = dm2.widthPixels;
			int shu2= dm2.heightPixels;
			AppUtils.dpToPx(getContext(), 6);
			int ic = (int)(swu2 * 326 / 2048 * MetroMainAct.getScale());
			
			
			// The connection tile uses connectionBgColor, which the brand branch may have
			// replaced.
			ColorBarView sb = new ColorBarView(getContext(), connectionBgColor, accentBgColor);
			sb.setGravity(Gravity.CENTER);
			sb.setOrientation(LinearLayout.VERTICAL);
			sb.setOnClickListener(this);
			{
				ImageView irv = new ImageView(getContext());
				IconLoader.applyIcon(irv, MenuType.conn.ordinal());
				mlp = new LinearLayout.LayoutParams(
						ic, 
						ic
						);
				
				irv.setLayoutParams(mlp);
				sb.addView(irv);
			}
			
			
			{
				final TextView auc = new TextView(getContext());
				auc.setText(RouterConfig.getStringRes(getContext(), R.string.leftmenu_connection));
				styleLabel(auc);
				sb.addView(auc);
			}
			{
				connectionValue = new TextView(getContext());
				connectionValue.setText("");
				styleLabel(connectionValue);
				sb.addView(connectionValue);
			}
			{
				connectionDetail = new TextView(getContext());
				connectionDetail.setText("");
				styleLabel(connectionDetail);
				sb.addView(connectionDetail);
			}
			
			// Value and detail labels start empty and GONE, so only the icon and caption take
			// space.
			connectionValue.setVisibility(View.GONE);
			connectionDetail.setVisibility(View.GONE);
			
			connectionButton = sb;
			
			// Connection, status and about all have height 0 and weight 0.5. Once the personal
			// tile and the three spacers take their fixed heights, each of the three gets a third
			// of what is left.
			mlp = new LinearLayout.LayoutParams(
					(swu - mr * 3) / 2,
					0,
					0.5f
					);
			sb.setLayoutParams(mlp);
			
			leftColumn.addView(sb);
		}
				
		OccupyView space2 = new OccupyView(getContext());
		mlp = new LinearLayout.LayoutParams(
				(swu - mr * 3) / 2,
				mr
				);
		space2.setLayoutParams(mlp);
		leftColumn.addView(space2);
		{
			DisplayMetrics dm2 = getContext().getResources().getDisplayMetrics();
			int swu2 = dm2.widthPixels;
			int shu2= dm2.heightPixels;
			AppUtils.dpToPx(getContext(), 6);
			int ic = (int)(swu2 * 326 / 2048 * MetroMainAct.getScale());
			
			
			ColorBarView sb = new ColorBarView(getContext(), statusBgColor, accentBgColor);
			sb.setGravity(Gravity.CENTER);
			sb.setOrientation(LinearLayout.VERTICAL);
			sb.setOnClickListener(this);
			{
				ImageView irv = new ImageView(getContext());
				IconLoader.applyIcon(irv, MenuType.status.ordinal());
				mlp = new LinearLayout.LayoutParams(
						ic, 
						ic
						);
				
				irv.setLayoutParams(mlp);
				sb.addView(irv);
			}
			
			{
				final TextView auc = new TextView(getContext());
				auc.setText(RouterConfig.getStringRes(getContext(), R.string.leftmenu_status));
				styleLabel(auc);
				sb.addView(auc);
			}
			{
				hiddenValue = new TextView(getContext());
				hiddenValue.setText("");
				styleLabel(hiddenValue);
				sb.addView(hiddenValue);
			}
			
			hiddenValue.setVisibility(View.GONE);
			
			statusButton = sb;
			
			mlp = new LinearLayout.LayoutParams(
					(swu - mr * 3) / 2,
					0,
					0.5f
					);
			sb.setLayoutParams(mlp);
			
			leftColumn.addView(sb);
		}
		
		OccupyView space3 = new OccupyView(getContext());
		mlp = new LinearLayout.LayoutParams(
				(swu - mr * 3) / 2,
				mr
				);
		space3.setLayoutParams(mlp);
		leftColumn.addView(space3);
		
		{
			DisplayMetrics dm2 = getContext().getResources().getDisplayMetrics();
			int swu2 = dm2.widthPixels;
			int shu2= dm2.heightPixels;
			int ic = (int)(swu2 * 326 / 2048 * MetroMainAct.getScale());
			
			
			ColorBarView sb = new ColorBarView(getContext(), aboutBgColor, aboutTextColor);
			sb.setGravity(Gravity.CENTER);
			sb.setOrientation(LinearLayout.VERTICAL);
			sb.setOnClickListener(this);
			{
				ImageView irv = new ImageView(getContext());
				IconLoader.applyIcon(irv, MenuType.about.ordinal());
				mlp = new LinearLayout.LayoutParams(
						ic, 
						ic
						);
				
				irv.setLayoutParams(mlp);
				sb.addView(irv);
			}
			
			{
				final TextView auc = new TextView(getContext());
				auc.setText(RouterConfig.getStringRes(getContext(), R.string.about));
				styleLabel(auc);
				sb.addView(auc);
			}
			{
				// Reassigns hiddenValue, so the status tile's hidden label is no longer reachable
				// through the field but stays in that tile.
				hiddenValue = new TextView(getContext());
				hiddenValue.setText("");
				styleLabel(hiddenValue);
				sb.addView(hiddenValue);
			}
			
			hiddenValue.setVisibility(View.GONE);
			
			aboutButton = sb;
			
			mlp = new LinearLayout.LayoutParams(
					(swu - mr * 3) / 2,
					0,
					0.5f
					);
			sb.setLayoutParams(mlp);
			
			leftColumn.addView(sb);
		}
		
		
		
		addView(leftColumn);
		
		
		{
			DisplayMetrics dm4 = getContext().getResources().getDisplayMetrics();
			// The right column recomputes two thirds of the width for its own tile sizes.
			int swu4 = dm4.widthPixels * 2 / 3;
			int shu4 = dm4.heightPixels;
			
			int mr4 = AppUtils.dpToPx(getContext(), 6);
			rightColumn = new LinearLayout(getContext());
			rightColumn.setOrientation(LinearLayout.VERTICAL);
			mlp = new LinearLayout.LayoutParams(
					0, 
					ViewGroup.LayoutParams.MATCH_PARENT,
					0.5f
					);
			((LinearLayout.LayoutParams)mlp).setMargins(AppUtils.dpToPx(getContext(), 3), mr4, mr4, mr4);
			
			rightColumn.setLayoutParams(mlp);
			
			
			DisplayMetrics dm5 = getContext().getResources().getDisplayMetrics();
			int swu5 = dm5.widthPixels;
			int shu5 = dm5.heightPixels;
			int ic = (int)(swu5 * 326 / 2048 * MetroMainAct.getScale());
			AppUtils.dpToPx(getContext(), 6);
			
			ColorBarView sb3 = new ColorBarView(getContext(), wifiDiskBgColor, wifiDiskTextColor);
			sb3.setGravity(Gravity.CENTER);
			sb3.setOrientation(LinearLayout.VERTICAL);
			sb3.setOnClickListener(this);
			
			{
				ImageView irv = new ImageView(getContext());
				IconLoader.applyIcon(irv, MenuType.wifidisk.ordinal());
				mlp = new LinearLayout.LayoutParams(
						ic, 
						ic
						);
				irv.setLayoutParams(mlp);
				sb3.addView(irv);
			}
			
			
			wifiDiskLabel = new TextView(getContext());
			wifiDiskLabel.setText(RouterConfig.getStringRes(getContext(), R.string.leftmenu_wifidisk));
			styleLabel(wifiDiskLabel);
			sb3.addView(wifiDiskLabel);
			
			wifiDiskButton = sb3;
			
			// With swu4 720 and mr4 18, cwidth is 333 and cheight = 333 * 3 / 2 = 499, making the
			// tile half again as tall as it is wide.
			int cwidth = (swu4 - mr4 * 3) / 2;
			int cheight = (int)(cwidth) * 3 / 2;
			
			mlp = new LinearLayout.LayoutParams(
					cwidth,
					cheight
					);
			sb3.setLayoutParams(mlp);
			rightColumn.addView(sb3);
			
			OccupyView space4 = new OccupyView(getContext());
			mlp = new LinearLayout.LayoutParams(
					cwidth,
					mr4
					);
			space4.setLayoutParams(mlp);
			rightColumn.addView(space4);
			
			
			{
				DisplayMetrics dm6 = getContext().getResources().getDisplayMetrics();
				int swu6 = dm6.widthPixels;
				int shu6= dm6.heightPixels;
				AppUtils.dpToPx(getContext(), 6);
				int ic2 = (int)(swu6 * 326 / 2048 * MetroMainAct.getScale());
				
				
				ColorBarView sb7 = new ColorBarView(getContext(), fotaBgColor, fotaTextColor);
				sb7.setGravity(Gravity.CENTER);
				sb7.setOrientation(LinearLayout.VERTICAL);
				sb7.setOnClickListener(this);
				
				{
					ImageView irv = new ImageView(getContext());
					IconLoader.applyIcon(irv, MenuType.fota.ordinal());
					mlp = new LinearLayout.LayoutParams(
						ic2, 
						ic2
						);
				
					irv.setLayoutParams(mlp);
					sb7.addView(irv);
				}
				
				
				{
					fotaLabel = new TextView(getContext());
					fotaLabel.setText(RouterConfig.getStringRes(getContext(), R.string.fota));
					styleLabel(fotaLabel);
					sb7.addView(fotaLabel);
				}
				
				fotaButton = sb7;
				// The fota tile spans the column's width and copies the wifi disk tile's height,
				// 499 pixels in the example.
				mlp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					cheight
					);
				
				sb7.setLayoutParams(mlp);
				rightColumn.addView(sb7);
			}
			
			OccupyView space5 = new OccupyView(getContext());
			mlp = new LinearLayout.LayoutParams(
				cwidth,
				mr4
				);
			space5.setLayoutParams(mlp);
			rightColumn.addView(space5);

			
			{
				DisplayMetrics dm6 = getContext().getResources().getDisplayMetrics();
				int swu6 = dm6.widthPixels;
				int shu6= dm6.heightPixels;
				AppUtils.dpToPx(getContext(), 6);
				int ic2 = (int)(swu6 * 326 / 2048 * MetroMainAct.getScale());
				
				
				ColorBarView sb7 = new ColorBarView(getContext(), profileBgColor, profileTextColor);
				sb7.setGravity(Gravity.CENTER);
				sb7.setOrientation(LinearLayout.VERTICAL);
				sb7.setOnClickListener(this);
				{
					ImageView irv = new ImageView(getContext());
					IconLoader.applyIcon(irv, MenuType.setting.ordinal());
					mlp = new LinearLayout.LayoutParams(
							ic2, 
							ic2
							);
					
					irv.setLayoutParams(mlp);
					
					sb7.addView(irv);
				}
				
				{
					settingLabel = new TextView(getContext());
					settingLabel.setText(RouterConfig.getStringRes(getContext(), R.string.leftmenu_setting));
					styleLabel(settingLabel);
					sb7.addView(settingLabel);
				}
				
				settingButton = sb7;
				// As the right column's only weighted child, this tile gets all the height left
				// after the two fixed tiles and two spacers. The 0.5 value alone does not shrink
				// it.
				mlp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						0,
						0.5f
						);
				sb7.setLayoutParams(mlp);
				
				rightColumn.addView(sb7);
			}
			
			addView(rightColumn);
			
		}
		
		// Lets the menu take focus while the device is in touch mode.
		setFocusableInTouchMode(true);
	}

	/**
	 * Changes the caption only when the flag differs from the stored state, so repeated calls with
	 * the same value leave the TextView alone. true shows the logout string and false the login
	 * string.
	 */
	public final void setLoggedIn(boolean loggedIn) {
		int in = loggedIn ? 1: 0;
		if(loggedInState != in) {
			if(in != 0) {
				loginLabel.setText(RouterConfig.getStringRes(getContext(), R.string.leftmenu_userlogout));
			} else {
				loginLabel.setText(RouterConfig.getStringRes(getContext(), R.string.leftmenu_userlogin));
			}
			loggedInState = in;
		}
	}
	
	
	@Override
	public void onClick(View v) {
	}

	// consumes every touch on this view
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true also keeps the rest of the gesture on this view, so views behind the menu
		// never see it. The tiles are clickable children, so they still get their taps first.
		return true;
	}
	
	
	
}
