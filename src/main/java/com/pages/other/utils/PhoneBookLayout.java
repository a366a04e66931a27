/*
 * Form for adding a phone-book contact with name, number and group fields, plus a popup listing
 * groups fetched from the server at MainActivity.getBaseUrl(). The constructor builds all three
 * rows and hooks the add button and group icon to listeners. submitContact and startLoadGroups run
 * on the UI thread, show a wait dialog and start PhoneBookGroupTask or PhoneBookLoadTask threads.
 * addContact and loadGroups do the blocking HTTP work and report trouble by broadcast. groups is
 * the list loadGroups fills and showGroupPopup reads; groupPopup and popupShowing track the open
 * popup until dismissGroupPopup clears them.
 */
package com.pages.other.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.Main.Updatable;
import com.xl.in.xlgo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class PhoneBookLayout extends WdgLinearLayout implements Updatable {
	/**
	 * One HashMap per group, with String values under "group id", "group name" and "group count";
	 * loadGroups clears and refills it, and showGroupPopup builds one row per entry.
	 */
	ArrayList groups = null;
	/**
	 * submitContact sets this to "0" when the group field is empty.
	 */
	String selectedGroupId = "";
	boolean popupShowing = false;
	/**
	 * Set by showGroupPopup and reset to null by dismissGroupPopup.
	 */
	PopupWindow groupPopup = null;

	EditText nameEdit;
	TextView nameError;
	EditText numberEdit;
	TextView numberError;
	EditText groupEdit;
	ImageView groupIcon;

	public PhoneBookLayout(Context ctx) {
		super(ctx);
		ScreenInfo info = ScreenInfo.getInstance(context);
		groups = new ArrayList();
		// The name field allows 32 characters, the number field 20; both pass an empty hint.
		LinearLayout row = createInputRow(context.getString(R.string.phonebook_name), "", 32, info.dp10, R.drawable.phonebook_new_person);
		LinearLayout row2 = createInputRow(context.getString(R.string.phonebook_number), "", 20, info.dp5, R.drawable.phonebook_new_number);

		// The group row is built inline instead of through createInputRow. Its column takes weight
		// 1 and zero width so a trailing contacts icon fits at the right, and it has no error
		// line.
		String text = context.getString(R.string.phonebook_group);
		int topMargin = info.dp5;
		ScreenInfo info2 = ScreenInfo.getInstance(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setPadding(info2.dp20, 0, info2.dp20, 0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = topMargin;
		layout.setLayoutParams(params);

		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(R.drawable.phonebook_new_group);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(info2.dp20, info2.dp20);
		params2.gravity = Gravity.CENTER_VERTICAL;
		layout.addView(imageView, params2);

		LinearLayout layout2 = new LinearLayout(context);
		layout2.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		params3.leftMargin = info2.dp10;
		params3.weight = 1;
		layout.addView(layout2, params3);

		TextView textView = new TextView(context);
		textView.setTextSize(15);
		textView.setTextColor(0xff999999);
		textView.setText(text);
		textView.setFocusableInTouchMode(true);
		layout2.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		EditText editText = new EditText(context);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(32) });
		editText.setBackgroundResource(R.drawable.bg_edt_gray_normal);
		editText.setTextSize(15);
		editText.setTextColor(0xff000000);
		// Same id 100 as the edits in the other rows, so lookups must be scoped to this row.
		editText.setId(100);
		editText.setSingleLine();
		LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params4.topMargin = info2.dp5;
		layout2.addView(editText, params4);

		ImageView imageView2 = new ImageView(context);
		imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView2.setImageResource(R.drawable.btn_newmessage_add_contacts);
		imageView2.setPadding(info2.dp5, info2.dp5, info2.dp5, info2.dp5);
		LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(info2.dp28, info2.dp28);
		params5.gravity = Gravity.CENTER_VERTICAL;
		params5.leftMargin = info2.dp10;
		layout.addView(imageView2, params5);

		contentLayout.addView(row);
		contentLayout.addView(row2);
		contentLayout.addView(layout);

		// Ids 100 and 101 repeat in every row, so each findViewById runs on its own row; a search
		// from contentLayout would return only the first match.
		nameEdit = (EditText) row.findViewById(100);
		nameError = (TextView) row.findViewById(101);
		numberEdit = (EditText) row2.findViewById(100);
		numberError = (TextView) row2.findViewById(101);
		groupEdit = (EditText) layout.findViewById(100);
		// Child 2 of the group row is the trailing icon; 0 is the group image and 1 the column.
		groupIcon = (ImageView) layout.getChildAt(2);

		ViewFactory.addDefaultButton(bottomLayout, context.getString(R.string.phonebook_add))
				.setOnClickListener(new PhoneBookClickListener(this));
		ViewFactory.setPrintableAsciiKeyListener(nameEdit);
		ViewFactory.setPhoneKeyListener(numberEdit);
		ViewFactory.setPrintableAsciiKeyListener(groupEdit);
		groupIcon.setOnClickListener(new PhoneBookSyncClickListener(this));
	}

	/**
	 * Builds one horizontal row: an icon, then a column with a grey label, a single-line edit with
	 * id 100 capped at maxLength characters, and an error line with id 101. The row is returned
	 * unattached; the caller adds it and finds the children by those ids.
	 */
	private LinearLayout createInputRow(String label, String hint, int maxLength, int topMargin, int iconRes) {
		ScreenInfo info = ScreenInfo.getInstance(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setPadding(info.dp20, 0, info.dp20, 0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = topMargin;
		layout.setLayoutParams(params);

		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(iconRes);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(info.dp20, info.dp20);
		params2.gravity = Gravity.CENTER_VERTICAL;
		layout.addView(imageView, params2);

		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		columnParams.leftMargin = info.dp10;
		layout.addView(column, columnParams);

		TextView labelView = new TextView(context);
		labelView.setTextSize(15);
		labelView.setTextColor(0xff999999);
		labelView.setText(label);
		labelView.setFocusableInTouchMode(true);
		column.addView(labelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		EditText editText = new EditText(context);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		editText.setBackgroundResource(R.drawable.bg_edt_gray_normal);
		editText.setTextSize(15);
		editText.setTextColor(0xff000000);
		editText.setHint(hint);
		editText.setId(100);
		editText.setSingleLine();
		LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		editParams.topMargin = info.dp5;
		column.addView(editText, editParams);

		TextView errorView = new TextView(context);
		errorView.setTextSize(12);
		errorView.setTextColor(-65536);
		errorView.setText(context.getString(R.string.phonebook_invalid));
		errorView.setId(101);
		// INVISIBLE rather than GONE keeps the line's height reserved, so showing the error does
		// not push the rows below.
		errorView.setVisibility(INVISIBLE);
		column.addView(errorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		return layout;
	}

	/**
	 * An empty name or number shows that row's error and blocks the request. An empty group does
	 * not block it, but sets selectedGroupId to "0" and passes hasGroup as false, while groupId
	 * itself is passed on as the empty string. Errors are hidden only when both fields pass, so a
	 * fixed field keeps its error while the other is still empty.
	 */
	static void submitContact(PhoneBookLayout layout) {
		boolean hasGroup = true;
		String name = layout.nameEdit.getText().toString();
		String number = layout.numberEdit.getText().toString();
		String groupId = layout.groupEdit.getText().toString();
		boolean valid = true;
		if (name.length() <= 0) {
			layout.nameError.setVisibility(VISIBLE);
			valid = false;
		}
		if (number.length() <= 0) {
			layout.numberError.setVisibility(VISIBLE);
			valid = false;
		}
		if (groupId.length() <= 0) {
			layout.selectedGroupId = "0";
			hasGroup = false;
		}
		if (valid) {
			layout.nameError.setVisibility(INVISIBLE);
			layout.numberError.setVisibility(INVISIBLE);
			Context context = layout.context;
			layout.context.getString(R.string.please_wait);
			DialogHelper.showWaitDialog(context);
			// The wait dialog shown above is not closed in this method; it stays up while
			// PhoneBookGroupTask runs.
			new Thread(new PhoneBookGroupTask(layout, hasGroup, groupId, name, number)).start();
		}
	}

	/**
	 * Empty because the whole form is built in the constructor.
	 */
	@Override
	public final void init() {
	}

	/**
	 * Posts a UTF-8 form with id "0", name, num and gid to wxml/set_pb_contact.xml. Returns true
	 * only for a 200 reply whose body contains "<contact>". The network call blocks the calling
	 * thread.
	 */
	final boolean addContact(String name, String number, String groupId) {
		boolean added = false;
		String baseUrl = MainActivity.getBaseUrl();
		String url;
		if (baseUrl.endsWith("/")) {
			url = MainActivity.getBaseUrl() + "wxml/set_pb_contact.xml";
		} else {
			url = MainActivity.getBaseUrl() + "/wxml/set_pb_contact.xml";
		}
		String id = "0";
		List params = new ArrayList();
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("num", number));
		params.add(new BasicNameValuePair("gid", groupId));

		try {
			HttpPost request = AppUtils.createHttpPost(url);
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
			request.setEntity(entity);
			HttpResponse response = AppUtils.createHttpClient(20000).execute(request);

			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				String content = EntityUtils.toString(response.getEntity());
				// A login-page reply broadcasts auth loss, but parsing goes on, so the result
				// still follows the "<contact>" check.
				if (AppUtils.isLoginPage(content)) {
					notifyAuthLost();
				}
				if (content.indexOf("<contact>") != -1) {
					added = true;
				}
			} else {
				notifyAuthLost();
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			notifyAuthLost();
		}
		return added;
	}

	/**
	 * Shows the wait dialog, then loads groups on a new thread through PhoneBookLoadTask.
	 */
	static void startLoadGroups(PhoneBookLayout layout) {
		Context context = layout.context;
		layout.context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(context);
		new Thread(new PhoneBookLoadTask(layout)).start();
	}

	/**
	 * Fetches mark_pb_group.w.xml with a GET and fills groups. Returns true after parsing. Returns
	 * false on a non-200 status or an exception, both of which broadcast a fetch failure, or when
	 * the reply lacks "<cnt>" or "<gcnt>", which sends no broadcast.
	 */
	final boolean loadGroups() {
		String baseUrl = MainActivity.getBaseUrl();
		String url;
		if (baseUrl.endsWith("/")) {
			url = MainActivity.getBaseUrl() + "mark_pb_group.w.xml";
		} else {
			url = MainActivity.getBaseUrl() + "/mark_pb_group.w.xml";
		}

		try {
			// Cleared before the request so a failure leaves no groups from an earlier load,
			// though entries parsed before a failure inside the loop remain.
			groups.clear();
			HttpGet get = AppUtils.createHttpGet(url);
			HttpResponse response = AppUtils.createHttpClient(8000).execute(get);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != 200) {
				notifyFetchFailed();
				return false;
			}
			String content = EntityUtils.toString(response.getEntity());
			if (AppUtils.isLoginPage(content)) {
				notifyAuthLost();
			}
			if (content.indexOf("<cnt>") != -1 && content.indexOf("<gcnt>") != -1) {
				// gcnt sets how many ginfo blocks are read; a non-numeric value throws and is
				// handled as a fetch failure.
				int cnt = Integer.valueOf(AppUtils.extractXmlTagValue(content, "gcnt")).intValue();
				for (int i = 0; i < cnt; ++i) {
					// This always takes the first block, because the consumed part is cut off
					// after each pass. For "<ginfo>A</ginfo><ginfo>B</ginfo>", the first pass
					// reads "<ginfo>A" and leaves "<ginfo>B</ginfo>" for the second. If gcnt
					// exceeds the blocks present, indexOf gives -1 and substring throws, which
					// ends as a fetch failure.
					String group = content.substring(content.indexOf("<ginfo>"), content.indexOf("</ginfo>"));
					String groupId = AppUtils.extractXmlTagValue(group, "ginfoid");
					String groupName = AppUtils.extractXmlTagValue(group, "ginfoname");
					String groupCount = AppUtils.extractXmlTagValue(group, "ginfocnt");
					HashMap groupInfo = null;
					if (groupId != null) {
						// A block is skipped when its id is missing or when both its id and its
						// name are "-".
						if (!groupId.equals("-") || !groupName.equals("-")) {
							groupInfo = new HashMap();
							groupInfo.put("group id", groupId);
							groupInfo.put("group name", groupName);
							groupInfo.put("group count", groupCount);
						}
					}
					if (groupInfo != null) {
						groups.add(groupInfo);
					}
					int endIndex = content.indexOf("</ginfo>");
					if (endIndex != -1) {
						// 8 is the length of "</ginfo>", so the cut starts right after the closing
						// tag; an empty remainder ends the loop early with true.
						content = content.substring(endIndex + 8);
						if (content == null || content.length() == 0) {
							return true;
						}
					}
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			notifyFetchFailed();
		}
		return false;
	}

	/**
	 * Sends the auth-lost action as a plain broadcast with no extras; addContact and loadGroups
	 * call it from whatever thread they run on.
	 */
	final void notifyAuthLost() {
		Intent intent = new Intent();
		intent.setAction("com.sydalia.webserver.auth.lost");
		getContext().sendBroadcast(intent);
	}

	/**
	 * Same pattern as notifyAuthLost, with the fetch-failure action.
	 */
	private void notifyFetchFailed() {
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		getContext().sendBroadcast(intent);
	}

	/**
	 * Builds a white list with one centred row per group, separated by 1 px grey lines, with ids 1
	 * to n. Each row's listener gets that group's name and id. An empty groups list gives a popup
	 * holding only padding.
	 */
	static void showGroupPopup(PhoneBookLayout layout) {
		ScreenInfo info = ScreenInfo.getInstance(layout.context);
		int popupWidth = ScreenInfo.dpToPx(info.density * 180.0F);
		LinearLayout list = new LinearLayout(layout.context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(0xffffffff);
		list.setPadding(info.dp10, info.dp10, info.dp10, info.dp10);
		for (int i = 0; i < layout.groups.size(); i++) {
			if (i > 0) {
				View divider = new View(layout.context);
				divider.setBackgroundColor(0xff999999);
				list.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
			}
			String groupName = (String) ((HashMap) layout.groups.get(i)).get("group name");
			String groupId = (String) ((HashMap) layout.groups.get(i)).get("group id");
			ScreenInfo info2 = ScreenInfo.getInstance(layout.context);
			TextView item = new TextView(layout.context);
			item.setTextSize(15);
			item.setTextColor(0xff000000);
			item.setText(groupName);
			item.setGravity(Gravity.CENTER);
			item.setId(i + 1);
			list.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, info2.rowHeight));
			item.setOnClickListener(new PhoneBookItemClickListener(layout, groupName, groupId));
		}
		// A focusable popup. The background drawable, here fully transparent, is set so that
		// outside touches can dismiss it.
		layout.groupPopup = new PopupWindow(list, popupWidth, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		layout.groupPopup.setContentView(list);
		layout.groupPopup.setTouchable(true);
		layout.groupPopup.setOutsideTouchable(true);
		ColorDrawable drawable = new ColorDrawable(0);
		layout.groupPopup.setBackgroundDrawable(drawable);
		layout.groupPopup.setOnDismissListener(new PhoneBookDismissListener(layout));
		// Dim the window while the group list is open
		Window window = ((Activity) layout.context).getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.alpha = 0.6F;
		window.setAttributes(attributes);
		// An x offset of minus the popup width puts its right edge at the icon's left edge, so the
		// list opens leftwards.
		layout.groupPopup.showAsDropDown(layout.groupIcon, -popupWidth, 0);
		layout.popupShowing = true;
	}

	/**
	 * Requires groupPopup to be non-null. It undoes the dimming before dismissing, then clears
	 * both tracking fields.
	 */
	static void dismissGroupPopup(PhoneBookLayout layout) {
		Window window = ((Activity) layout.context).getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.alpha = 1.0F;
		window.setAttributes(attributes);
		layout.groupPopup.dismiss();
		layout.groupPopup = null;
		layout.popupShowing = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean handled;
		boolean hidden = false;
		switch (event.getAction()) {
		// 0 is ACTION_DOWN. With no break it falls into default, which returns hidden; other
		// actions reach default with hidden false and go to super.
		case 0:
			// A visible soft keyboard shrinks the visible frame; hide it and consume the touch
			Activity activity = (Activity) context;
			int bottomY = activity.getWindow().getDecorView().getHeight();
			Rect rect = new Rect();
			((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			// A gap between the decor height and the visible frame bottom taller than the navigation
			// bar is treated as an open keyboard. That down event is consumed and never reaches the
			// children.
			hidden = bottomY - rect.bottom > ViewUtils.navigationBarHeight(context);
			if (hidden) {
				ViewUtils.hideKeyboard(contentLayout, nameEdit, numberEdit, groupEdit);
			}
		default:
			handled = hidden;
			if (!hidden) {
				handled = super.dispatchTouchEvent(event);
			}
			return handled;
		}
	}
}
