/*
 * A ListView of rule entries, either port-filter rules (mode 0) or port-forward rules (mode 1),
 * drawn through a RuleListAdapter over an items list held by reference. Static helpers build the
 * add row, a rule row made of addRow lines, and the entry dialog. createRuleRow and showRuleDialog
 * take the list view so they can use its text style and mode. addItem inserts entries before a
 * trailing placeholder and trims the list at a mode-specific size. onMeasure asks for the full
 * content height, so the list can sit inside a scrolling parent.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.graphics.Color;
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

public final class FilterListView extends ListView
{
	Context context;
	
	// copy params from top fragment
	public ArrayList items;
	
	int maxItems;
	// 0: port filter, 1: port forward
	int mode = 0;
	/**
	 * Set when addItem drops the trailing entry; nothing here clears it.
	 */
	boolean dirty = false;
	final int indexFirst = 0;
	final int indexSecond = 1;
	final int indexThird = 2;
	RuleListAdapter adapter;
	/**
	 * Text size in sp and text colour applied to both the label and the value view in addRow.
	 */
	float textSize = 16;
	int textColor = Color.BLACK;
	
	public FilterListView(Context context, int maxItems, ArrayList items)
	{
		super(context);
		this.context = context;
		this.maxItems = maxItems;
		this.items = items;
		init();
	}
	
	// row holding only the add button
	static ViewGroup createAddRow(Context context)
	{
		ScreenInfo screenInfo = ScreenInfo.getInstance(context);
		
		LinearLayout row = new LinearLayout(context);
		row.setPadding(0, screenInfo.rowPadding, 0, screenInfo.rowPadding);
		row.setOrientation(LinearLayout.HORIZONTAL);
		
		Button addButton = new Button(context);
		addButton.setBackgroundResource(R.drawable.btn_i_add);
		addButton.setPadding(0, screenInfo.itemPadding, 0, screenInfo.itemPadding);
		LinearLayout.LayoutParams buttonParams =
				new LinearLayout.LayoutParams(screenInfo.buttonSize, screenInfo.buttonSize);
		buttonParams.gravity = Gravity.CENTER_VERTICAL;
		row.addView(addButton, buttonParams);
		return row;
	}
	
	// row showing the fields of one rule followed by a delete button
	static ViewGroup createRuleRow(FilterListView listView, Context context, int type)
	{
		ScreenInfo screenInfo = ScreenInfo.getInstance(context);
		
		LinearLayout row = new LinearLayout(context);
		row.setPadding(0, screenInfo.rowPadding, 0, screenInfo.rowPadding);
		row.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout fields = new LinearLayout(context);
		fields.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams fieldsParams =
				new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Width 0 with weight 1 lets the field column take all the width the fixed-size delete
		// button leaves.
		fieldsParams.weight = 1;
		row.addView(fields, fieldsParams);
		
		// Type 1 builds four labelled lines with ids 201–204; any other type builds two lines with
		// ids 201 and 202. After the first line, each line gets a top margin of 5dp or the item
		// padding.
		if (type == 1)
		{
			listView.addRow(fields, context, 0, context.getString(R.string.portforwardsetting_createnew_configname), 201);
			listView.addRow(fields, context, screenInfo.dp5, context.getString(R.string.portforwardsetting_createnew_mac), 202);
			listView.addRow(fields, context, screenInfo.dp5, context.getString(R.string.portforwardsetting_createnew_localport), 203);
			listView.addRow(fields, context, screenInfo.dp5, context.getString(R.string.portforwardsetting_createnew_wanport), 204);
		}
		else
		{
			listView.addRow(fields, context, 0, context.getString(R.string.portfiltersetting_startport), 201);
			listView.addRow(fields, context, screenInfo.itemPadding, context.getString(R.string.portfiltersetting_endport), 202);
		}
		
		Button deleteButton = new Button(context);
		deleteButton.setBackgroundResource(R.drawable.btn_i_delete);
		LinearLayout.LayoutParams buttonParams =
				new LinearLayout.LayoutParams(screenInfo.buttonSize, screenInfo.buttonSize);
		buttonParams.gravity = Gravity.CENTER_VERTICAL;
		row.addView(deleteButton, buttonParams);
		return row;
	}
	
	/**
	 * Adds one horizontal line holding a label and an empty value view. Of the width left after
	 * the value's 5dp right margin, weights 2 and 3 give the label two fifths and the value three
	 * fifths.
	 */
	final void addRow(
			LinearLayout parent, 
			Context context, 
			int topMargin,
			String text1, // no edittext input
			int id)
	{
		ScreenInfo screenInfo = ScreenInfo.getInstance(context);
		
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout.LayoutParams matchMatch = new LinearLayout.LayoutParams(
    			LinearLayout.LayoutParams.MATCH_PARENT, 
    			LinearLayout.LayoutParams.WRAP_CONTENT);
		matchMatch.topMargin = topMargin;
		parent.addView(row, matchMatch);
		{
			TextView view = new TextView(context);
			view.setTextSize(textSize);
			view.setTextColor(textColor);
			view.setText(text1);
			LinearLayout.LayoutParams lp = 
					new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			lp.weight = 2;
			row.addView(view, lp);
			
			TextView editText = new TextView(context);
			editText.setTextSize(textSize);
			editText.setTextColor(textColor);
			editText.setText("");
			// The id lets the value view be found with findViewById from its row. The same ids
			// recur in every rule row, so a lookup from the whole list returns the first match.
			editText.setId(id);
			
			lp = 
					new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			lp.rightMargin = screenInfo.dp5;
			lp.weight = 3;
			row.addView(editText, lp);
		}
	}
	
	/**
	 * Chooses the dialog by mode: mode 0 asks for a start and an end port and shows a tip, while
	 * any other mode uses four fields. A null values array becomes a new array of the matching
	 * length whose entries are null.
	 */
	static void showRuleDialog(FilterListView listView, String[] values, DialogActionCallback listener)
	{
		WdgDialogFilterForward dialog = new WdgDialogFilterForward(listView.context);
		if (listView.mode == 0)
		{
			dialog.setTitle(listView.context.getString(R.string.portfiltersetting_pleaseenterport));
			dialog.showTip(listView.context.getString(R.string.portfiltersetting_portinput_startinputinvalidwarning));
			dialog.setPorts(values == null ? new String[2] : values);
		}
		else
		{
			dialog.setTitle(listView.context.getString(R.string.portforwardsetting_createnew_title));
			dialog.setFourFields(values == null ? new String[4] : values);
		}
		dialog.setListeners(listener);
		dialog.show();
	}
	
	/**
	 * Called by the constructor; calling it again replaces the adapter with a fresh one over the
	 * same items.
	 */
	public final void init()
	{
		adapter = new RuleListAdapter(this);
		setAdapter(adapter);
	}
	
	/**
	 * Returns false and changes nothing when the last entry is not the placeholder. items must be
	 * non-empty, because an empty list makes index -1 throw.
	 */
	public final boolean addItem(String itemText)
	{
		boolean ret = false;
		// last item
		int lastItemIndex = items.size() - 1;
		String lastItem = (String) items.get(lastItemIndex);
		
		// the add row's placeholder is "xx-kk"; without it the list is full
		if(!lastItem.equals("xx-kk"))
		{
			ret = false;
		}
		else
		{
			// The new entry goes just before the placeholder, so the add row stays last.
			items.add(lastItemIndex, itemText);
			// after adding one, drop the trailing item once the list reaches its limit
			if(mode == 0)
			{
				// Mode 0 example: when getCount() reports 11, index 10 is removed. For an 11-entry
				// list that is the placeholder, so the add row disappears and the next addItem
				// returns false. Mode 1 does the same at 6 entries with index 5.
				if(getCount() == 11)
				{
					items.remove(10);
					dirty = true;
				}
			}
			else
			{
				if(getCount() == 6)
				{
					items.remove(5);
					dirty = true;
				}
			}
			
			adapter.notifyDataSetChanged();
			ret = true;
		}
		
		return ret;
	}
	
	public final void refresh()
	{
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Switches to port-forward mode, which changes the dialog choice and the trimming size in
	 * addItem.
	 */
	public final void useSingleMode()
	{
		this.mode = 1;
	}
	
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{    
	    int heightSpec;
	    
	    // A measure spec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
	    // largest size it can carry. With AT_MOST, the ListView measures its rows and takes their
	    // total height instead of the height the parent offered.
	    heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
	    
	    super.onMeasure(widthMeasureSpec, heightSpec);
	}
}
