/*
 * Builds the MAC filter screen: a mode spinner, a ten-slot address list edited through a
 * WifiListLayout, and an apply button. After building the views it loads the current settings on a
 * background thread (MacFilterFetchTask) behind a blocking wait dialog. showFilterData rebuilds
 * the view from the static SettingCache fields users, mode and macAddresses, putting the
 * connected-device list on top and rewriting the address list. Tapping a device row copies its MAC
 * into the first free slot, and refresh starts MacFilterSaveTask the same way the load is started.
 */
package style2;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.style.Theme;
import com.zennora.set.SettingCache;
import com.zennora.set.StatusListView;
import com.zennora.set.TextSpinnerAdapter;
import com.zennora.set.UserEntry;
import com.zennora.set.WifiListLayout;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SettingMacFilterSetting extends MTSCmnLayout_WithScroll  implements AdapterView.OnItemClickListener,Updatable  {
	LinearLayout contentLayout;
	Spinner modeSpinner;
	TextSpinnerAdapter modeAdapter;
	WifiListLayout filterView;
	/**
	 * Backing data for filterView: ten "-" placeholders until showFilterData refills it with the
	 * loaded addresses, padded to ten and followed by an "xx-kk" marker, so it holds at least
	 * eleven entries after a load.
	 */
	ArrayList macList = new ArrayList();
	/**
	 * Created only in showFilterData, and only when SettingCache.users is non-null; onItemClick
	 * reads its items.
	 */
	StatusListView macListView;
	
	public SettingMacFilterSetting(Context context) {
		super(context);
				
		Paint measurePaint = new Paint();
		measurePaint.setTypeface(Typeface.DEFAULT_BOLD);
		measurePaint.setTextSize(AppUtils.spToPx(getContext(), 15.0F));
		// Overwrites the static labelWidth shared by every instance: the bold 15sp width of the
		// label text plus 10dp, rounded to the nearest pixel by adding 0.5F before the int cast.
		labelWidth = (int) (measurePaint.measureText("MAC Filter Mode:")+AppUtils.dpToPx(getContext(), 10) + 0.5F);

		
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		int dp10 = AppUtils.dpToPx(getContext(), 10);
		FrameLayout.LayoutParams blockParam2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.setPadding(dp10, dp10, dp10, dp10);
		contentLayout.setLayoutParams(blockParam2);
		addView(contentLayout);
		
		// Placeholders go in before filterView is built on this list, so the list starts with ten
		// empty slots while the load runs.
		fillPlaceholders(macList);
		int padding = AppUtils.dpToPx(getContext(), 5);
		LinearLayout modeRow = new LinearLayout(getContext());
		modeRow.setPadding(padding, padding, padding, padding);
		modeRow.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(modeRow);

		TextView modeLabel = new TextView(getContext());
		styleLabel(modeLabel);
		modeLabel.setText("MAC Filter Mode");
		AppUtils.setLinearWidth(modeLabel, labelWidth);
		modeRow.addView(modeLabel);
		
		modeSpinner = new Spinner(getContext());
		AppUtils.setMatchWidthWrapHeight(modeSpinner);
		
		modeRow.addView(modeSpinner);
		
		contentLayout.addView(modeRow);
		
		int p = AppUtils.dpToPx(getContext(), 5);
		TextView info = new TextView(getContext());
		info.setPadding(p, 0, p, p);
		styleLabel(info);		
		info.setTextSize(13.0F);
		info.setText("You can control and manage the clients that access the wireless local area network (WLAN) to improve the security performance of the WLAN.");
		contentLayout.addView(info);
		
		filterView = new WifiListLayout(getContext(),macList);
		AppUtils.setMatchWidthWrapHeight(filterView);
		
		contentLayout.addView(filterView);	
		
		LinearLayout rowApply=new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight( rowApply);
		TextView apply= Theme.createButton(getContext());
		apply.setText(RouterConfig.getStringRes(getContext(), R.string.apply));
		AppUtils.setWrapContent(apply);
		rowApply.setGravity(Gravity.RIGHT);
		rowApply.addView( apply);
		rowApply.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0 ,0 ); 
		contentLayout.addView(rowApply);
		apply.setOnClickListener(new MacFilterSaveClickListener(this));
		
		// Open dialogs are dismissed first so that the blocking wait dialog is the only one shown
		// while MacFilterFetchTask runs off the UI thread.
		DialogHelper.dismissAll();
		Context  dialogContext=getContext();
		String msg1=dialogContext.getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(dialogContext);
		new Thread(new MacFilterFetchTask(this)).start();
		
	}
	private static void styleLabel(TextView l1) {
		l1.setTextColor(Color.BLACK);
		l1.setTextSize(15.0F);
		l1.setGravity(Gravity.LEFT);
	}
	/**
	 * Appends exactly ten "-" entries; each "-" marks a free slot that onItemClick may fill.
	 */
	private static void fillPlaceholders( ArrayList list) {
		for (int i = 0; i < 10; i++) {
			list.add("-");
		}
	}

	// Shows the connected devices and the filter mode once the filter data has been loaded.
	static void showFilterData(SettingMacFilterSetting setting) {
		if (SettingCache.users != null) {
			setting.macListView = new StatusListView(setting.getContext(), SettingCache.users);
			AppUtils.setMatchWidthWrapHeight(setting.macListView);
			int padding = AppUtils.dpToPx(setting.getContext(), 5);
			Theme.applyBorder(setting.macListView);
			setting.macListView.setPadding(padding, padding, padding, padding);
			setting.macListView.setOnItemClickListener(setting);
			// Inserted at index 0, so the device list sits above the mode row.
			setting.contentLayout.addView(setting.macListView, 0);
		}
		if (SettingCache.mode != null) {
			// The adapter is built only once; a later call reuses it and only re-applies the
			// listener and the selection. Its positions 0, 1 and 2 are the numeric mode values.
			if (setting.modeAdapter == null) {
				ArrayList filterModes = new ArrayList();
				filterModes.add("Disable");
				filterModes.add("Black list");
				filterModes.add("White list");
				setting.modeAdapter = new TextSpinnerAdapter(filterModes, 15, setting.getContext());
				setting.modeSpinner.setAdapter(setting.modeAdapter);
			}
			setting.modeSpinner.setOnItemSelectedListener(new MacFilterModeSelectedListener(setting));
			// SettingCache.mode must be a decimal integer string, or Integer.valueOf throws
			// NumberFormatException. For example, "2" selects White list; a value outside 0..2
			// leaves the spinner where it was but still takes the refresh branch below because it
			// is not 0.
			int mode = Integer.valueOf(SettingCache.mode);
			if (mode >= 0 && mode < 3) {
				setting.modeSpinner.setSelection(mode, true);
			}
			// The router's list replaces the placeholders. A shorter list is padded with "-" slots
			// back up to ten, so free slots stay available to fill.
			setting.macList.clear();
			for (int i = 0; i < SettingCache.macAddresses.size(); i++) {
				setting.macList.add((String) SettingCache.macAddresses.get(i));
			}
			while (setting.macList.size() < 10) {
				setting.macList.add("-");
			}
			// The list view draws its last element as the add row, so the marker it expects goes
			// last and every loaded entry stays visible.
			setting.macList.add("xx-kk");
			// Mode 0 (Disable) hides the address list entirely; any other value redraws it from
			// the rebuilt data.
			if (mode != 0) {
				setting.filterView.refreshList();
			} else {
				setting.filterView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final void init() {
		
		
	}

	@Override
	public final void attachActionBar(ActionBar bar) {
		bar.setTitle("MAC Filter");
		
		
	}
	/**
	 * Static, so it is shared by every instance and rewritten by each constructor.
	 */
	public static int labelWidth=20;

		
	/**
	 * Shows the blocking wait dialog, then starts MacFilterSaveTask on a new thread.
	 */
	public final void  refresh(){
		Context  context=getContext();
		String msg1=context.getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(context);
			new Thread(new MacFilterSaveTask(this)).start();
		}



		// Copies the tapped device's MAC into the first free ("-") slot of the filter list.
		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			// Position 0 does nothing; the other positions map to macListView.items at position-1,
			// e.g. tapping position 3 picks item 2.
			if(position==0){
				return;
			}
			int pos = position -1;
			// Taps are ignored while the spinner shows Disable.
			if(this.modeSpinner.getSelectedItemPosition()==0){
				return;
			}
			
			ArrayList dataList = this.filterView.list.items;
			UserEntry ub = (UserEntry) this.macListView.items.get(pos);
			
			boolean b = false;
			// If the device's MAC already matches any entry under AppUtils.isSameMac, nothing
			// changes, so no address is added twice.
			for(int i=0;i< dataList.size();i++){
			String m = (String) dataList.get(i);
				if(AppUtils.isSameMac(m, ub.mac)){
					b = true;
					break;
				}
				
			}
			if(b){
				return;
			}else{
				int x = 0;
				// Finds the first "-". x ends equal to the size when no slot is free, and the tap
				// is then dropped. Example: ["AA..","-","-"] gives x=1, so the MAC goes to index
				// 1. The "xx-kk" marker is never "-", so it is never overwritten.
				while( x<dataList.size()){
					String m = (String) dataList.get(x);
					if(m.equals("-")){
						break;
					}
					x++;
				}
				if(x!=dataList.size()){
					// Removing and then inserting at x keeps the list length and every other
					// entry's position unchanged.
					dataList.remove(x);
					dataList.add(x, ub.mac);
					this.filterView.list.refresh();
				}
				
				
			}
			
		}
		
	}
