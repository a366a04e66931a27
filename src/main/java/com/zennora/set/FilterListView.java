/*
 * A ListView that shows and edits an ordered list of MAC, IP or URL filter strings. The shared
 * items list ends with the entry "xx-kk" while there is room, and the adapter draws that entry as
 * an add button. addItem inserts new entries before it and drops it once the count check reaches
 * 11; RemoveClickListener puts it back. showInputDialog builds both the add and edit dialogs,
 * whose callbacks check the input and update items.
 */
package com.zennora.set;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.WdgDialogFilterForward;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public final class FilterListView extends ListView {
	FilterListAdapter adapter;
	final int typeItem;
	final int typeAdd;
	public ArrayList items;
	float textSize;
	int textColor;
	FilterType type;
	Context context;
	boolean isFull;

	public FilterListView(Context context, ArrayList items, FilterType type) {
		super(context);
		typeItem = 0;
		typeAdd = 1;
		textSize = 16F;
		textColor = -16777216;
		isFull = false;
		this.context = context;
		this.type = type;
		this.items = items;
		adapter = new FilterListAdapter(this);
		setAdapter(adapter);
	}

	/**
	 * Builds the add row: one square button of screenInfo.buttonSize as child 0, which the adapter
	 * wires to AddClickListener.
	 */
	static ViewGroup createAddRow(Context context) {
		ScreenInfo screenInfo = ScreenInfo.getInstance(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(0, screenInfo.itemPadding, 0, screenInfo.itemPadding);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		Button button = new Button(context);
		button.setBackgroundResource(R.drawable.btn_i_add);
		button.setPadding(0, screenInfo.buttonPadding, 0, screenInfo.buttonPadding);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenInfo.buttonSize, screenInfo.buttonSize);
		params.gravity = Gravity.CENTER_VERTICAL;
		layout.addView(button, params);
		return layout;
	}

	/**
	 * Builds an entry row: the text view takes all width left over through zero width and weight
	 * 1, and the fixed-size delete button follows it. The adapter relies on this child order.
	 */
	ViewGroup createItemRow(Context context) {
		ScreenInfo screenInfo = ScreenInfo.getInstance(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(0, screenInfo.itemPadding, 0, screenInfo.itemPadding);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		TextView view = new TextView(context);
		view.setTextSize(textSize);
		view.setTextColor(textColor);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2);
		params.weight = 1F;
		params.gravity = Gravity.CENTER_VERTICAL;
		layout.addView(view, params);
		Button button = new Button(context);
		button.setBackgroundResource(R.drawable.btn_i_delete);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(screenInfo.buttonSize, screenInfo.buttonSize);
		buttonParams.gravity = Gravity.CENTER_VERTICAL;
		layout.addView(button, buttonParams);
		return layout;
	}

	/**
	 * Adding passes null and editing passes the current text, and both go to setSingleInput. MAC
	 * lists also get a tip and a prepared input, IP and URL lists only a title, and FREE lists
	 * none of these.
	 */
	void showInputDialog(String value, DialogActionCallback callback) {
		WdgDialogFilterForward dialog = new WdgDialogFilterForward(context);
		if (type == FilterType.MAC) {
			dialog.setTitle(context.getString(R.string.w_askformac));
			dialog.showTip(context.getString(R.string.macfiltersetting_dialog_notice));
			dialog.prepareSingleInput();
		} else if (type == FilterType.IP) {
			dialog.setTitle(context.getString(R.string.w_askforip));
		} else if (type == FilterType.URL) {
			dialog.setTitle(context.getString(R.string.w_askforurl));
		}
		dialog.setSingleInput(value);
		dialog.setListeners(callback);
		dialog.show();
	}

	public final void refresh() {
		adapter.notifyDataSetChanged();
	}

	// the last entry "xx-kk" stands for the add row
	public final boolean addItem(String item) {
		// Expects a non-empty list, because with no entries get(-1) throws. For example, [a,
		// xx-kk] becomes [a, b, xx-kk]; a missing marker returns false.
		int index = items.size() - 1;
		String key = (String) items.get(index);
		if (key.equals("xx-kk")) {
			items.add(index, item);
			if (getCount() == 11) {
				items.remove(10); // list is full: drop the add row
				isFull = true;
			}
			adapter.notifyDataSetChanged();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures with a very large height in AT_MOST mode, the mode StatusListView names, so
		// ListView measures every row and takes their total height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0x1fffffff, 0x80000000));
	}

}
