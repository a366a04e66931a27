/*
 * Builds a settings-style screen in code. It inflates a header with a list of selectable rows,
 * wraps that in a green scroll view inside a RelativeLayout, and pins a vertical column of three
 * round image buttons to the bottom-right corner. Each row gets a sequential view id starting at
 * 1001, and that id doubles as the row's index in itemViews; onClick relies on this to find the
 * previously checked radio button and clear it. Every row click writes the chosen id to
 * SharedPreferences. The floating buttons send their clicks to separate listener objects that each
 * receive this instance.
 */
package com.pages.other.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pages.other.activitys.ScreenInsets;
import com.sydalia.ui.Main.App;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class QuickStartMaster implements View.OnClickListener
{
	Context context;
	RelativeLayout rootLayout;
	/**
	 * Holds QuickStartEntry objects in the order their rows are added; itemViews holds the
	 * matching inflated rows at the same indices.
	 */
	ArrayList items;
	/**
	 * View id of the checked row, or 0 while no row has been picked; 0 can mean "none" because row
	 * ids start at 1001.
	 */
	int selectedId							= 0;
	/**
	 * Id for the next inflated row. It only ever grows, so with rows added in order, id 1001 is
	 * itemViews index 0, 1002 is index 1, and so on.
	 */
	int nextViewId						= 1001;
	Marker callback;
	ArrayList itemViews;
	
	
	TextView titleView;
	TextView subtitleView;
	
	private static TextView findTextView(View v, int id) {
		return (TextView) v.findViewById(id);
	}
	private static RadioButton findRadioButton(View v) {
		return (RadioButton) v.findViewById(R.id.rb);
	}
	
	

	public QuickStartMaster(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout yy = (LinearLayout)inflater.inflate(R.layout.activity_main1_quick, null);
		View btnReturn = yy.findViewById(R.id.btnTop);
		
		
		titleView = findTextView(yy,R.id.tv1);
		subtitleView = findTextView(yy,R.id.tv2);
		subtitleView.setVisibility(View.GONE);
		titleView.setText(context.getString(R.string.components_extendfunction));
		LinearLayout func1 = (LinearLayout)yy.findViewById(R.id.func1);
		
	
		
		itemViews = new ArrayList();
		items = new ArrayList();
		int[] temp = App.cameraLabels;
		// Only the first label and icon of App.cameraLabels and App.cameraIcons are used, so the
		// list shows a single row.
		items.add(new QuickStartEntry(this, context.getString(temp[0]),App.cameraIcons[0]));
		
		addItems(inflater, func1, items);
		
		
		
		
		// The top button fills the width and takes the status bar inset as its height.
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ScreenInsets.statusBarHeight);
		btnReturn.setLayoutParams(ll);
		
		rootLayout = new RelativeLayout(context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(layoutParams);
		
	    WdgScrollView scrollView = new WdgScrollView(context);
	    scrollView.setBackgroundColor(0xff3aba9a);
	    scrollView.addView(yy, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rootLayout.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		
		LinearLayout suspensionLayout = new LinearLayout(context);
		suspensionLayout.setOrientation(LinearLayout.VERTICAL);

		
		ScreenInfo si = ScreenInfo.getInstance(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		params.rightMargin = si.dp20;
		params.bottomMargin = si.dp20;

		rootLayout.addView(suspensionLayout, params);

		// The same value is used for width and height, so each floating button is square.
		int ViewWidth = ScreenInfo.dpToPx(60.0f * si.density);

		ImageView imgOpen = new ImageView(context);
		imgOpen.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		imgOpen.setImageResource(R.drawable.homepage_suspension_button_icon__0017_cancel);
		imgOpen.setBackgroundResource(R.drawable.shortcut_suspension_button_bg);
		imgOpen.setPadding(si.dp15, si.dp15, si.dp15, si.dp15);

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewWidth, ViewWidth);
		p.topMargin = si.dp10;

		// Buttons stack top to bottom in the order they are added, each with si.dp10 above it.
		suspensionLayout.addView(imgOpen, p);

		imgOpen.setOnClickListener(new QuickStartOpenClickListener(this));
		
		
		ImageView imgClose = new ImageView(context);
		imgClose.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		imgClose.setImageResource(R.drawable.shortcut_suspension_btn_cachefolder);
		imgClose.setBackgroundResource(R.drawable.shortcut_suspension_button_bg);
		imgClose.setPadding(si.dp15, si.dp15, si.dp15, si.dp15);

		p = new LinearLayout.LayoutParams(ViewWidth, ViewWidth);
		p.topMargin = si.dp10;
		suspensionLayout.addView(imgClose, p);

		imgClose.setOnClickListener(new QuickStartCloseClickListener(this));
		
		
		
		ImageView imgBack = new ImageView(context);
		imgBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		imgBack.setImageResource(R.drawable.shortcut_suspension_btn_back);
		imgBack.setBackgroundResource(R.drawable.shortcut_suspension_button_bg);
		imgBack.setPadding(si.dp15, si.dp15, si.dp15, si.dp15);

		 p = new LinearLayout.LayoutParams(ViewWidth, ViewWidth);
		p.topMargin = si.dp10;
		suspensionLayout.addView(imgBack, p);

		imgBack.setOnClickListener(new QuickStartSwitchClickListener(this));
		
	
		
		
	}
	private void addItems(LayoutInflater inflater, LinearLayout parent, ArrayList entries) {
		
		int size = entries.size();

		for (int i = 0; i < size; i++) {
			QuickStartEntry entry = (QuickStartEntry)entries.get(i);
			View view = inflater.inflate(R.layout.activity_main1_quick_item, parent, false);

			// Setting the id before anything else ties the row to its itemViews index: the first
			// row gets 1001 and is stored at index 0.
			view.setId(nextViewId);

			RadioButton rb = findRadioButton(view);
			ImageView img = (ImageView) view.findViewById(R.id.img);
			TextView tv = findTextView(view, R.id.tv);

			rb.setChecked(entry.checked);
			// entry.index is used as a drawable resource id for the row's image background.
			img.setBackgroundResource(entry.index);
			tv.setText(entry.name);

			parent.addView(view);
	
			itemViews.add(view);

			// All rows share this one listener; onClick tells them apart only by view id.
			view.setOnClickListener(this);

			nextViewId++;
		}
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();

		// A repeated click on the already checked row skips both branches, so the row stays
		// checked.
		if (id != selectedId) {
			if (selectedId != 0) {
				// Converts an id back to its list index, e.g. selectedId 1001 gives index 0.
				int index = selectedId - 1001;
				View view = (View)itemViews.get(index);

				RadioButton rb = findRadioButton(view);
				rb.setChecked(false);
			}

			if (id != 0) {
				int index = id - 1001;
				View view = (View)itemViews.get(index);

				RadioButton rb = findRadioButton(view);
				rb.setChecked(true);

				selectedId = id;
			}
		}

		String packageName = context.getPackageName();

		// Mode 0 is Context.MODE_PRIVATE, and the preferences file is named after the package;
		// commit writes synchronously, and it runs even when the selection did not change.
		SharedPreferences.Editor editor =
			context.getSharedPreferences(packageName, 0).edit();

		editor.putInt("selected_id", selectedId);
		editor.commit();

		if (callback != null) {
			Marker marker = callback;
			RelativeLayout layout = rootLayout;
		}
	}
	
}
