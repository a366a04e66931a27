/*
 * Builds a vertical list of tappable rows, one per settings screen, separated by 1dp dark gray
 * dividers. All rows share this layout as their click listener. onClick compares the clicked view
 * by identity with each stored row field and passes the matching class name string to
 * Theme.applyActionBar.
 */
package style2;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.ColorButton;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.style.Theme;

public class SettingViewLayout extends MTSCmnLayout_WithScroll implements View.OnClickListener {

	LinearLayout itemsLayout;
	ColorButton wifiSettingsItem;
	ColorButton networkSettingsItem;
	ColorButton natSettingsItem;
	ColorButton placeholderItem;
	ColorButton systemSettingsItem;
	ColorButton storageSettingsItem;
	ColorButton macFilterItem;
	ColorButton ipFilterItem;
	ColorButton urlFilterItem;
	ColorButton portForwardItem;
	ColorButton quickSettingsItem;
	public SettingViewLayout(Context context) {
		super(context);

		int viewMargin = AppUtils.dpToPx(context, 5);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setPadding(viewMargin, viewMargin, viewMargin, viewMargin);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		addView(itemsLayout);
		// Display order follows these addItem calls; a divider goes between rows but not after the
		// last one.
		quickSettingsItem = addItem("Quick Settings");
		addDivider();
		wifiSettingsItem = addItem("Wi-Fi Settings");
		addDivider();
		networkSettingsItem = addItem("Network Settings");
		addDivider();
		natSettingsItem = addItem("NAT Settings");
		addDivider();
		systemSettingsItem = addItem("System Settings");
		addDivider();
		storageSettingsItem = addItem("Storage Settings");
		addDivider();
		macFilterItem = addItem("MAC Filter");
		addDivider();
		ipFilterItem = addItem("IP Filter");
		addDivider();
		urlFilterItem = addItem("URL Filter");
		addDivider();
		portForwardItem = addItem("Port Forward");
	}
	
	/**
	 * Public and static, so every row built afterwards uses it; the top byte 0x80 is an alpha of
	 * 128, about half opacity.
	 */
	public static int itemColor = 0x80D70100;
	private ColorButton addItem(String title) {
		// Each row is created with itemColor, added to itemsLayout and returned, so the
		// constructor can store it for matching in onClick.
		ColorButton itemview = new ColorButton(getContext(), 0, itemColor);
		itemview.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		itemview.setTextSize(15);
		itemview.setTextColor(Color.BLACK);
		itemview.setText(title);
		int padAll = AppUtils.dpToPx(getContext(), 10);
		itemview.setPadding(0, padAll, 0, padAll);
		itemview.setOnClickListener(this);
		itemsLayout.addView(itemview);
		return itemview;
	}

	private void addDivider() {
		OccupyView dividerView = new OccupyView(getContext());
		// The 1dp height is set both on the view and in its LinearLayout parameters.
		dividerView.setFixedHeight(AppUtils.dpToPx(getContext(), 1));
		AppUtils.setLinearHeight(dividerView, AppUtils.dpToPx(getContext(), 1));
		dividerView.setBackgroundColor(Color.DKGRAY);
		itemsLayout.addView(dividerView);
	}
	
	@Override
	public final void attachActionBar(ActionBar actionBar) {
		actionBar.setTitle("SETTING");
	}

	@Override
	public void onClick(View view) {
		// Matching is by reference against the stored fields, so a row only navigates if its field
		// holds the exact view that was added.
		if (view == quickSettingsItem) {
			Theme.applyActionBar("style2.SettingBasicSetting", getContext());
		} else if (view == wifiSettingsItem) {
			Theme.applyActionBar("style2.SettingWifiSetting", getContext());
		} else if (view == networkSettingsItem) {
			Theme.applyActionBar("style2.SettingNetworkLayout", getContext());
		} else if (view == natSettingsItem) {
			Theme.applyActionBar("style2.SettingNATLayout", getContext());
		} else if (view == placeholderItem) {
			// this item opens no screen
		} else if (view == systemSettingsItem) {
			Theme.applyActionBar("style2.SettingAdminSetting", getContext());
		} else if (view == storageSettingsItem) {
			Theme.applyActionBar("style2.SettingStorageSetting", getContext());
		} else if (view == macFilterItem) {
			Theme.applyActionBar("style2.SettingMacFilterSetting", getContext());
		} else if (view == ipFilterItem) {
			Theme.applyActionBar("style2.SetIpFilterLayout", getContext());
		} else if (view == urlFilterItem) {
			Theme.applyActionBar("style2.SetURLFilterLayout", getContext());
		}
		else if (view == portForwardItem) {
			Theme.applyActionBar("style2.SetPortForwardLayout", getContext());
		}
	}

}
