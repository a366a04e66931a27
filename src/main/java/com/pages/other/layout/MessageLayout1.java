/*
 * Shows a list of SMS messages fetched page by page over HTTP, with a floating new-message button
 * at the bottom right. The constructor builds the views and starts a thread running
 * MessageRefreshTask behind a wait dialog. fetchMessages rebuilds the shared messages list off the
 * UI thread, sorts it only when every page loaded, and posts RefreshListRunnable through
 * runOnUiThread. Swiping an item away (onCut) removes it from the list at once, then starts a
 * delete thread. Network and login failures are reported as broadcasts rather than thrown.
 */
package com.pages.other.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.http.HttpClient;
import com.http.HttpResult;
import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.SlideCutCallback;
import com.pages.other.utils.SlideCutListView;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.MainActivity;
import com.xl.in.xlgo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 短信列表
 * 
 */
public class MessageLayout1 extends WdgLinearLayout implements SlideCutCallback, Updatable {

	public static final int[] BOX_ICONS = new int[]{R.drawable.message_inbox, R.drawable.message_outbox, R.drawable.message_draft};

	/**
	 * Raw list of HashMap rows with the keys number, messageid, message, date, sms_state and
	 * message_status. fetchMessages clears and refills it on a worker thread; onCut edits it on
	 * the UI thread.
	 */
	protected ArrayList messages = null;
	MessageAdapter adapter = null;

	LinearLayout newMessageButton = null;
	SlideCutListView listView = null;
	MessageActionListener listener = null;

	public MessageLayout1(Context context) {
		super(context);

		ScreenInfo info = ScreenInfo.getInstance(context);

		messages = new ArrayList();
		listView = new SlideCutListView(context);
		listView.setRemoveListener2(this);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the same codes are used throughout.
		contentLayout.addView(listView, new LinearLayout.LayoutParams(-1, -2));
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);

		int paddingSize = info.dp20;
		int buttonSize = ScreenInfo.dpToPx(68 * info.density);
		int outerSize = ScreenInfo.dpToPx(14 * info.density);
		// Needs contentLayout's grandparent to be a RelativeLayout, otherwise the cast throws; the
		// button is laid over that parent, not added to the list.
		RelativeLayout rlt = (RelativeLayout) contentLayout.getParent().getParent();
		LinearLayout outer = new LinearLayout(context);
		outer.setOrientation(LinearLayout.VERTICAL);
		// The box is the button size plus 14 scaled units across and plus the dp20 padding down,
		// and is pinned to the bottom-right corner.
		RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(buttonSize + outerSize, buttonSize + paddingSize);
		para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		para.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlt.addView(outer, para);

		newMessageButton = new LinearLayout(context);
		newMessageButton.setOrientation(LinearLayout.VERTICAL);
		newMessageButton.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
		newMessageButton.setBackgroundResource(R.drawable.homepage_suspension_button);
		newMessageButton.setLayoutParams(para);
		outer.addView(newMessageButton, new LinearLayout.LayoutParams(buttonSize, buttonSize));

		ImageView newMsgIV = new ImageView(context);
		newMsgIV.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		newMsgIV.setImageResource(R.drawable.btn_message_newmessage);
		newMessageButton.addView(newMsgIV, new LinearLayout.LayoutParams(-1, -1));

		listView.setOnItemLongClickListener(new MessageLongClickListener(this));
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		newMessageButton.setOnClickListener(new NewMessageClickListener(this));

		context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(context);
		// The fetch runs on its own thread so network calls stay off the UI thread; the wait
		// dialog is shown first.
		new Thread(new MessageRefreshTask(this)).start();
	}

	// 列表条目视图, 子视图通过 id 100-104 查找
	static View createItemView(Context context, boolean showDivider) {
		// Builds one row of fixed scaled height 80: an icon, then a weighted text column holding a
		// title row (number, state icon, and a date that fills the remaining width, aligned
		// right), a content line, and a divider. Row views are found later by their ids.
		ScreenInfo info = ScreenInfo.getInstance(context);
		LinearLayout item = new LinearLayout(context);
		item.setOrientation(LinearLayout.HORIZONTAL);
		item.setPadding(0, info.dp10, 0, info.dp10);
		item.setLayoutParams(new AbsListView.LayoutParams(-1, ScreenInfo.dpToPx(80 * info.density)));

		ImageView iconIV = new ImageView(context);
		iconIV.setId(100);
		iconIV.setScaleType(ImageView.ScaleType.FIT_XY);
		LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(info.dp15, info.dp15);
		ilp.gravity = Gravity.CENTER_VERTICAL;
		ilp.leftMargin = info.dp20;
		item.addView(iconIV, ilp);

		LinearLayout textLayout = new LinearLayout(context);
		textLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(0, -1);
		tlp.leftMargin = info.dp10;
		tlp.rightMargin = info.dp20;
		tlp.weight = 1;
		item.addView(textLayout, tlp);

		LinearLayout titleRow = new LinearLayout(context);
		titleRow.setOrientation(LinearLayout.HORIZONTAL);
		textLayout.addView(titleRow, new LinearLayout.LayoutParams(-1, -2));

		TextView numberTV = new TextView(context);
		numberTV.setId(101);
		numberTV.setTextSize(14);
		numberTV.setTextColor(0xff000000);
		numberTV.setGravity(Gravity.CENTER_VERTICAL);
		titleRow.addView(numberTV, new LinearLayout.LayoutParams(-2, -2));

		ImageView stateIV = new ImageView(context);
		stateIV.setId(102);
		stateIV.setScaleType(ImageView.ScaleType.FIT_CENTER);
		LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(info.smallSize, info.smallSize);
		slp.gravity = Gravity.CENTER_VERTICAL;
		slp.leftMargin = info.smallMargin;
		titleRow.addView(stateIV, slp);

		TextView dateTV = new TextView(context);
		dateTV.setId(103);
		dateTV.setTextSize(14);
		dateTV.setTextColor(0xff999999);
		dateTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(0, -2);
		dlp.weight = 1;
		titleRow.addView(dateTV, dlp);

		TextView contentTV = new TextView(context);
		contentTV.setId(104);
		contentTV.setTextSize(14);
		contentTV.setTextColor(0xff999999);
		contentTV.setSingleLine(true);
		// Same as TruncateAt.END: one line, cut with an ellipsis at the end.
		contentTV.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		// Zero height with weight 1 lets the content take whatever height the title row and
		// divider leave.
		LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(-1, 0);
		clp.weight = 1;
		clp.topMargin = info.smallSize;
		textLayout.addView(contentTV, clp);

		View divider = new View(context);
		divider.setBackgroundColor(0xff999999);
		LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(-1, 1);
		lineLp.topMargin = info.smallSize;
		textLayout.addView(divider, lineLp);
		// INVISIBLE rather than GONE keeps the divider's space, so rows with and without it keep
		// the same height.
		if (!showDivider) {
			divider.setVisibility(View.INVISIBLE);
		}
		return item;
	}

	// "a-b-c time" -> "cba" + time
	static String reorderDate(String dateTime) {
		// Needs one space and two hyphens, otherwise indexing throws; text after a second space is
		// dropped and no separators are added, e.g. "1-2-3 4" gives "3214".
		String[] parts = dateTime.split(" ");
		String[] dateParts = parts[0].split("-");
		return dateParts[2] + dateParts[1] + dateParts[0] + parts[1];
	}

	/**
	 * Shows the wait dialog, then runs ReadMessageRunnable for the tapped position on a new
	 * thread.
	 */
	static void startItemThread(MessageLayout1 layout, int position) {
		layout.context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(layout.context);
		new Thread(new ReadMessageRunnable(layout, position)).start();
	}

	// 分页读取收件箱(href=0)和发件箱(href=1)的短信
	static void fetchMessages(MessageLayout1 layout) {
		// Appends the path with exactly one slash, whether or not the base URL ends with one.
		String url = MainActivity.getBaseUrl().endsWith("/")
				? MainActivity.getBaseUrl() + "wxml/sms_box.xml"
				: MainActivity.getBaseUrl() + "/wxml/sms_box.xml";
		// The list is emptied before any request, so a failure part-way leaves only the pages read
		// so far.
		layout.messages.clear();
		boolean success = true;
		// Only box 0 and box 1 are requested; the href parameter carries the box number.
		for (int box = 0; box < 2; box++) {
			// 1001 表示总页数尚未得知
			int pageCount = 1001;
			for (int page = 0; page < pageCount; page++) {
				HttpResult result = HttpClient.request(url, "href=" + box + "&page=" + page);
				// Any non-zero result code sends the fetch-failed broadcast and stops both the
				// page loop and, through success, the box loop.
				if (result.code != 0) {
					layout.sendFetchFailedBroadcast();
					success = false;
					break;
				}
				String data = result.body;
				Log.v("ADDC", "refreshMsg\u4e2d\u7684\u6570\u636e" + data);

				// 统计本页的短信条数
				int perPage = 0;
				// Counts records on this page by skipping past each closing sms_status tag; 13 is
				// that tag's length.
				String rest = data;
				while (true) {
					int index = rest.indexOf("</sms_status>");
					if (index == -1) {
						break;
					}
					perPage++;
					index += 13;
					rest = rest.substring(index);
				}
				// A login page in the response means the session was lost: broadcast it and stop.
				if (AppUtils.isLoginPage(data)) {
					layout.sendAuthLostBroadcast();
					success = false;
					break;
				}
				// sms_count is comma-separated; field 1 is read as the total for box 0 and field 2
				// for box 1, so it must have at least three fields.
				String[] counts = AppUtils.extractXmlTagValue(data, "sms_count").split(",");
				int total = 0;
				if (box == 0) {
					total = Integer.valueOf(counts[1]);
				} else if (box == 1) {
					total = Integer.valueOf(counts[2]);
				}
				// Set only on the first page, while the value is still 1001. With total 25 and 10
				// per page, 25 % 10 = 5 gives 3 pages; with total 20 it gives 2. If the total fits
				// on one page, or the page has no records, it gives 1.
				pageCount = pageCount == 1001 ? total > perPage && perPage > 0 ? total % perPage > 0 ? total / perPage + 1 : total / perPage : 1 : pageCount;

				// Reads at most 100 records per page. Each pass takes the first value of each tag
				// in the remaining text, then drops everything through the next closing
				// sms_status.
				for (int n = 0; n < 100; n++) {
					String src = AppUtils.extractXmlTagValue(data, "sms_src");
					String id = AppUtils.extractXmlTagValue(data, "sms_id");
					String body = AppUtils.extractXmlTagValue(data, "sms_body");
					String time = AppUtils.extractXmlTagValue(data, "sms_time");
					String status = AppUtils.extractXmlTagValue(data, "sms_status");
					HashMap msg;
					// A null id means no record remains. An id or time of "-" marks an empty slot;
					// both are skipped.
					if (id == null) {
						msg = null;
					} else if (!id.equals("-") && !time.equals("-")) {
						// Keeps the text after the first comma of sms_src and of sms_body. The
						// body first has CRLF turned into LF and the CDATA terminator removed.
						String number = src.substring(src.indexOf(",") + 1);
						String text = body.replace("\r\n", "\n").replace("]]>", "");
						String content = text.substring(text.indexOf(",") + 1);
						// Integer.valueOf throws NumberFormatException on a non-numeric status,
						// and nothing here catches it.
						int state = Integer.valueOf(status);
						msg = new HashMap();
						msg.put("number", number);
						msg.put("messageid", id);
						msg.put("message", content);
						msg.put("date", time);
						// The box number is stored as a string, "0" or "1".
						msg.put("sms_state", "" + box);
						// message_status is "true" for status 3 in box 0 and for status 7 in box
						// 1, and "false" otherwise.
						if (box == 0) {
							if (state == 3) {
								msg.put("message_status", "true");
							} else {
								msg.put("message_status", "false");
							}
						} else if (box == 1) {
							if (state == 7) {
								msg.put("message_status", "true");
							} else {
								msg.put("message_status", "false");
							}
						}
					} else {
						msg = null;
					}
					if (msg != null) {
						layout.messages.add(msg);
					}
					int index = data.indexOf("</sms_status>");
					if (index != -1) {
						index += 13;
						data = data.substring(index);
						if (data == null || data.length() == 0) {
							break;
						}
					}
				}
			}
			if (!success) {
				break;
			}
		}
		// Sorted only when every page of both boxes has loaded. The result is then posted to the
		// UI thread, so context must be an Activity.
		if (success) {
			// DateComparator receives the layout; results are sorted only after a full load.
			Collections.sort(layout.messages, new DateComparator(layout));
		}
		((Activity) layout.context).runOnUiThread(new RefreshListRunnable(layout, success));
	}

	@Override
	public final void init() {}

	@Override
	public final void onCut(int item) {
		// 获得消息对象
		HashMap msg = (HashMap) messages.get(item);
		// 更新显示
		messages.remove(msg);
		adapter.setItems(messages);
		// 更新服务器端的消息
		context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(context);
		// The removed map is handed to the delete thread, so the row is already gone even if the
		// server call fails.
		new Thread(new DeleteMessageRunnable(this, msg)).start();
	}

	public final void setListener(MessageActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Same wait-dialog-then-thread pattern as the constructor, but runs RefreshMessagesRunnable.
	 */
	public final void reloadMessages() {

		context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(context);
		new Thread(new RefreshMessagesRunnable(this)).start();
	}

	/**
	 * Tells receivers that the server answered with its login page.
	 */
	final void sendAuthLostBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.sydalia.webserver.auth.lost");
		getContext().sendBroadcast(intent);
	}

	/**
	 * Tells receivers that a request returned a non-zero result code.
	 */
	final void sendFetchFailedBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		getContext().sendBroadcast(intent);
	}
}
