/*
 * Fragment that builds, in code, a horizontally scrolling dock of icon buttons with captions and a
 * title line below it. onCreateView creates four items (picture, video, audio, wireless) and
 * writes their buttons into buttons[0..3]. onClick finds the clicked button's index, swaps the old
 * and new icons, and sets the title from labels. Choosing the connection item also shows a small
 * popup near the bottom-right corner, and choosing the transfer item starts an SmbOpenThread.
 * onDestroyView nulls the view references and replaces both arrays, so a later onCreateView fills
 * fresh slots.
 */
package com.sydalia.ui;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xl.in.xlgo.R;

public class DockBar extends Fragment implements View.OnClickListener {
	
	LinearLayout rootLayout;
	
	/**
	 * Icon resources indexed like buttons; onClick reads normalIcons and selectedIcons at
	 * selectedIndex, so each selectable index needs an entry in both.
	 */
	int[] normalIcons = {};
	int[] selectedIcons = {};
	
	/**
	 * Index into buttons of the highlighted item. It starts at 0, the picture button, which
	 * onCreateView gives its down icon.
	 */
	int selectedIndex = 0;
	
	TextView titleView = null;
	
	ImageButton pictureButton = null;
	ImageButton audioButton = null;
	ImageButton videoButton = null;
	ImageButton wirelessButton = null;
	ImageButton transferButton = null;
	ImageButton smsButton = null;
	ImageButton connectionButton = null;
	ImageButton statisticsButton = null;
	ImageButton phonebookButton = null;
	ImageButton recordsButton = null;
	
	LinearLayout sideLayoutA = null;
	LinearLayout sideLayoutB = null;
	LinearLayout sideLayoutC = null;
	LinearLayout sideLayoutD = null;
	LinearLayout sideLayoutE = null;
	LinearLayout sideLayoutF = null;
	LinearLayout sideLayoutG = null;
	LinearLayout sideLayoutH = null;
	LinearLayout sideLayoutI = null;
	
	/**
	 * Built at construction from the button fields while they are still null, so all ten slots
	 * start null. onCreateView then writes slots 0 to 3; later changes to the fields do not update
	 * the array.
	 */
	ImageButton[] buttons = { pictureButton, audioButton, videoButton, wirelessButton, transferButton,
	                          smsButton, connectionButton, statisticsButton, phonebookButton, recordsButton };
	
	/**
	 * One vertical button-plus-caption column per dock item; its length of 4 sets how many items
	 * onCreateView adds to the dock.
	 */
	LinearLayout itemLayouts[] = new LinearLayout[4];
	/**
	 * Title strings looked up with the same index as buttons when the selection changes.
	 */
	String labels[] = { "Picture", "Vedio", "Audio", "Wireless Storage", " Connection", " Voice", 
	                    " Sms", " Statistics", " Phonebook", " Records" };

	@Override
	public void onActivityCreated(Bundle ins) {
		Log.d("DockBar", "onCreate");
		super.onActivityCreated(ins);
	}

	@Override
	public void onAttach(Activity a) {
		Log.d("DockBar", "onCreate");
		super.onAttach(a);
	}
	
	@Override
	public void onClick(View v) {
		
		// Linear search by reference for the clicked view; if v is not in buttons, index ends at
		// buttons.length.
		int index = 0;
		while (index<buttons.length && buttons[index]!=v) {
			index++;
		}
		
		// Clicking the item that is already selected changes nothing.
		if (index!=selectedIndex) {
			
			// The old button gets its normal icon back before selectedIndex moves, so the
			// highlight moves rather than piling up.
			buttons[selectedIndex].setImageResource(normalIcons[selectedIndex]);
			selectedIndex = index;
			buttons[selectedIndex].setImageResource(selectedIcons[selectedIndex]);
			titleView.setText(this.labels[selectedIndex]);
			
			if (buttons[selectedIndex] == this.connectionButton) {
				final PopupWindow popup = new PopupWindow(this.getActivity());
				
				DialogHelper.dismissDelayed(popup);
				
				final DisplayMetrics dms = new DisplayMetrics(); 
				// Screen size in pixels, used below to place the popup from the bottom-right
				// corner.
				this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dms);
				
				final int height = dms.heightPixels;
					
				final int width = dms.widthPixels;
				
				LinearLayout.LayoutParams llvp = 
						new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					
				TextView tv = new TextView(this.getActivity());
				
			    tv.setText("CONNECTION");
				tv.setLayoutParams(llvp);
				
				popup.setContentView(tv);
				
				final View contentView = AppUtils.getContentView(this.getActivity());
				// Without a content view to anchor to, the popup is not shown, and the rest of the
				// handler, including clearSession and the transfer check, is skipped.
				if (contentView == null) {
					return;
				}
				
				// The popup is first shown at the top, then moved and resized by update.
				popup.showAtLocation(contentView, Gravity.TOP, 0, 0);
				
				final int popWidth = AppUtils.dpToPx(this.getActivity(),300);
				final int popHeight = AppUtils.dpToPx(this.getActivity(),20);
				
				// Right- and bottom-aligned with a 20 dp margin. For example, on a 1080 x 1920 px
				// screen where 20 dp is 60 px and 300 dp is 900 px, popX = 1080 - 60 - 900 = 120
				// and popY = 1920 - 60 - 60 = 1800.
				int popX = width - AppUtils.dpToPx(this.getActivity(),20) - popWidth;
				final int popY = height - popHeight - AppUtils.dpToPx(this.getActivity(),20);
					
				popup.update(popX, popY, popWidth, popHeight);
			} // if
			this.getActivity();
			int[] icons = this.normalIcons;
			int current = selectedIndex;
			// Reached on each selection change unless the connection branch returned early.
			MainActivity.clearSession();

			// Only the transfer item starts an SmbOpenThread, after the icons and title have
			// already been updated.
			if (buttons[selectedIndex]==this.transferButton) {
					
				(new SmbOpenThread(this)).start();
			} // if
		}
	}
	
	@Override
	public void onCreate(Bundle ins) {
		Log.d("DockBar", "onCreate");
		super.onCreate(ins);
	}
	
	@Override
	public View onCreateView(LayoutInflater li, ViewGroup vg, Bundle ins) {
	
		Log.d("DockBar", "onCreateView");
		
		// Checked only when assertions are enabled; it requires one normal icon per button slot.
		assert buttons.length==normalIcons.length : "Out assertion failed!";
		
		// Caption typeface loaded from the app's assets; all four captions share it.
		Typeface tf = Typeface.createFromAsset(this.getActivity().getAssets(),
				"font/Smart DINEngschrift-Alternate.ttf");
		
		LinearLayout.LayoutParams llvp = 
			new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		LinearLayout dockBar = new LinearLayout(this.getActivity());
		
		// Shared by the dock, each item column, the scroll view and the root: it fills the parent
		// and keeps a 5 dp bottom margin.
		LinearLayout.LayoutParams llv$ = 
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		llv$.setMargins(0, 0, 0, AppUtils.dpToPx(this.getActivity(),5));
		
		// Shared by the captions and the title: wrap content, centred horizontally in their
		// vertical column.
		LinearLayout.LayoutParams m$ = 
					new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		m$.gravity = Gravity.CENTER_HORIZONTAL;
		
		dockBar.setBackgroundColor(0xFFF1F1F1);
		dockBar.setLayoutParams(llv$);

		this.pictureButton = new ImageButton(this.getActivity());
		
		// Picture starts with its down icon to match selectedIndex 0. Video and audio start with
		// their _no icons, and wireless gets no image at all.
		this.pictureButton.setImageResource(R.drawable.photos_down);
		
		this.pictureButton.setLayoutParams(llvp);
		this.pictureButton.setBackgroundColor(0xFFF1F1F1);
		this.pictureButton.setOnClickListener(this);
		
		// The slot order must match labels and the icon arrays, because onClick maps a click back
		// to its index by searching this array.
		this.buttons[0] = this.pictureButton;
		
		this.itemLayouts[0] = new LinearLayout(this.getActivity());
		this.itemLayouts[0].setBackgroundColor(0xFFF1F1F1);
		this.itemLayouts[0].setLayoutParams(llv$);
		this.itemLayouts[0].setOrientation(LinearLayout.VERTICAL);
		this.itemLayouts[0].addView(this.buttons[0]);
		
		TextView tv = new TextView(this.getActivity());
		tv.setLayoutParams(m$);	
		tv.setText("PICTURE");
		tv.setGravity(Gravity.CENTER);
		tv.setTypeface(tf);
		tv.setBackgroundColor(0xFFF1F1F1);
		
		this.itemLayouts[0].addView(tv);
		
		this.videoButton = new ImageButton(this.getActivity());
		
		this.videoButton.setImageResource(R.drawable.video_no);
		this.videoButton.setLayoutParams(llvp);
		this.videoButton.setBackgroundColor(0xFFF1F1F1);
		this.videoButton.setOnClickListener(this);
		
		this.buttons[1] = this.videoButton;
		
		this.itemLayouts[1] = new LinearLayout(this.getActivity());
		this.itemLayouts[1].setBackgroundColor(0xFFF1F1F1);
		this.itemLayouts[1].setLayoutParams(llv$);
		this.itemLayouts[1].setOrientation(LinearLayout.VERTICAL);
		this.itemLayouts[1].addView(this.buttons[1]);
		
		TextView tv1 = new TextView(this.getActivity());
		tv1.setLayoutParams(m$);
		tv1.setText("VEDIO");
		tv1.setGravity(Gravity.CENTER);
		tv1.setTypeface(tf);
		tv1.setBackgroundColor(0xFFF1F1F1);
		
		this.itemLayouts[1].addView(tv1);
		
		this.audioButton = new ImageButton(this.getActivity());
		
		this.audioButton.setImageResource(R.drawable.music_no);
		this.audioButton.setLayoutParams(llvp);
		this.audioButton.setBackgroundColor(0xFFF1F1F1);
		this.audioButton.setOnClickListener(this);
		
		this.buttons[2] = this.audioButton;
		
		this.itemLayouts[2] = new LinearLayout(this.getActivity());
		this.itemLayouts[2].setBackgroundColor(0xFFF1F1F1);
		this.itemLayouts[2].setLayoutParams(llv$);
		this.itemLayouts[2].setOrientation(LinearLayout.VERTICAL);
		this.itemLayouts[2].addView(this.buttons[2]);
		
		TextView tv2 = new TextView(this.getActivity());
		tv2.setLayoutParams(m$);
		tv2.setText("AUDIO");
		tv2.setGravity(Gravity.CENTER);
		tv2.setTypeface(tf);
		tv2.setBackgroundColor(0xFFF1F1F1);
		
		this.itemLayouts[2].addView(tv2);
		
		this.wirelessButton = new ImageButton(this.getActivity());
		this.wirelessButton.setLayoutParams(llvp);
		this.wirelessButton.setBackgroundColor(0xFFF1F1F1);
		this.wirelessButton.setOnClickListener(this);
		this.buttons[3] = this.wirelessButton;
		this.itemLayouts[3] = new LinearLayout(this.getActivity());
		this.itemLayouts[3].setBackgroundColor(0xFFF1F1F1);
		this.itemLayouts[3].setLayoutParams(llv$);
		this.itemLayouts[3].setOrientation(LinearLayout.VERTICAL);
		this.itemLayouts[3].addView(this.buttons[3]);
		
		TextView tv3 = new TextView(this.getActivity());
		tv3.setLayoutParams(m$);
		
		tv3.setText("WIRELESS");
		tv3.setGravity(Gravity.CENTER);
		tv3.setTypeface(tf);
		tv3.setBackgroundColor(0xFFF1F1F1);
		this.itemLayouts[3].addView(tv3);
		
		HorizontalScrollView hsv = new HorizontalScrollView(this.getActivity());
		hsv.setLayoutParams(llv$);
		hsv.setBackgroundColor(0xFFF1F1F1);
		
		// Items are added left to right in index order, so dock position matches the buttons and
		// labels index.
		for (int idx = 0; idx < this.itemLayouts.length; idx++) {
			dockBar.addView(this.itemLayouts[idx]);
		}
		// Wrapping the dock in a HorizontalScrollView lets a row wider than the screen scroll
		// sideways.
		hsv.addView(dockBar);
		
		// A local variable; this method does not assign the rootLayout field.
		LinearLayout rootLayout = new LinearLayout(this.getActivity());
		rootLayout.setLayoutParams(llv$);
		
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.addView(hsv);
		
		rootLayout.setBackgroundColor(0xFFF1F1F1);
		
		final LinearLayout ll = new LinearLayout(this.getActivity());
		
		TextView title1 = new TextView(this.getActivity());
		title1.setLayoutParams(m$);
		
		// The title starts as labels[0], matching the initial selectedIndex of 0.
		title1.setText(this.labels[0]);
		title1.setGravity(Gravity.LEFT);
		title1.setTextColor(Color.WHITE);
		// Kept so onClick can change the title when the selection moves.
		this.titleView = title1;
		ll.addView(title1);
		rootLayout.addView(ll);
		
		return rootLayout;
	}
	
	@Override
	public void onDestroy() {
		Log.d("DockBar", "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		int idx = 0;

		// clear status:
		this.titleView = null;
		this.pictureButton = null;
		this.videoButton = null;
		this.audioButton = null;
		this.transferButton = null;
		this.smsButton = null;
		this.connectionButton = null;
		this.statisticsButton = null;
		this.phonebookButton = null;
		this.recordsButton = null;
		this.sideLayoutE = null;
		this.sideLayoutF = null;
		this.sideLayoutG = null;
		this.sideLayoutH = null;
		this.sideLayoutI = null;
		
		this.rootLayout = null;
		
		// Both arrays are emptied, then replaced with new arrays of the same length. selectedIndex
		// is not reset, so it carries over into the next view.
		for( idx = 0; idx<buttons.length; idx++ ) {
			buttons[idx] = null;
		}
		buttons = new ImageButton[buttons.length];
		
		for( idx = 0; idx<itemLayouts.length; idx++ ) {
			itemLayouts[idx] = null;
		}
		itemLayouts = new LinearLayout[itemLayouts.length];
		
		Log.d("DockBar", "onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		Log.d("DockBar", "onDetach");
		super.onDetach();
	}

	@Override
	public void onPause() {
		Log.d("DockBar", "onPause");
		super.onPause();
	}
	
	@Override
	public void onResume() {
		Log.d("DockBar", "onResume");
		super.onResume();
	}
	
	@Override
	public void onStart() {
		Log.d("DockBar", "onStart");
		super.onStart();
	}
	
	@Override
	public void onStop() {
		Log.d("DockBar", "onStop");
		super.onStop();
	}
}
