/*
 * Builds a two-tab screen, one tab for text messages and one for the phone book, inside the
 * topLayout and contentLayout it inherits, and adds a floating new-message button. Data is loaded
 * on worker threads started with Runnable classes. loadMessages and loadPhoneBook fetch XML over
 * HTTP, turn each record into a HashMap, and pass the new list to the UI thread through
 * runOnUiThread. A swipe on a row reaches onCut, which drops that row from the list of the current
 * tab at once and starts a delete thread. Problems are reported by broadcast: one action when the
 * server answers with a login page, another for any other failure.
 */
package com.pages.other.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.http.HttpClient;
import com.http.HttpResult;
import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.SlideCutCallback;
import com.pages.other.utils.SlideCutListView;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.MainActivity;
import com.xl.in.xlgo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class MessageLayout extends WdgLinearLayout implements SlideCutCallback, Updatable{
	/**
	 * Icons in inbox, outbox, draft order. loadMessages stores box numbers 0 and 1 in each
	 * record's sms_state, which is the same order as the first two entries.
	 */
	public static final int[] messageIcons = {
		R.drawable.message_inbox, 
		R.drawable.message_outbox, 
		R.drawable.message_draft
	};
	
	/**
	 * Holds one HashMap per message, with the keys number, messageid, message, date, sms_state and
	 * message_status. onCut changes it on the UI thread.
	 */
	protected ArrayList smsList = null;
	/**
	 * Holds one HashMap per contact, with the keys id, gid, name, num and pri, as built by
	 * loadPhoneBook.
	 */
	protected ArrayList phoneList = null;
	
	SmsListAdapter smsAdapter = null;
	ContactListAdapter phoneAdapter = null;

	LinearLayout newMessageButton = null;
	SlideCutListView smsListView = null;
	SlideCutListView phoneListView = null;
	
	/**
	 * onCut reads this value: 0 deletes from the message list, and any other value deletes from
	 * the phone book.
	 */
	int currentTab = 0;
	ItemCallback selectionHandler = null;

	public MessageLayout(Context ctx) {
		super(ctx);
		ScreenInfo si = ScreenInfo.getInstance(context);
		
		smsList = new ArrayList();
		phoneList = new ArrayList();
		smsAdapter = new SmsListAdapter(this);
		phoneAdapter = new ContactListAdapter(this);
		
		int tabHeight = ScreenInfo.dpToPx(120f * si.density);
		
		// The constructor expects the second child of topLayout to be a RelativeLayout; the cast
		// throws if it is not.
		topLayout.setVisibility(LinearLayout.VISIBLE);
		RelativeLayout layout = (RelativeLayout) topLayout.getChildAt(1);
		
		RadioGroup tabLayout = new RadioGroup(context);
		tabLayout.setOrientation(RadioGroup.HORIZONTAL);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, tabHeight);
		layout.addView(tabLayout, rlp);

		// The Message tab starts checked, which agrees with the starting currentTab of 0. Ids 301
		// and 302 are what a check listener can use to tell the two tabs apart.
		RadioButton tab = createTabButton(context, "Message");
		tab.setChecked(true);
		tab.setId(301);
		tabLayout.addView(tab);
		
		tab = createTabButton(context, "PhoneBook");
		tab.setId(302);
		tabLayout.addView(tab);
		
		LinearLayout horLayout = new LinearLayout(context);
		rlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The icon row sits in the same RelativeLayout as the tabs, so it overlays them, moved
		// down by a quarter of the tab height. Each tab's large top padding puts its caption below
		// these icons.
		rlp.topMargin = tabHeight / 4;
		layout.addView(horLayout, rlp);

		LinearLayout frameLayout = new LinearLayout(context);
		frameLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		horLayout.addView(frameLayout, lp);

		// Adding 0.5 before the cast rounds to the nearest pixel: at density 1.5, 60.0 + 0.5 gives
		// 60; at density 1.33, 53.2 + 0.5 gives 53.
		int icon_width = (int) (40f * si.density + 0.5f);
		ImageView icon = new ImageView(context);
		icon.setBackgroundResource(R.drawable.message_bg_message);
		lp = new LinearLayout.LayoutParams(icon_width, icon_width);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		frameLayout.addView(icon, lp);

		frameLayout = new LinearLayout(context);
		frameLayout.setOrientation(LinearLayout.VERTICAL);
		lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		horLayout.addView(frameLayout, lp);

		icon = new ImageView(context);
		icon.setBackgroundResource(R.drawable.message_bg_phonebook);
		lp = new LinearLayout.LayoutParams(icon_width, icon_width);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		frameLayout.addView(icon, lp);

		smsListView = new SlideCutListView(context);
		smsListView.setRemoveListener2(this);
		contentLayout.addView(smsListView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		smsListView.setAdapter(smsAdapter);

		// Unlike the SMS list, this view is not added to contentLayout here; only its layout
		// params are set, so the SMS list is the only list shown at start.
		phoneListView = new SlideCutListView(context);
		phoneListView.setRemoveListener2(this);
		phoneListView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		phoneListView.setAdapter(phoneAdapter);
		
		int btnSizePx = ScreenInfo.dpToPx(68 * si.density);
		int rightMargin = ScreenInfo.dpToPx(14*si.density);
		int contentMargin = si.dp20;

		// Relies on the grandparent of contentLayout being a RelativeLayout, so the button can
		// float at the bottom right above the lists.
		RelativeLayout baseLayout = (RelativeLayout) ((contentLayout.getParent()).getParent());
		newMessageButton = new LinearLayout(context);
		newMessageButton.setOrientation(LinearLayout.VERTICAL);
		newMessageButton.setPadding(contentMargin, contentMargin, contentMargin, contentMargin);
		newMessageButton.setBackgroundResource(R.drawable.homepage_suspension_button);
		rlp = new RelativeLayout.LayoutParams(btnSizePx, btnSizePx);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.rightMargin = rightMargin;
		rlp.bottomMargin = contentMargin;
		baseLayout.addView(newMessageButton, rlp);

		ImageView imgView = new ImageView(context);
		imgView.setScaleType(ScaleType.CENTER_INSIDE);
		imgView.setImageResource(R.drawable.btn_message_newmessage);
		newMessageButton.addView(imgView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		smsListView.setOnItemLongClickListener(new MessageLongClickListener2(this));
		smsListView.setOnItemClickListener(new MessageItemClickListener2(this));

		newMessageButton.setOnClickListener(new MessageTypeClickListener(this)); 
		tabLayout.setOnCheckedChangeListener(new MessageTabCheckListener(this));
		
		context.getString(R.string.please_wait);
		// The wait dialog is shown on the UI thread before the first load starts on its own
		// thread.
		DialogHelper.showWaitDialog(context);
		(new Thread(new MessageRefreshRunnable(this))).start();
	}

	/**
	 * Ids 100 to 104 mark the type icon, number, status icon, date and message text, so a caller
	 * can find these children in a built row. When showDivider is false the divider is set
	 * INVISIBLE rather than GONE, so every row keeps the same height.
	 */
	static View createMessageItemView(Context ctx, boolean showDivider) {
		ScreenInfo si = ScreenInfo.getInstance(ctx);

		LinearLayout itemLayout = new LinearLayout(ctx);
		itemLayout.setOrientation(LinearLayout.HORIZONTAL);
		itemLayout.setPadding(0, si.spacing, 0, si.spacing);
		itemLayout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, ScreenInfo.dpToPx(80f * si.density)));

		ImageView typeIcon = new ImageView(ctx);
		typeIcon.setId(100);
		typeIcon.setScaleType(ScaleType.FIT_XY);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(si.iconSize, si.iconSize);
		lp.gravity = Gravity.CENTER_VERTICAL;
		lp.leftMargin = si.dp20;
		itemLayout.addView(typeIcon, lp);

		LinearLayout textLayout = new LinearLayout(ctx);
		textLayout.setOrientation(LinearLayout.VERTICAL);
		// A width of 0 with weight 1 lets the text column take all the width left after the type
		// icon and margins.
		lp = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		lp.leftMargin = si.spacing;
		lp.rightMargin = si.dp20;
		lp.weight = 1;
		itemLayout.addView(textLayout, lp);

		LinearLayout headerLayout = new LinearLayout(ctx);
		headerLayout.setOrientation(LinearLayout.HORIZONTAL);
		textLayout.addView(headerLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		TextView numberView = new TextView(ctx);
		numberView.setId(101);
		numberView.setTextSize(14);
		numberView.setTextColor(Color.BLACK);
		numberView.setGravity(Gravity.CENTER_VERTICAL);
		headerLayout.addView(numberView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		ImageView statusIcon = new ImageView(ctx);
		statusIcon.setId(102);
		statusIcon.setScaleType(ScaleType.FIT_CENTER);
		lp = new LinearLayout.LayoutParams(si.smallIconSize, si.smallIconSize);
		lp.gravity = Gravity.CENTER_VERTICAL;
		lp.leftMargin = si.smallMargin;
		headerLayout.addView(statusIcon, lp);

		TextView dateView = new TextView(ctx);
		dateView.setId(103);
		dateView.setTextSize(14);
		dateView.setTextColor(0xFF999999);
		dateView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		// The date takes the rest of the header row and is right-aligned, so it sits at the far
		// edge after the number and status icon.
		lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		headerLayout.addView(dateView, lp);

		TextView messageView = new TextView(ctx);
		messageView.setId(104);
		messageView.setTextSize(14);
		messageView.setTextColor(0xFF999999);
		messageView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
		lp.weight = 1;
		lp.topMargin = si.smallIconSize;
		textLayout.addView(messageView, lp);

		View divider = new View(ctx);
		divider.setBackgroundColor(0xFF999999);
		lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
		lp.topMargin = si.smallIconSize;
		textLayout.addView(divider, lp);
		if (!showDivider) {
			divider.setVisibility(View.INVISIBLE);
		}
		return itemLayout;
	}
	
	/**
	 * Makes a tab that shows no radio circle, because an empty ColorDrawable replaces it. Weight 1
	 * with width 0 splits the group width evenly between the tabs.
	 */
	private static RadioButton createTabButton(Context ctx, String caption) {
		ScreenInfo si = ScreenInfo.getInstance(ctx);

		RadioButton tab = new RadioButton(ctx);
		tab.setTextSize(18);
		tab.setTextColor(Color.WHITE);
		tab.setText(caption);
		tab.setGravity(Gravity.CENTER_HORIZONTAL);
		tab.setButtonDrawable(new ColorDrawable());
		tab.setBackgroundResource(R.drawable.radiobtn_sms);
		int paddingTop = ScreenInfo.dpToPx(si.density * 80);
		tab.setPadding(0, paddingTop, 0, 0);
		RadioGroup.LayoutParams rglp = new RadioGroup.LayoutParams(0, LayoutParams.FILL_PARENT);
		rglp.weight = 1;
		tab.setLayoutParams(rglp);
		return tab;
	}

	// Turns "yyyy-mm-dd hh:mm:ss" into the day, month and year parts followed by the time
	static String reformatDate(String dateTime) {
		// Example: "aaaa-bb-cc tt" splits into "aaaa-bb-cc" and "tt", then into aaaa, bb, cc, and
		// gives "ccbbaaaatt" with no separators. Input without a space or two dashes throws
		// ArrayIndexOutOfBoundsException.
		String[] parts = dateTime.split(" ");
		String[] dateParts = parts[0].split("-");
		return dateParts[2] + dateParts[1] + dateParts[0] + parts[1];
	}

	/**
	 * Shows the wait dialog and then reads the item at position on a new thread through
	 * MessageReadRunnable.
	 */
	static void startItemTask(MessageLayout layout, int position) {
		layout.context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(layout.context);
		(new Thread(new MessageReadRunnable(layout, position))).start();
	}

	/**
	 * Builds a list row with a grey label and a black value that split the width 2 to 3.
	 */
	static ViewGroup createDetailRow(MessageLayout layout) {
		ScreenInfo si = ScreenInfo.getInstance(layout.context);

		LinearLayout rowLayout = new LinearLayout(layout.context);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setPadding(si.dp20, si.spacing, si.dp20, si.spacing);
		rowLayout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, si.rowHeight));

		TextView labelView = new TextView(layout.context);
		labelView.setTextSize(14);
		labelView.setTextColor(0xFF999999);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		lp.weight = 2;
		lp.gravity = Gravity.CENTER_VERTICAL;
		rowLayout.addView(labelView, lp);

		TextView valueView = new TextView(layout.context);
		valueView.setTextSize(14);
		valueView.setTextColor(Color.BLACK);
		lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		lp.weight = 3;
		lp.leftMargin = si.spacing;
		lp.gravity = Gravity.CENTER_VERTICAL;
		rowLayout.addView(valueView, lp);
		return rowLayout;
	}

	/**
	 * Runs on a worker thread; it reads into a new list, which the UI thread puts in smsList (the
	 * adapter's list must not change off the UI thread).
	 */
	static void loadMessages(MessageLayout layout) {
		// Joins base and path with exactly one slash, whether or not the base URL ends in one.
		String url = MainActivity.getBaseUrl().endsWith("/")
				? MainActivity.getBaseUrl() + "wxml/sms_box.xml"
				: MainActivity.getBaseUrl() + "/wxml/sms_box.xml";
		ArrayList list = new ArrayList();
		boolean success = true;
		// box 0 is the inbox, box 1 the outbox
		for (int box = 0; box < 2; box++) {
			// 1001 marks the page count as not yet known. The first page of each box replaces it
			// with the real count.
			int pageCount = 1001;
			for (int page = 0; page < pageCount; page++) {
				// Requests one page of one box, for example "href=1&page=0" for the first outbox
				// page. A non-zero status counts as failure.
				HttpResult result = HttpClient.request(url, "href=" + box + "&page=" + page);
				if (result.status != 0) {
					layout.sendFailBroadcast();
					success = false;
					// This break leaves only the page loop; the success check after it also ends
					// the box loop.
					break;
				}
				String xml = result.body;

				// count the records on this page
				int perPage = 0;
				// Counts records by counting closing "</sms_status>" tags; 13 is the length of
				// that tag, so each cut starts just past it.
				String rest = xml;
				while (true) {
					int index = rest.indexOf("</sms_status>");
					if (index == -1) {
						break;
					}
					perPage++;
					index += 13;
					rest = rest.substring(index);
				}

				// The count is taken before this check, but a login page stops loading before any
				// record is read.
				if (AppUtils.isLoginPage(xml)) {
					layout.sendAuthLostBroadcast();
					success = false;
					break;
				}

				// sms_count is a comma list: the inbox total comes from field 1 and the outbox
				// total from field 2.
				String[] counts = AppUtils.extractXmlTagValue(xml, "sms_count").split(",");
				int total = 0;
				if (box == 0) {
					total = Integer.valueOf(counts[1]);
				} else if (box == 1) {
					total = Integer.valueOf(counts[2]);
				}
				// the number of pages is taken from the first page only
				if (pageCount == 1001) {
					// Worked numbers: total 25 with 10 per page gives 25 % 10 = 5 > 0, so 2 + 1 =
					// 3 pages. Total 20 gives exactly 2. A total no larger than one page, or a
					// page with no records, gives 1.
					pageCount = total > perPage && perPage > 0 ? (total % perPage > 0 ? total / perPage + 1 : total / perPage) : 1;
				}

				// Reads at most 100 records per page. Each pass takes the first value of each tag
				// still in xml, then cuts xml after the first "</sms_status>", so the next pass
				// sees the next record.
				for (int n = 0; n < 100; n++) {
					String src = AppUtils.extractXmlTagValue(xml, "sms_src");
					String id = AppUtils.extractXmlTagValue(xml, "sms_id");
					String body = AppUtils.extractXmlTagValue(xml, "sms_body");
					String time = AppUtils.extractXmlTagValue(xml, "sms_time");
					String status = AppUtils.extractXmlTagValue(xml, "sms_status");
					HashMap map;
					// A missing sms_id means no record is left. A "-" id or time marks an empty
					// slot, and that slot is skipped.
					if (id == null) {
						map = null;
					} else if (!id.equals("-") && !time.equals("-")) {
						// Keeps the text after the first comma of sms_src and sms_body; body line
						// endings become "\n" before the cut.
						String number = src.substring(src.indexOf(",") + 1);
						String text = body.replace("\r\n", "\n");
						String message = text.substring(text.indexOf(",") + 1);
						int statusValue = Integer.valueOf(status);
						map = new HashMap();
						map.put("number", number);
						map.put("messageid", id);
						map.put("message", message);
						map.put("date", time);
						map.put("sms_state", "" + box);
						// Inbox status 3 and outbox status 7 are stored as message_status "true";
						// every other status is stored as "false".
						if (box == 0) {
							if (statusValue == 3) {
								map.put("message_status", "true");
							} else {
								map.put("message_status", "false");
							}
						} else if (box == 1) {
							if (statusValue == 7) {
								map.put("message_status", "true");
							} else {
								map.put("message_status", "false");
							}
						}
					} else {
						map = null;
					}
					if (map != null) {
						list.add(map);
					}
					int index = xml.indexOf("</sms_status>");
					if (index != -1) {
						index += 13;
						xml = xml.substring(index);
						if (xml == null || xml.length() == 0) {
							break;
						}
					}
				}
			}
			if (!success) {
				break;
			}
		}
		if (success) {
			// Sorts only a complete result. On failure the partial list still goes to the UI
			// thread, together with success set to false.
			Collections.sort(list, new SmsDateComparator(layout));
		}
		((Activity) layout.context).runOnUiThread(new MessageListRefreshRunnable(layout, success, list));
	}
	
	/**
	 * Announced when a response turns out to be a login page, which means the session is no longer
	 * valid.
	 */
	final void sendAuthLostBroadcast() {
        Intent mIntent = new Intent();
        mIntent.setAction("com.sydalia.webserver.auth.lost");
        getContext().sendBroadcast(mIntent);
	}

	/**
	 * Runs on a worker thread; results reach the UI thread, and phoneList, through
	 * MessageAdapterRefreshRunnable.
	 */
	static void loadPhoneBook(MessageLayout layout) {
		boolean success = false;
		// Uses the same single-slash joining as loadMessages.
		String url = MainActivity.getBaseUrl().endsWith("/")
				? MainActivity.getBaseUrl() + "mark_pb1.w.xml"
				: MainActivity.getBaseUrl() + "/mark_pb1.w.xml";
		ArrayList list = new ArrayList();
		try {
			HttpGet get = AppUtils.createHttpGet(url);
			HttpResponse response = AppUtils.createHttpClient(8000).execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				String xml = EntityUtils.toString(response.getEntity());
				// Sends the auth-lost broadcast but keeps going; success becomes true only if the
				// page also has a <cnt> tag.
				if (AppUtils.isLoginPage(xml)) {
					layout.sendAuthLostBroadcast();
				}
				if (xml.indexOf("<cnt>") != -1) {
					// cnt gives the number of records. Each pass parses the text between the first
					// <record> and the first </record>, then cuts xml 9 characters past
					// "</record>", which is the length of that tag.
					int count = Integer.valueOf(AppUtils.extractXmlTagValue(xml, "cnt"));
					for (int n = 0; n < count; n++) {
						String record = xml.substring(xml.indexOf("<record>"), xml.indexOf("</record>"));
						String id = AppUtils.extractXmlTagValue(record, "id");
						String gid = AppUtils.extractXmlTagValue(record, "gid");
						String name = AppUtils.extractXmlTagValue(record, "name");
						String num = AppUtils.extractXmlTagValue(record, "num");
						String pri = AppUtils.extractXmlTagValue(record, "pri");
						HashMap map;
						if (id == null) {
							map = null;
						} else if (id.equals("-") && gid.equals("-")) {
							map = null;
						} else {
							map = new HashMap();
							map.put("id", id);
							map.put("gid", gid);
							map.put("name", name);
							map.put("num", num);
							map.put("pri", pri);
						}
						if (map != null) {
							list.add(map);
						}
						int index = xml.indexOf("</record>");
						if (index != -1) {
							index += 9;
							xml = xml.substring(index);
							if (xml == null || xml.length() == 0) {
								break;
							}
						}
					}
					// Set once cnt has been read, even if every record was dropped.
					success = true;
				}
			} else {
				layout.sendFailBroadcast();
			}
		} catch (Exception e) {
			e.printStackTrace();
			layout.sendFailBroadcast();
		}
		((Activity) layout.context).runOnUiThread(new MessageAdapterRefreshRunnable(layout, success, list));
	}

	/**
	 * Announced when a request fails or returns a non-200 status.
	 */
	final void sendFailBroadcast() {
		Intent mIntent = new Intent();
		mIntent.setAction("com.sydalia.fail.get.data");
		getContext().sendBroadcast(mIntent);
	}
	
	/**
	 * Nothing to do here: the constructor already builds the view and starts the first load.
	 */
	@Override
	public final void init() {}

	/**
	 * The row leaves the list and the adapter is notified before the delete request starts, so the
	 * list changes on screen before the server answers. The map is removed by object, not by
	 * index, and that same map is then passed to the delete thread.
	 */
	@Override
	public final void onCut(int position) {
		if(currentTab == 0) {
			HashMap map = (HashMap) smsList.get(position);
			smsList.remove(map);
			smsAdapter.notifyDataSetChanged();

			context.getString(R.string.please_wait);
			DialogHelper.showWaitDialog(context);
			(new Thread(new MessageDeleteRunnable(this, map))).start();
		}
		else {
			HashMap map = (HashMap) phoneList.get(position);
			phoneList.remove(map);
			phoneAdapter.notifyDataSetChanged();

			context.getString(R.string.please_wait);
			DialogHelper.showWaitDialog(context);
			(new Thread(new ContactDeleteRunnable(this, map))).start();
		}
	}
	
	/**
	 * Reloads messages on a new thread through MessageReloadRunnable, with the wait dialog shown
	 * first.
	 */
	public final void refreshSmsList() {
		context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(context);
		(new Thread(new MessageReloadRunnable(this))).start();
	}
	
	/**
	 * Reloads contacts on a new thread through MessageUpdateRunnable, with the wait dialog shown
	 * first.
	 */
	public final void refreshPhoneList() {
		context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(context);
		(new Thread(new MessageUpdateRunnable(this))).start();
	}
}
