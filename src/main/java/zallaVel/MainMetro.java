/*
 * Builds a two-column tile menu as a horizontal LinearLayout and passes taps on the tiles to the
 * hosting activity. The constructor does all the layout work. It reads the display width and
 * derives a 6 dp spacing, then fills a left column (personal, status, connection) and a right
 * column (wifi disk, setting), each taking half the row by weight. Tile and icon sizes come from
 * the pixel width, while weighted tiles share whatever height their column has left. All five
 * tiles register this view as their click listener, and onClick tells them apart by identity
 * against the stored fields.
 */
package zallaVel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.OccupyView;

/**
 * Built in code only: the single constructor takes just a Context, so the class cannot be inflated
 * from XML.
 */
public class MainMetro extends LinearLayout
	implements View.OnClickListener
{
	/**
	 * Ten connection state labels keyed by position. Static IP, DHCP client and PPPoE each have
	 * their disconnected entry directly before their connected one, and the last four entries
	 * cover the modem stages.
	 */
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
	/**
	 * Four connection type labels, keyed by position.
	 */
	public static final String connectionTypeNames[] = {
		"Static IP",
		"DHCP Client",
		"PPPoE",
		"Mobile Network"
	};
	/**
	 * Labels for a three-valued switch state, keyed by position.
	 */
	public static final String switchStateNames[] = {
		"Off",
		"On",
		"Not exist"
	};
	
	/**
	 * Tile colours are public, static and mutable. The constructor reads them as it builds each
	 * tile, so a change affects only views created afterwards, and it affects every one of them.
	 */
	public static int wifiDiskBgColor = 0xfff58b3d;
	public static int wifiDiskTextColor = 0xff9b5623;
	public static int connectionBgColor = 0xff2c3d4d;
	public static int accentBgColor = 0xff1c2732;
	public static int statusBgColor = 0xff807f84;
	public static int offlineColor = 0xff5d5d5f;
	public static int profileBgColor = 0xffc3232f;
	public static int profileTextColor = 0xffa3242e;
	
	int loggedInState = 0xff;
	
	LinearLayout leftColumn;
	
	TextView loginLabel;
	ColorBarView personalButton;
	
	ColorBarView statusButton;
	TextView statusValue;
	
	ColorBarView connectionButton;
	TextView connectionValue;
	TextView connectionDetail;
	
	LinearLayout rightColumn;

	TextView wifiDiskLabel;
	ColorBarView wifiDiskButton;
	
	TextView settingLabel;
	ColorBarView settingButton;
	
	
	/**
	 * Shared caption style: white text, 12 scaled pixels (the default unit of
	 * TextView.setTextSize), centred both ways.
	 */
	private static void styleLabel(TextView auc) {
		auc.setTextColor(Color.WHITE);
		auc.setTextSize(12);
		auc.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	}
	
	
	/**
	 * Must be given the activity context, because onClick casts getContext() to MetroMainAct and
	 * any other context makes a tap throw ClassCastException.
	 */
	public MainMetro(Context context) {
		super(context);
		ViewGroup.LayoutParams mlp;
		
		mlp = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, 
			ViewGroup.LayoutParams.MATCH_PARENT
			);
		setLayoutParams(mlp);
		setOrientation(HORIZONTAL);
		
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		int swu = dm.widthPixels;
		int shu = dm.heightPixels;
		
		// Pixel spacing used for column margins, the spacer strips and the tile width formula. The
		// examples below assume it comes out as 18.
		int mr = AppUtils.dpToPx(getContext(), 6);
		
		leftColumn = new LinearLayout(getContext());
		leftColumn.setOrientation(LinearLayout.VERTICAL);
		// Zero width plus weight 0.5, here and on the right column, splits the row's width equally
		// after margins. The inner margin is mr/3, so with mr = 18 this column keeps 6 pixels
		// toward the centre.
		mlp = new LinearLayout.LayoutParams(
				0, 
				ViewGroup.LayoutParams.MATCH_PARENT,
				0.5f
				);
		
		((LinearLayout.LayoutParams)mlp).setMargins(mr, mr, mr/3, mr);
		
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
			// icon edge scales with the screen width
			int ic = swu1 * 326 / 2048;
			// On a 1080-pixel-wide screen, ic = 1080 * 326 / 2048 = 171 after integer division.
			// The asset is loaded at ic by ic, and the ImageView gets the same square size.
			ImageView irv = new ImageView(getContext());
			Drawable id = AppUtils.loadAssetBitmapSize(
				getContext(), "res/smartfren_haier/Personal change small.png", 
				ic, ic
				);
			AppUtils.setBackgroundCompat(irv, id);
			mlp = new LinearLayout.LayoutParams(
					ic, 
					ic
					);
			irv.setLayoutParams(mlp);
			sb2.addView(irv);
		}
		
		
		// loginLabel gets no text in this class, so the personal tile shows only its icon unless
		// text is set from outside.
		loginLabel = new TextView(getContext());
		styleLabel(loginLabel);
		sb2.addView(loginLabel);
		
		{
			personalButton = sb2;
			
			// Two tiles and three gaps are assumed across the full width. With width 1080 and mr
			// 18, cwidth = (1080 - 54) / 2 = 513 and cheight = 513 * 2 / 3 = 342, a 3:2 tile whose
			// height ignores the screen height.
			int cwidth = (swu - mr * 3) / 2;
			int cheight = cwidth * 2 / 3;
			
			mlp = new LinearLayout.LayoutParams(
					cwidth,
					cheight
					);
			sb2.setLayoutParams(mlp);
		}
		
		leftColumn.addView(sb2);
		
		// Spacer strip mr pixels high that separates the stacked tiles.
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
			int ic = swu2 * 326 / 2048;
			
			
			ColorBarView sb = new ColorBarView(getContext(), statusBgColor, accentBgColor);
			sb.setGravity(Gravity.CENTER);
			sb.setOrientation(LinearLayout.VERTICAL);
			sb.setOnClickListener(this);
			{
				ImageView irv = new ImageView(getContext());
				Drawable id = AppUtils.loadAssetBitmapSize(
					getContext(), "res/smartfren_haier/status.png", 
					ic, ic
					);
				AppUtils.setBackgroundCompat(irv, id);
				mlp = new LinearLayout.LayoutParams(
						ic, 
						ic
						);
				
				irv.setLayoutParams(mlp);
				sb.addView(irv);
			}
			
			{
				final TextView auc = new TextView(getContext());
				auc.setText("STATUS");
				styleLabel(auc);
				sb.addView(auc);
			}
			{
				// statusValue starts empty and GONE, so it takes no space in the status tile until
				// its visibility is changed.
				final TextView auc = new TextView(getContext());
				auc.setText("");
				styleLabel(auc);
				sb.addView(auc);
				statusValue = auc;
				statusValue.setVisibility(View.GONE);
			}
			
			statusButton = sb;
			
			// Height 0 with weight 0.5, the same as the connection tile. Once the personal tile
			// and both spacers take their fixed heights, status and connection split the rest of
			// the column equally.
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
			DisplayMetrics dm3 = getContext().getResources().getDisplayMetrics();
			int swu3 = dm3.widthPixels;
			int shu3= dm3.heightPixels;
			int ic = swu3 * 326 / 2048;
			AppUtils.dpToPx(getContext(), 6);
			
			ColorBarView sb = new ColorBarView(getContext(), connectionBgColor, accentBgColor);
			sb.setGravity(Gravity.CENTER);
			sb.setOrientation(LinearLayout.VERTICAL);
			{
				ImageView irv = new ImageView(getContext());
				Drawable id = AppUtils.loadAssetBitmapSize(
					getContext(), "res/smartfren_haier/connection.png", 
					ic, ic
					);
				AppUtils.setBackgroundCompat(irv, id);

				mlp = new LinearLayout.LayoutParams(
						ic, 
						ic
						);
				irv.setLayoutParams(mlp);
				sb.addView(irv);
			}
			
			sb.setOnClickListener(this);
			
			{
				final TextView auc = new TextView(getContext());
				auc.setText("CONNECTION");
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
			// The right column repeats the margin derivation with its own locals. Its inner margin
			// is mr4 / 2, so with mr4 = 18 it keeps 9 pixels toward the centre, and the two
			// columns sit 15 pixels apart.
			DisplayMetrics dm4 = getContext().getResources().getDisplayMetrics();
			int swu4 = dm4.widthPixels;
			int shu4 = dm4.heightPixels;
			
			int mr4 = AppUtils.dpToPx(getContext(), 6);
			rightColumn = new LinearLayout(getContext());
			rightColumn.setOrientation(LinearLayout.VERTICAL);
			mlp = new LinearLayout.LayoutParams(
					0, 
					ViewGroup.LayoutParams.MATCH_PARENT,
					0.5f
					);
			((LinearLayout.LayoutParams)mlp).setMargins(mr4/2, mr4, mr4, mr4);
			
			rightColumn.setLayoutParams(mlp);
			
			
			DisplayMetrics dm5 = getContext().getResources().getDisplayMetrics();
			int swu5 = dm5.widthPixels;
			int shu5 = dm5.heightPixels;
			int ic = swu5 * 326 / 2048;
			AppUtils.dpToPx(getContext(), 6);
			
			ColorBarView sb3 = new ColorBarView(getContext(), wifiDiskBgColor, wifiDiskTextColor);
			sb3.setGravity(Gravity.CENTER);
			sb3.setOrientation(LinearLayout.VERTICAL);
			sb3.setOnClickListener(this);
			
			{
				ImageView irv = new ImageView(getContext());
				Drawable id = AppUtils.loadAssetBitmapSize(
					getContext(), "res/smartfren_haier/wifi_disk chang.png", 
					ic, ic
					);
				AppUtils.setBackgroundCompat(irv, id);;
				mlp = new LinearLayout.LayoutParams(
						ic, 
						ic
						);
				irv.setLayoutParams(mlp);
				sb3.addView(irv);
			}
			
			
			wifiDiskLabel = new TextView(getContext());
			wifiDiskLabel.setText("WIFI DISK");
			styleLabel(wifiDiskLabel);
			sb3.addView(wifiDiskLabel);
			
			wifiDiskButton = sb3;
			
			// Same width formula as the personal tile, but square: with width 1080 and mr4 18, the
			// wifi disk tile is 513 by 513.
			int cwidth = (swu4 - mr4 * 3) / 2;
			int cheight = cwidth;
			
			mlp = new LinearLayout.LayoutParams(
					cwidth,
					cheight
					);
			sb3.setLayoutParams(mlp);
			rightColumn.addView(sb3);
			
			OccupyView space3 = new OccupyView(getContext());
			mlp = new LinearLayout.LayoutParams(
					cwidth,
					mr4
					);
			space3.setLayoutParams(mlp);
			rightColumn.addView(space3);
			
			
			{
				DisplayMetrics dm6 = getContext().getResources().getDisplayMetrics();
				int swu6 = dm6.widthPixels;
				int shu6= dm6.heightPixels;
				AppUtils.dpToPx(getContext(), 6);
				int ic2 = swu6 * 326 / 2048;
				
				// The setting tile reuses the personal tile's colour pair.
				ColorBarView sb7 = new ColorBarView(getContext(), profileBgColor, profileTextColor);
				sb7.setGravity(Gravity.CENTER);
				sb7.setOrientation(LinearLayout.VERTICAL);
				sb7.setOnClickListener(this);
				{
					ImageView irv = new ImageView(getContext());
					Drawable id = AppUtils.loadAssetBitmapSize(
						getContext(), "res/smartfren_haier/setting.png", 
						ic2, ic2
						);
					AppUtils.setBackgroundCompat(irv, id);
					mlp = new LinearLayout.LayoutParams(
							ic2, 
							ic2
							);
					
					irv.setLayoutParams(mlp);
					
					sb7.addView(irv);
				}
				
				{
					settingLabel = new TextView(getContext());
					settingLabel.setText("SETTING");
					styleLabel(settingLabel);
					sb7.addView(settingLabel);
				}
				
				settingButton = sb7;
				// Height 0 with weight 1.0 makes the setting tile, the column's only weighted
				// child, take all the height left after the wifi disk tile and the spacer.
				mlp = new LinearLayout.LayoutParams(
						cwidth,
						0,
						1.0f
						);
				sb7.setLayoutParams(mlp);
				
				rightColumn.addView(sb7);
			}
			
			addView(rightColumn);
			
		}
		
		
	}

	@Override
	public void onClick(View v) {
		// The first field that is the same object as the tapped view wins, and a view matching
		// none of them is ignored. Each branch hands the action to the hosting activity.
		if(v == personalButton) {
			((MetroMainAct)getContext()).startLogout();
		}
		else if(v == statusButton) {
			((MetroMainAct)getContext()).openStatus();
		}
		else if(v == connectionButton) {
			((MetroMainAct)getContext()).openMobileSettings();
		}
		else if(v == wifiDiskButton) {
			((MetroMainAct)getContext()).openWifiDisk();
		}
		else if(v == settingButton) {
			((MetroMainAct)getContext()).openQuickSetup();
		}
	}
	
	
	
}
