/*
 * Builds the IP filter screen: an enable checkbox, a padded FilterListView of IP entries, a help
 * line and an Apply button. Construction shows a blocking wait dialog and starts a background
 * load. showFilterList refills ipList from the response, pads it with one marker entry and shows
 * or hides the list and help text by the enabled flag. applySettings checks every entry and either
 * shows a toast on the first bad one or starts the save task on a new thread.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.ContextHolder;
import com.zennora.set.FilterListView;
import com.zennora.set.FilterType;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SetIpFilterLayout extends WdgLinearLayout implements Updatable {
	int textSize = 15;

	CheckBox enableCheckBox;
	/**
	 * Raw list whose entries are cast to String in applySettings; showFilterList also makes it the
	 * list view's items.
	 */
	ArrayList ipList;
	FilterListView ipListView;
	TextView helpView;

	/**
	 * Static, so each new instance overwrites the value for all of them.
	 */
	static String enableHelpText = null;

	public SetIpFilterLayout(final Context context) {
		super(context);

		enableHelpText = RouterConfig.getStringRes(context,
				R.string.ipfiltersetting_enableipfilter_help);

		ScreenInfo screenInfo = ScreenInfo.getInstance(context);

		enableCheckBox = ViewFactory.addTitledCheckBox(contentLayout,
				context.getString(R.string.ipfiltersetting_enableipfilter),
				context.getString(R.string.ipfiltersetting_warning));
		enableCheckBox.setOnCheckedChangeListener(new IpFilterToggleListener(this));

		LinearLayout listContainerLayout = new LinearLayout(context);
		listContainerLayout.setOrientation(VERTICAL);
		// 20dp side padding indents the list relative to the checkbox and help text.
		listContainerLayout.setPadding(screenInfo.dp20, 0, screenInfo.dp20, 0);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentLayout.addView(listContainerLayout, layoutParams);

		ipList = new ArrayList();
		ipListView = new FilterListView(getContext(), ipList, FilterType.IP);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = screenInfo.dp10;
		listContainerLayout.addView(ipListView, layoutParams);

		helpView = ViewFactory.addHintText(contentLayout,
				context.getString(R.string.ipfiltersetting_enableipfilter_help));

		Button applyButton = ViewFactory.addDefaultButton(bottomLayout,
				context.getString(R.string.apply));
		applyButton.setOnClickListener(new IpFilterActionClickListener(this));

		DialogHelper.dismissAll();
		Context waitContext = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(waitContext);
		new Thread(new LoadIpFilterTask(this)).start();
	}

	// Reads every <ip> entry from the response and updates the list and its visibility.
	static void showFilterList(SetIpFilterLayout layout, ContextHolder reader, String enabled) {
		// Entries sent as "-" are dropped. extractBetween returning null ends the read.
		layout.ipList.clear();
		// Each extractBetween call must move the reader forward, because the loop ends only when
		// it returns null.
		while (true) {
			String ip = AppUtils.extractBetween(reader, "<ip>", "</ip>");
			if (ip == null) {
				break;
			}
			if (!ip.equals("-")) {
				layout.ipList.add(ip);
			}
		}
		// Adds at most one "xx-kk" marker, and only when fewer than 10 entries were read. For
		// example, 3 addresses give 4 entries, while 10 addresses get no marker.
		if (layout.ipList.size() < 10) {
			layout.ipList.add("xx-kk");
		}
		// setChecked fires the toggle listener only when the state changes. items is set to this
		// same list object, so applySettings validates what the view was given.
		if (enabled.equals("0")) {
			layout.enableCheckBox.setChecked(false);
			layout.ipListView.items = layout.ipList;
			layout.ipListView.refresh();
			layout.ipListView.setVisibility(GONE);
			layout.helpView.setVisibility(GONE);
		} else {
			layout.enableCheckBox.setChecked(true);
			layout.ipListView.items = layout.ipList;
			layout.ipListView.refresh();
			layout.ipListView.setVisibility(VISIBLE);
			layout.helpView.setVisibility(VISIBLE);
		}
	}

	@Override
	public final void init() {
	}

	public final void applySettings() {

		// Set to 1 at the first rejected entry, which stops the loop.
		int invalidServiceFilter = 0;
		int i = 0;
		while (i < ipList.size()) {
			String ip = (String) ipList.get(i);

			// Accepted entries are the "xx-kk" marker, a valid address, "-" and the empty string;
			// anything else, such as "10.0.0", rejects the whole list.
			if (ip.equals("xx-kk") || AppUtils.isValidIpAddress(ip) || ip.equals("-") || ip.isEmpty()) {
				i++;
			} else {
				invalidServiceFilter = 1;
				break;
			}

		}

		if (invalidServiceFilter != 0) {
			Toast.makeText(
					getContext(),
					RouterConfig.getStringRes(getContext(),
							R.string.ipfiltersetting_ipinvalidwarning),
					Toast.LENGTH_SHORT).show();
		} else {
			// Only a list with no rejected entry reaches the blocking wait dialog and the save
			// thread.
			String waitMsg = getContext().getString(R.string.please_wait);
			Context context = getContext();
			DialogHelper.showWaitDialogBlocking(context);
			new Thread(new SaveIpFilterTask(this)).start();
		}

	}
}
