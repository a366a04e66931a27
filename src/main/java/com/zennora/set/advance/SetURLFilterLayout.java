/*
 * Android settings screen for the router's URL filter: an enable checkbox, a FilterListView of
 * URLs and an Apply button. The constructor builds the views and starts UrlFilterLoadTask on a
 * worker thread behind a blocking wait dialog; updateFromResponse then fills urlList from the
 * router's <url> elements, sets the checkbox and shows or hides the list. refresh starts
 * SaveUrlFilterTask the same way.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.ContextHolder;
import com.zennora.set.FilterListView;
import com.zennora.set.FilterType;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SetURLFilterLayout extends WdgLinearLayout
		implements Updatable {
	int textSize = 15;
	/**
	 * Shared with urlAdapter through its items field; holds the used URLs plus, while under 10,
	 * one trailing marker entry.
	 */
	ArrayList urlList;
	FilterListView urlAdapter;
	CheckBox enableCheckBox;

	public SetURLFilterLayout(Context context) {
		super(context);

		ScreenInfo si = ScreenInfo.getInstance(context);
		enableCheckBox = ViewFactory.addTitledCheckBox(contentLayout,
				context.getString(R.string.urlfiltersetting_enableurlfilter),
				context.getString(R.string.urlfiltersetting_warning));
		enableCheckBox.setOnCheckedChangeListener(new URLFilterCheckListener(this));
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(si.dp20,0, si.dp20, 0);

		contentLayout.addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		urlList = new ArrayList();
		urlAdapter =new FilterListView(getContext(),urlList, FilterType.URL);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = si.dp10;
		layout.addView(urlAdapter, lp);
		ViewFactory.addDefaultButton(bottomLayout, context.getString(R.string.apply))
				.setOnClickListener(new URLFilterApplyClickListener(this));
		DialogHelper.dismissAll();
		Context waitContext = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(waitContext);
		// The wait dialog stays up until the load task, running off the UI thread, has data to
		// show.
		new Thread(new UrlFilterLoadTask(this)).start();
	}

	/**
	 * Fills the URL list from the router's reply and shows or hides it
	 * according to the enabled flag.
	 */
	static void updateFromResponse(SetURLFilterLayout layout, ContextHolder response, String enabled) {
		layout.urlList.clear();
		// The loop ends only when extractBetween returns null, so it depends on each call moving
		// on to the next <url> element of response.
		while (true) {
			String url = AppUtils.extractBetween(response, "<url>", "</url>");
			if (url == null) {
				break;
			}
			// "-" marks an unused slot
			if (!url.equals("-")) {
				layout.urlList.add(url);
			}
		}
		// marker entry appended while there is room for another URL
		if (layout.urlList.size() < 10) {
			layout.urlList.add("xx-kk");
		}
		// Only "0" disables; any other value checks the box and shows the list.
		if (enabled.equals("0")) {
			layout.enableCheckBox.setChecked(false);
			// items is set in both branches, so the adapter holds this list before refresh
			// runs.
			layout.urlAdapter.items = layout.urlList;
			layout.urlAdapter.setVisibility(View.GONE);
		} else {
			layout.enableCheckBox.setChecked(true);
			layout.urlAdapter.items = layout.urlList;
			layout.urlAdapter.setVisibility(View.VISIBLE);
		}
		layout.urlAdapter.refresh();
	}

	@Override
	public final void init() {
	}

	/**
	 * Shows the blocking wait dialog and runs SaveUrlFilterTask on a new thread, keeping the
	 * network work off the UI thread.
	 */
	public final void refresh() {
		Context waitContext = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(waitContext);
		new Thread(new SaveUrlFilterTask(this)).start();
	}
}
