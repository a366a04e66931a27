/*
 * Builds the main dashboard screen. The constructor computes the margin and column width and
 * creates the labels, signal indicator and stats container, but the tile tree is only assembled on
 * the first onSizeChanged, once the real height is known; that pass then calls the activity's
 * onTimer. The update methods write into the shared label fields, and showStats, isStatsVisible
 * and clearStats reach the stats container's parent, which exists only after that first layout
 * pass. The hosting context must be a Style2Act, since both onClick and onSizeChanged cast it.
 */
package style2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.common.FrameImageView;
import com.sydalia.ui.common.ViewFactory;
import com.sydalia.ui.style.ConnectionStates;
import com.sydalia.ui.style.UiStyles;

import zallaVel.ColorBarView;
import zallaVel.MetroItemType;

public class MainLayout extends LinearLayout implements View.OnClickListener
{
	ColorBarView connectionTile;
	ColorBarView statisticsTile;
	ColorBarView wifiDiskTile;
	ColorBarView notificationsTile;
	ColorBarView settingsTile;
	int defaultSignal = 0;
	/**
	 * Starts at 1.35 and is multiplied once by the view's aspect ratio in onSizeChanged; each
	 * lower tile row is columnWidth divided by this value tall.
	 */
	float scaleFactor = 1.35f;
	/**
	 * Guards onSizeChanged so the view tree is built only once.
	 */
	boolean initialized = false;
	int iconSize;
	int bigIconSize;
	LinearLayout statsContainer;
	TextView userCountLabel;
	TextView notificationLabel;
	FrameImageView signalIndicator;
	TextView networkTypeLabel;
	int margin;
	/**
	 * Width of one lower tile column: screen width minus three margins, halved.
	 */
	int columnWidth;
	
	TextView uploadLabel;
	TextView downloadLabel;
	TextView trafficLabel;
	TextView durationLabel;
	TextView statusLabel;
	
	/**
	 * ARGB translucent white fill for every tile; the border colour below is a stronger
	 * translucent white.
	 */
	public static int tileColor = 0x10FFFFFF;
	public static int tileBorderColor = 0x30ffffff;
	ImageView uploadIcon, downloadIcon;
	
	public MainLayout(Context context) {
		super(context);
		
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		int 	screenWidth = metrics.widthPixels;
		int 	screenHeight = metrics.heightPixels;
		
		setOrientation(VERTICAL);
		
		LinearLayout.LayoutParams lp = AppUtils.setMatchParent(this);
		// 10dp converted to pixels and scaled by the activity's width scale; used as the shared
		// margin between tiles.
		final int dis10px = (int)(AppUtils.dpToPx(getContext(), 10) * Style2Act.getScaleW(getContext()));
		
		// Left, right and bottom margins are the full margin, while the top is half of it adjusted
		// by the height scale.
		lp.setMargins(dis10px, 
				(int)(dis10px * 0.5 * Style2Act.getHeightScale(getContext())), dis10px, dis10px);
		{
			margin = dis10px;
			// Leaves room for a margin on the left, between and on the right of two columns, e.g.
			// a 1080px screen with a 30px margin gives (1080 - 90) / 2 = 495.
			columnWidth = (screenWidth - margin * 3)/2;
		}
		
		userCountLabel = createLabel();
		
		notificationLabel = createLabel();
		
		// The no-service image is passed first, followed by five strength images, so
		// updateSignal's frame 0 relates to the first argument.
		Bitmap signalBg = AppUtils.loadAssetBitmap(getContext(), "res/mts/signal/signal_noservice.png");
		Bitmap signalFg1 = AppUtils.loadAssetBitmap(getContext(), "res/mts/signal/signal1.png");
		Bitmap signalFg2 = AppUtils.loadAssetBitmap(getContext(), "res/mts/signal/signal2.png");
		Bitmap signalFg3 = AppUtils.loadAssetBitmap(getContext(), "res/mts/signal/signal3.png");
		Bitmap signalFg4 = AppUtils.loadAssetBitmap(getContext(), "res/mts/signal/signal4.png");
		Bitmap signalFg5 = AppUtils.loadAssetBitmap(getContext(), "res/mts/signal/signal5.png");
		
		signalIndicator = new FrameImageView(getContext(), signalBg, signalFg1, signalFg2, signalFg3, signalFg4, signalFg5);
		
		networkTypeLabel = createLabel();
		
		uploadLabel = createLabel();
		downloadLabel = createLabel();
		
		uploadIcon = new ImageView(getContext());
		downloadIcon = new ImageView(getContext());
		
		statsContainer = new LinearLayout(getContext());
		
		trafficLabel = createLabel();
		durationLabel = createLabel();
		statusLabel = createLabel();
	}
	
	/**
	 * Shared label style: the UiStyles typeface, white centred text and size 12 scaled by the
	 * height scale (setTextSize with one argument is in sp).
	 */
	private TextView createLabel() {
		TextView label = new TextView(getContext());
		label.setTypeface(UiStyles.getTypeface(getContext()));
		label.setTextSize(12 * Style2Act.getHeightScale(getContext()));
		label.setTextColor(0xFFFFFFFF);
		label.setGravity(Gravity.CENTER);
		return label;	
	}
	
	/**
	 * Shows the row that holds the stats container, not the container itself; calling it before
	 * the first onSizeChanged fails because the container has no parent yet.
	 */
	public final void showStats()
	{
		((ViewGroup)statsContainer.getParent()).setVisibility(View.VISIBLE);
	}
	
	int alpha = 255;
	/**
	 * Only records the value when it differs from the stored one.
	 */
	public final void setTileAlpha(int alpha)
	{
		if(this.alpha != alpha)
		{		
			this.alpha = alpha;
		}
	}

	/**
	 * "0" leaves the existing text untouched, so an earlier count stays visible; "3" gives "3
	 * unread notification(s)". A null count throws.
	 */
	public final void setUnreadCount(String count)
	{
		if(!count.equals("0"))
			notificationLabel.setText(count + " unread notification(s)");
		
	}
	
	/**
	 * Returns quietly when any argument is null. Source 0 picks frame 0 and leaves the network
	 * type text alone, source 1 uses rssi1x with "1X", and any other source uses rssi3g with
	 * "3G+".
	 */
	public final void updateSignal(String rssi1x, String rssi3g, String signalSource)
	{
		if(signalSource != null && rssi1x != null && rssi3g != null)
		{
			try
			{
				// A non-numeric string throws here, and the empty catch leaves the indicator and
				// label as they were.
				int source = Integer.valueOf(signalSource);
				
				if(source == 0)
				{
					signalIndicator.setFrame(0);
				}
				else if(source == 1)
				{
					int rssi = Integer.valueOf(rssi1x);
					// Readings above 5 are shifted down by 6, e.g. 8 becomes frame 2, while 0 to 5
					// are used as is.
					if(rssi > 5)
						rssi -= 6;
					
					signalIndicator.setFrame(rssi);
					networkTypeLabel.setText("1X");
				}
				else
				{
					int rssi = Integer.valueOf(rssi3g);
					if(rssi > 5)
						rssi -= 6;
					
					signalIndicator.setFrame(rssi);
					networkTypeLabel.setText("3G+");
				}
			}
			catch(Exception ex)
			{
				
			}
		}
	}
	
	/**
	 * Returns early when status, traffic, client count or dial mode is null. Parse errors are
	 * printed and stop the remaining updates.
	 */
	public final void updateStats(String dialMode, String statusStr, String download, String upload, 
			String time, String clientNumber, String uploadSpeed, String downloadSpeed)
	{
		// time and both speeds may be null. dialMode is only checked for null.
		if(statusStr == null || download == null || upload == null || clientNumber == null || dialMode == null)
			return;
		
		try
		{
			int status = Integer.valueOf(statusStr);
			
			final ArrayList<String> statusNames = ConnectionStates.getStates();
			// An out-of-range status leaves the status text and container visibility as they were,
			// but traffic, duration and user count are still written below.
			if(status >= 0 && status < statusNames.size()) {
				statusLabel.setText(statusNames.get(status));
				// Status 0 or above 2 shows the speed rows. Status 1 or 2 makes them INVISIBLE,
				// which keeps their space in the layout.
				if (status == 0 || status > 2) {
					statsContainer.setVisibility(View.VISIBLE);
					// Speeds are written only when both are present; otherwise the previous values
					// stay.
					if (downloadSpeed != null && uploadSpeed != null) {
						uploadLabel.setText(uploadSpeed);
						downloadLabel.setText(downloadSpeed);
					}
				}
				else
					statsContainer.setVisibility(View.INVISIBLE);
			}
			
			// Shown as received/sent, e.g. "1.2MB/300KB".
			trafficLabel.setText(download + "/" + upload);
			durationLabel.setText(time);
			userCountLabel.setText(clientNumber + " WIFI USER(S)");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * True only when both the holding row and the container itself are visible; statuses 1 and 2
	 * make this false even after showStats.
	 */
	public final boolean isStatsVisible()
	{
		return ((ViewGroup)statsContainer.getParent()).getVisibility() == VISIBLE && statsContainer.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * Resets the labels to placeholders and hides the holding row. The container's own visibility
	 * is left as updateStats last set it.
	 */
	public final void clearStats()
	{
		trafficLabel.setText("-/-");
		durationLabel.setText("-:-:-");
		userCountLabel.setText("");
		notificationLabel.setText("");
		
		((ViewGroup)statsContainer.getParent()).setVisibility(View.INVISIBLE);
		
		statusLabel.setText("No Device");
	}
	
	@Override
	public void onClick(View v) {
		// Tiles are matched by identity against the fields set in onSizeChanged; each one maps to
		// a menu action by the MetroItemType ordinal.
		Style2Act act = (Style2Act)v.getContext();
		if(v == notificationsTile)
			act.handleMenuAction(MetroItemType.sms.ordinal());
		
		else 
		if(v == wifiDiskTile)
			act.handleMenuAction(MetroItemType.wifi_disk.ordinal());
		
		else 
		if(v == settingsTile)
			act.handleMenuAction(MetroItemType.setting.ordinal());
		
		else 
		if(v == statisticsTile)
			act.handleMenuAction(MetroItemType.Status.ordinal());
		
		else 
		if(v == connectionTile)
			act.handleMenuAction(MetroItemType.Connection.ordinal());
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Later size changes keep the first layout, and scaleFactor is never multiplied twice.
		if (initialized)
			return;

		// E.g. w 1080 and h 1600 give 1.35 * 631800 / 720000 ≈ 1.185; h * 450 is int arithmetic
		// before the cast.
		scaleFactor *= (float)w * (float)(585) / (float)(h * (450));
				
		w = getWidth();
		
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		int 	screenWidth = metrics.widthPixels;
		int 	screenHeight = metrics.heightPixels;
		
		// Icons take 326/2048 of the screen width, e.g. 1080px gives 171px after integer division.
		iconSize = 326 * screenWidth/2048;
		bigIconSize = AppUtils.dpToPx(getContext(), 50);
		int totalH = getHeight();
		
		final int sz = (int)(14 * Style2Act.getHeightScale(getContext()));
		// Picks the largest size up to sz at which the sample fits the connection tile's right
		// part: view width minus the left column and 5dp. The status size starts two above that
		// result.
		int txSz = ViewFactory.fitTextSizeWithTypeface(getContext(), sz, w - columnWidth - AppUtils.dpToPx(getContext(), 5), "444.44KB/444.44KB--", UiStyles.getTypeface(getContext()));
		int rxSz = ViewFactory.fitTextSizeWithTypeface(getContext(), txSz + 2, w - columnWidth - AppUtils.dpToPx(getContext(), 5), "Connecting... ", UiStyles.getTypeface(getContext()));
		
		// "Lg" spans ascender and descender, giving one full line height at each size.
		Rect trafficDim = ViewFactory.measureTextBounds(getContext(), txSz, "Lg", UiStyles.getTypeface(getContext()));
		Rect statusDim = ViewFactory.measureTextBounds(getContext(), rxSz, "Lg", UiStyles.getTypeface(getContext()));
		
		// One status line plus four lines at the traffic size: two headers, the traffic value and
		// the duration.
		int totalTxtHeight = statusDim.height() + trafficDim.height() * 4;
		LinearLayout vLayout;
		
		{
			connectionTile = new ColorBarView(getContext(), tileColor, tileBorderColor);
			connectionTile.setOnClickListener(this);
			ViewGroup.LayoutParams params = AppUtils.ensureLayoutParams(connectionTile);
			// -1 is MATCH_PARENT.
			params.width = -1;
			// The connection tile takes what is left after three margins, two lower tile rows and
			// the scaled half margin, e.g. 1500 - 90 - 2 * 417 - 15 = 561 with a height scale of
			// 1.
			params.height = totalH - margin * 3 - (int)(columnWidth/scaleFactor) * 2 - (int)(0.5 * margin * Style2Act.getHeightScale(getContext()));
			addView(connectionTile);
			{
				{
					// Left column of the connection tile: icon above the title, one column wide
					// and as tall as the tile.
					vLayout = new LinearLayout(getContext());
					vLayout.setOrientation(LinearLayout.VERTICAL);
					vLayout.setGravity(Gravity.CENTER);
					ViewGroup.LayoutParams lp = AppUtils.ensureLayoutParams(vLayout);
					lp.width = columnWidth;
					lp.height = params.height;
					connectionTile.addView(vLayout);
				}
				
				{
					ImageView image = new ImageView(getContext());
					LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(iconSize, iconSize);
					Drawable bmDst = AppUtils.loadAssetBitmapSize(getContext(), "res/mts/metro/connection.png", iconSize, iconSize);
					AppUtils.setBackgroundCompat(image, bmDst);
					image.setLayoutParams(p);
					vLayout.addView(image);
				}
				
				TextView label = createLabel();
				label.setText("CONNECTION");
				vLayout.addView(label);
				
				{
					// Right column takes the remaining width with a 5dp right margin; it holds the
					// stats row and the text block.
					vLayout = new LinearLayout(getContext());
					vLayout.setOrientation(LinearLayout.VERTICAL);
					AppUtils.setMatchParent(vLayout).setMargins(0, 0, AppUtils.dpToPx(getContext(), 5), 0);
					connectionTile.addView(vLayout);
				}
				
				{
					LinearLayout hLayout = new LinearLayout(getContext());
					hLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					// Half of the height left over by the text block, so the stats and signal row
					// sits above the text.
					AppUtils.setLinearHeight(hLayout, (params.height - totalTxtHeight)/2);
					vLayout.addView(hLayout);
					
					{
						// The container created in the constructor is attached here; hLayout
						// becomes the parent toggled by showStats and clearStats.
						statsContainer.setOrientation(VERTICAL);
						AppUtils.setWrapContent(statsContainer);
						statsContainer.setGravity(Gravity.LEFT);
						hLayout.addView(statsContainer);
						
						{
							LinearLayout lLayout = new LinearLayout(getContext());
							lLayout.setGravity(Gravity.CENTER_VERTICAL);
							AppUtils.setMatchWidthWrapHeight(lLayout);
							statsContainer.addView(lLayout);
							
							{
								Bitmap bm = AppUtils.loadAssetBitmap(getContext(), "res/mts/upload.png");
								uploadIcon.setImageBitmap(bm);
								// The icon is sized to the bitmap's own pixel dimensions.
								AppUtils.setLinearSize(uploadIcon, bm.getWidth(), bm.getHeight());
								lLayout.addView(uploadIcon);
							}
							
							{
								// A plain 12 replaces the height-scaled size given by createLabel.
								uploadLabel.setTextSize(12);
								lLayout.addView(uploadLabel);
							}
						}
						
						{
							LinearLayout lLayout = new LinearLayout(getContext());
							lLayout.setGravity(Gravity.CENTER_VERTICAL);
							AppUtils.setMatchWidthWrapHeight(lLayout);
							statsContainer.addView(lLayout);
							
							{
								Bitmap bm = AppUtils.loadAssetBitmap(getContext(), "res/mts/download.png");
								downloadIcon.setImageBitmap(bm);
								AppUtils.setLinearSize(downloadIcon, bm.getWidth(), bm.getHeight());
								lLayout.addView(downloadIcon);
							}
							
							{
								downloadLabel.setTextSize(12);
								lLayout.addView(downloadLabel);
							}
						}
						
						FrameLayout fLayout = new FrameLayout(getContext());
						hLayout.addView(fLayout);
						{
							fLayout.addView(signalIndicator);
							fLayout.addView(networkTypeLabel);
							
							Rect dm = ViewFactory.measureTextBounds(getContext(), 12, "Lg", UiStyles.getTypeface(getContext()));
							// The indicator is 1.8 line heights tall, and its width keeps the
							// first frame's aspect ratio, e.g. a 20px line gives 36px and a 60x40
							// frame becomes 54x36.
							int indicatorHeight = (int)(dm.height() * 1.8f);
							Bitmap bm = signalIndicator.getFirstFrame();
							AppUtils.setFrameSize(signalIndicator, bm.getWidth() * indicatorHeight/bm.getHeight(), indicatorHeight);
							
							// Shrink the network type text until it fits inside the signal indicator
							int fsz;
							// Steps down from 12 until the line height is at most 80% of the
							// size-12 line. E.g. if size 10 measures 16 against a 20px line, the
							// loop stops at 10 and the label gets 9.
							for(fsz = 12; ViewFactory.measureTextBounds(getContext(), fsz, "Lg", UiStyles.getTypeface(getContext())).height() > dm.height() * 0.8f; fsz--)
								;
							
							networkTypeLabel.setTextSize(fsz - 1);
						}
					}
				}
				
				
				{
					// A third vertical layout nested in the right column, below hLayout, holds the
					// traffic, duration and status text.
					LinearLayout parent = vLayout;
					vLayout = new LinearLayout(getContext());
					vLayout.setOrientation(LinearLayout.VERTICAL);
					vLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					parent.addView(vLayout);
				}
				
				{
					TextView headerLabel = createLabel();
					headerLabel.setGravity(Gravity.LEFT);
					headerLabel.setTextSize(txSz);
					headerLabel.setText("Received/Sent");
					vLayout.addView(headerLabel);
				}
				
				{
					trafficLabel.setGravity(Gravity.LEFT);
					trafficLabel.setTextSize(txSz);
					vLayout.addView(trafficLabel);
				}
				
				{
					TextView headerLabel = createLabel();
					headerLabel.setGravity(Gravity.LEFT);
					headerLabel.setTextSize(txSz);
					headerLabel.setText("Duration");
					vLayout.addView(headerLabel);
				}
				
				{
					durationLabel.setGravity(Gravity.LEFT);
					durationLabel.setTextSize(txSz);
					vLayout.addView(durationLabel);
				}

				{
					statusLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					// The status uses the separately fitted size, which started two above the
					// traffic size.
					statusLabel.setTextSize(rxSz);
					vLayout.addView(statusLabel);
				}
			}
			
			{
				// Lower area: two weighted columns, each split into two weighted tiles.
				LinearLayout horLayout = new LinearLayout(getContext());
				addView(horLayout);
				AppUtils.setMatchParent(horLayout);
				horLayout.setWeightSum(2.0f);
				
				{
					LinearLayout leftVLayout = new LinearLayout(getContext());
					leftVLayout.setOrientation(LinearLayout.VERTICAL);
					leftVLayout.setWeightSum(2.0f);
					horLayout.addView(leftVLayout);
					// The left column's right half margin and the right column's left half margin
					// together make one margin of gap.
					AppUtils.setWeightedFill(leftVLayout).setMargins(0, margin, margin/2, 0);
					
					{
						statisticsTile = new ColorBarView(getContext(), tileColor, tileBorderColor);
						statisticsTile.setGravity(Gravity.CENTER);
						statisticsTile.setOrientation(LinearLayout.VERTICAL);
						statisticsTile.setOnClickListener(this);
						{
							// A label with no text, added before the icon.
							TextView label = createLabel();
							statisticsTile.addView(label);
						}
						
						{
							ImageView image = new ImageView(getContext());
							Drawable bm = AppUtils.loadAssetBitmapSize(getContext(), "res/mts/metro/status.png", iconSize, iconSize);
							LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(iconSize, iconSize);
							AppUtils.setBackgroundCompat(image, bm);
							image.setLayoutParams(p);
							statisticsTile.addView(image);
						}
						
						TextView label = createLabel();
						label.setText("STATISTICS");
						statisticsTile.addView(label);
						
						{
							// A new label replaces the one made in the constructor, so text set on
							// the old label before this point does not carry over.
							userCountLabel = createLabel();
							userCountLabel.setTextSize(10 * Style2Act.getHeightScale(getContext()));
							statisticsTile.addView(userCountLabel);
						}
						
						// This bottom half margin and the next tile's top half margin give one
						// margin between the tiles.
						AppUtils.setWeightedHeight(statisticsTile).setMargins(0, 0, 0, margin/2);
						leftVLayout.addView(statisticsTile);
					}
					
					{
						wifiDiskTile = new ColorBarView(getContext(), tileColor, tileBorderColor);
						wifiDiskTile.setGravity(Gravity.CENTER);
						wifiDiskTile.setOrientation(LinearLayout.VERTICAL);
						wifiDiskTile.setOnClickListener(this);
						{
							ImageView image = new ImageView(getContext());
							Drawable bm = AppUtils.loadAssetBitmapSize(getContext(), "res/mts/metro/Micro SD CardChg.png", iconSize, iconSize);
							LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(iconSize, iconSize);
							AppUtils.setBackgroundCompat(image, bm);
							image.setLayoutParams(p);
							wifiDiskTile.addView(image);
						}
						
						
						TextView label = createLabel();
						label.setText("WIFI DISK");
						wifiDiskTile.addView(label);
						
						AppUtils.setWeightedHeight(wifiDiskTile).setMargins(0, margin/2, 0, 0);
						leftVLayout.addView(wifiDiskTile);
					}
				}
				
				{
					LinearLayout rightVLayout = new LinearLayout(getContext());
					rightVLayout.setOrientation(LinearLayout.VERTICAL);
					rightVLayout.setWeightSum(2.0f);
					horLayout.addView(rightVLayout);
					AppUtils.setWeightedFill(rightVLayout).setMargins(margin/2, margin, 0, 0);
					
					{
						notificationsTile = new ColorBarView(getContext(), tileColor, tileBorderColor);
						notificationsTile.setGravity(Gravity.CENTER);
						notificationsTile.setOrientation(LinearLayout.VERTICAL);
						notificationsTile.setOnClickListener(this);
						{
							TextView label = createLabel();
							notificationsTile.addView(label);
						}
						
						{
							ImageView image = new ImageView(getContext());
							Drawable bm = AppUtils.loadAssetBitmapSize(getContext(), "res/mts/metro/NotificationsChg.png", iconSize, iconSize);
							LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(iconSize, iconSize);
							AppUtils.setBackgroundCompat(image, bm);
							image.setLayoutParams(p);
							notificationsTile.addView(image);
						}
						
						TextView label = createLabel();
						label.setText("NOTIFICATION");
						notificationsTile.addView(label);
						
						{
							notificationLabel.setTextSize(10 * Style2Act.getHeightScale(getContext()));
							notificationsTile.addView(notificationLabel);
						}
						
						AppUtils.setWeightedHeight(notificationsTile).setMargins(0, 0, 0, margin/2);
						rightVLayout.addView(notificationsTile);
					}
					
					{
						settingsTile = new ColorBarView(getContext(), tileColor, tileBorderColor);
						settingsTile.setGravity(Gravity.CENTER);
						settingsTile.setOrientation(LinearLayout.VERTICAL);
						settingsTile.setOnClickListener(this);
						{
							ImageView image = new ImageView(getContext());
							Drawable bm = AppUtils.loadAssetBitmapSize(getContext(), "res/mts/metro/Configure.png", iconSize, iconSize);
							LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(iconSize, iconSize);
							AppUtils.setBackgroundCompat(image, bm);
							image.setLayoutParams(p);
							settingsTile.addView(image);
						}
						
						TextView label = createLabel();
						label.setText("SETTING");
						settingsTile.addView(label);
						
						AppUtils.setWeightedHeight(settingsTile).setMargins(0, margin/2, 0, 0);
						rightVLayout.addView(settingsTile);
					}
				}
			}
		}
		
		// Set before onTimer runs, so any nested size change during that call returns early.
		initialized = true;
		((Style2Act)getContext()).onTimer();
	}
}
