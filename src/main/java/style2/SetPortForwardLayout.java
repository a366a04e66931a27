/*
 * Builds a scrolling port-forward settings screen, then loads its data on a background thread
 * started at the end of the constructor, behind a blocking wait dialog. The loaded device list
 * fills forwardRules, which portListView shows. Up to five parsed rules fill advanceItems, which
 * both advanceListView and wanStatusView display because both were built on that same list
 * instance. Clicking a device opens a create dialog in the first empty rule slot, and clicking a
 * rule offers Edit or Delete. apply() runs validateItem on every rule and starts a save thread
 * chosen by product type only when all of them pass.
 */
package style2;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.style.Theme;
import com.zennora.set.StatusListView;
import com.zennora.set.UserEntry;
import com.zennora.set.advance.FilteredListView;
import com.zennora.set.advance.PortForwardListView;
import com.zennora.set.advance.PortForwardRule;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SetPortForwardLayout extends MTSCmnLayout_WithScroll implements AdapterView.OnItemClickListener, Updatable
{
	/**
	 * validateItem refuses this MAC address for any rule, comparing it through AppUtils.isSameMac.
	 */
	String wifiDiskMac;
	
	/**
	 * Text size in sp for the checkbox and the dialog fields, and for measuring the dialog's label
	 * width in showEditDialog.
	 */
	int textSize = 15;
	/**
	 * Rule slots, where a slot whose four fields are all "-" counts as empty. applyLoadedData
	 * keeps at most five, and this same instance backs advanceListView and wanStatusView, so both
	 * read the same contents.
	 */
	ArrayList<PortForwardRule> advanceItems = new ArrayList<PortForwardRule>();
	/**
	 * UserEntry items shown by portListView. applyLoadedData refills this list in place rather
	 * than replacing it, since portListView was constructed with this instance.
	 */
	ArrayList forwardRules = new ArrayList();

	LinearLayout container;
	StatusListView portListView;
	CheckBox enableCheckBox;
	TextView hintText;
	PortForwardListView advanceListView;

	FilteredListView wanStatusView;

	public SetPortForwardLayout(Context paramContext)
	{
		super(paramContext);
		int i = AppUtils.dpToPx(getContext(), 10.0F);
		this.container = new LinearLayout(getContext());
		this.container.setOrientation(LinearLayout.VERTICAL);
		AppUtils.setMatchParentWidth(this.container);
		this.container.setPadding(i, i, i, i);
		addView(this.container);
		// The list is still empty at this point; applyLoadedData fills it once loading finishes.
		this.portListView = new StatusListView(getContext(), this.forwardRules);
		AppUtils.setMatchWidthWrapHeight(this.portListView);
		int j = AppUtils.dpToPx(getContext(), 5.0F);
		this.portListView.setOnItemClickListener(this);
		this.container.addView(this.portListView);
		
		this.enableCheckBox = new CheckBox(getContext());
		this.enableCheckBox.setOnCheckedChangeListener(new PortForwardSwitchListener(this));
		this.enableCheckBox.setText("Enable Port Forward");
		this.enableCheckBox.setTextSize(this.textSize);
		this.enableCheckBox.setTextColor(Color.BLACK);
		this.container.addView(this.enableCheckBox);
		
		TextView tv = new TextView(getContext());
		tv.setTextColor(Color.BLACK);
		tv.setText("It allows remote computers(for example,computers on the Internet) to connect to a specific computer or service within a private local-area network.");
		tv.setTextSize(13);
		this.container.addView(tv);
		
		this.hintText = new TextView(getContext());
		this.hintText.setTextSize(13);
		this.hintText.setPadding(0, AppUtils.dpToPx(getContext(), 10.0F), 0, 0);
		this.hintText.setTextColor(Color.BLACK);
		this.hintText.setText("Click to edit items");
		this.container.addView(this.hintText);
		
		// Shares advanceItems with wanStatusView, which is created below.
		this.advanceListView = new PortForwardListView(getContext(), this.advanceItems);
		AppUtils.setMatchWidthWrapHeight(this.advanceListView);
		j = AppUtils.dpToPx(getContext(), 5.0F);
		Theme.applyBorder(this.advanceListView);
		this.advanceListView.setPadding(j, j, j, j);
		this.advanceListView.setOnItemClickListener(this);
		this.container.addView(this.advanceListView);
		
		LinearLayout localLinearLayout = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(localLinearLayout);
		localLinearLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10.0F), 0, AppUtils.dpToPx(getContext(), 10.0F));
		TextView localTextView = Theme.createButton(getContext());
		localTextView.setText(RouterConfig.getStringRes(getContext(), R.string.apply));
		AppUtils.setWrapContent(localTextView);
		localLinearLayout.setGravity(Gravity.RIGHT);
		localLinearLayout.addView(localTextView);
		this.container.addView(localLinearLayout);
		
		localTextView.setOnClickListener(new PortForwardClickListener(this));
		
		// Second view over advanceItems. applyLoadedData sets its filter from the loaded wan_ip
		// and hides it while that value is missing or marked invalid.
		this.wanStatusView = new FilteredListView(getContext(), this.advanceItems);
		AppUtils.setMatchWidthWrapHeight(this.wanStatusView);
		j = AppUtils.dpToPx(getContext(), 5.0F);
		Theme.applyBorder(this.wanStatusView);
		this.wanStatusView.setPadding(j, j, j, j);
		this.container.addView(this.wanStatusView);
		
		// Any open dialog is closed before the blocking wait dialog appears, and loading then runs
		// off the UI thread in PortForwardLoadRunnable.
		DialogHelper.dismissAll();
		Context waitContext = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(waitContext);
		new Thread(new PortForwardLoadRunnable(this)).start();
	}

	@Override
	public final void init()
	{
		
	}

	@Override
	public final void attachActionBar(ActionBar bar)
	{
		bar.setTitle("Port Forward");
	}

	/**
	 * Builds and shows the rule dialog. With one == 1 it edits advanceItems[aOne] and prefills
	 * from that rule, so aOne must be a valid index. Any other value starts blank with aLastMac as
	 * the MAC. In both modes aOne goes to PortForwardSaveListener as the target slot.
	 */
	final void showEditDialog(int one, int aOne, String aLastMac)
	{
		int i = AppUtils.dpToPx(getContext(), 5.0F);
		Paint localPaint = new Paint();
		localPaint.setTextSize(AppUtils.spToPx(getContext(), (float) this.textSize));
		// Width of the label text at the field text size. Every label gets this width so the four
		// input columns line up.
		int j = (int)localPaint.measureText("Config Name:  ");
		LinearLayout localLinearLayout1 = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(localLinearLayout1);
		localLinearLayout1.setOrientation(LinearLayout.VERTICAL);
		String str3;
		String str2;
		String str1;
		String str;
		
		if (one == 1)
		{
			PortForwardRule localPortForwardRule = (PortForwardRule)this.advanceItems.get(aOne);
			str = localPortForwardRule.name;
			str1 = localPortForwardRule.macAddr;
			str2 = localPortForwardRule.remoteMode;
			str3 = localPortForwardRule.upMode;
		}
		else
		{
			new PortForwardRule();
			str = "";
			str1 = aLastMac;
			str2 = "";
			str3 = "";
		}
		
		// "-" marks an empty slot
		if (str.equals("-"))
		{
			str = "";
		}
		
		if (str1.equals("-"))
		{
			str1 = "";
		}
		
		if (str2.equals("-"))
		{
			str2 = "";
		}
		
		if (str3.equals("-"))
		{
			str3 = "";
		}
		
		LinearLayout localLinearLayout2 = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(localLinearLayout2).setMargins(i, i, i, i);
		localLinearLayout1.addView(localLinearLayout2);
		TextView localTextView = new TextView(getContext());
		localTextView.setText("Config Name");
		localTextView.setTextSize(this.textSize);
		AppUtils.setLinearWidth(localTextView, j);
		localLinearLayout2.addView(localTextView);
		final EditText localEditText = new EditText(getContext());
		AppUtils.setMaxLength(localEditText, 32);
		localEditText.setTextSize(this.textSize);
		localEditText.setSingleLine();
		localEditText.setText(str);
		localEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		AppUtils.setMatchWidthWrapHeight(localEditText);
		localLinearLayout2.addView(localEditText);
		LinearLayout localLinearLayout3 = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(localLinearLayout3).setMargins(i, i, i, i);
		localLinearLayout1.addView(localLinearLayout3);
		TextView localTextView2 = new TextView(getContext());
		localTextView2.setText("MAC");
		localTextView2.setTextSize(this.textSize);
		AppUtils.setLinearWidth(localTextView2, j);
		localLinearLayout3.addView(localTextView2);
		final EditText hostEditText = new EditText(getContext());
		hostEditText.setTextSize(this.textSize);
		// 17 characters fits a MAC written as six two-digit hex pairs with five separators (6*2 +
		// 5 = 17).
		AppUtils.setMaxLength(hostEditText, 17);
		hostEditText.setText(str1);
		hostEditText.setSingleLine();
		hostEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		AppUtils.setMatchWidthWrapHeight(hostEditText);
		localLinearLayout3.addView(hostEditText);
		LinearLayout localLinearLayout4 = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(localLinearLayout4).setMargins(i, i, i, i);
		localLinearLayout1.addView(localLinearLayout4);
		TextView localTextView3 = new TextView(getContext());
		localTextView3.setText("Local Port");
		localTextView3.setTextSize(this.textSize);
		AppUtils.setLinearWidth(localTextView3, j);
		localLinearLayout4.addView(localTextView3);
		final EditText localEditText2 = new EditText(getContext());
		localEditText2.setTextSize(this.textSize);
		localEditText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Numeric keyboard and at most five digits, so values such as 99999 still fit here;
		// validateItem rejects anything above 65535.
		AppUtils.setMaxLength(localEditText2, 5);
		localEditText2.setText(str2);
		localEditText2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		AppUtils.setMatchWidthWrapHeight(localEditText2);
		localLinearLayout4.addView(localEditText2);
		
		LinearLayout localLinearLayout6 = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(localLinearLayout6).setMargins(i, i, i, i);
		localLinearLayout1.addView(localLinearLayout6);
		TextView localTextView6 = new TextView(getContext());
		localTextView6.setText("WAN Port");
		localTextView6.setTextSize(this.textSize);
		AppUtils.setLinearWidth(localTextView6, j);
		localLinearLayout6.addView(localTextView6);
		final EditText localEditText4 = new EditText(getContext());
		localEditText4.setTextSize(this.textSize);
		localEditText4.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The last field closes input with Done, while the earlier fields move on with Next.
		localEditText4.setImeOptions(EditorInfo.IME_ACTION_DONE);
		AppUtils.setMaxLength(localEditText4, 5);
		localEditText4.setText(str3);
		AppUtils.setMatchWidthWrapHeight(localEditText4);
		localLinearLayout6.addView(localEditText4);
		
		// The listener gets the EditText views rather than their text, so it reads whatever the
		// fields hold when OK is pressed.
		AlertDialog localAlertDialog = new AlertDialog.Builder(getContext())
		.setView(localLinearLayout1)
		.setPositiveButton("OK", new PortForwardSaveListener(this, localEditText, hostEditText, localEditText2, localEditText4, aOne))
		.setNegativeButton(getContext().getResources().getString(R.string.cancel), new DialogKeepOpenListener(this)).create();
		
		localAlertDialog.setTitle("Create new port forward item");
		localAlertDialog.show();
	}

	/**
	 * Opens the dialog in edit mode for advanceItems[index]. mac is passed through, but
	 * showEditDialog does not use it in that mode because the MAC comes from the stored rule.
	 */
	static void showEditItemDialog(SetPortForwardLayout layout, int index, String mac)
	{
		layout.showEditDialog(1, index, mac);
	}

	// Fills the device list and the port forward items from the loaded data and shows the views for the switch state
	static void applyLoadedData(SetPortForwardLayout layout, ArrayList users, ContextHolder reader, String enabled)
	{
		layout.forwardRules.clear();
		for (int i = 0; i < users.size(); i++)
			layout.forwardRules.add((UserEntry)users.get(i));
		layout.portListView.refresh();
		// Rule slots are rebuilt from the reader's <pf_list> segments, read one after another
		// until none is left.
		layout.advanceItems.clear();
		while (true)
		{
			String ruleText = AppUtils.extractBetween(reader, "<pf_list>", "</pf_list>");
			if (ruleText == null)
				break;
			PortForwardRule rule = PortForwardRule.parse(ruleText);
			// The cap is checked after parsing, so once five rules are held the next segment is
			// parsed, dropped, and the loop ends. With seven segments, five rules are kept.
			if (layout.advanceItems.size() >= 5)
				break;
			layout.advanceItems.add(rule);
		}
		layout.advanceListView.refresh();
		String wanIp = AppUtils.extractXmlTag(reader, "wan_ip");
		// A missing wan_ip, "-1" or "-" counts as invalid, and a missing one becomes "" so the
		// filter text is never null. For example, "-1" gives filterEnabled true and filterText
		// "-1".
		boolean wanIpInvalid;
		if (wanIp == null)
		{
			wanIp = "";
			wanIpInvalid = true;
		}
		else if (!wanIp.equals("-1") && !wanIp.equals("-"))
		{
			wanIpInvalid = false;
		}
		else
		{
			wanIpInvalid = true;
		}
		layout.wanStatusView.filterEnabled = wanIpInvalid;
		layout.wanStatusView.filterText = wanIp;
		layout.wanStatusView.applyFilter();
		// Only "1" enables the section; any other value, including "", hides the rule list, the
		// hint and the WAN view. enabled must not be null.
		if (enabled.equals("1"))
		{
			layout.enableCheckBox.setChecked(true);
			layout.advanceListView.setVisibility(View.VISIBLE);
			layout.hintText.setVisibility(View.VISIBLE);
			// With forwarding on, the WAN view stays hidden when the WAN address was judged
			// invalid above.
			if (layout.wanStatusView.filterEnabled)
				layout.wanStatusView.setVisibility(View.GONE);
			else
				layout.wanStatusView.setVisibility(View.VISIBLE);
		}
		else
		{
			layout.enableCheckBox.setChecked(false);
			layout.advanceListView.setVisibility(View.GONE);
			layout.hintText.setVisibility(View.GONE);
			layout.wanStatusView.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks one rule against fixed reservations and against the other rules, showing a toast and
	 * returning false on the first problem. aOne is the rule's own index and is skipped in the
	 * duplicate scans; an index that matches no slot compares against all of them.
	 */
	final boolean validateItem(String name, String mac, String lPort, String WanPort, int aOne)
	{
		// A fully empty slot passes without any further check.
		if ((name.equals("-")) && (mac.equals("-")) && (lPort.equals("-"))&& (WanPort.equals("-")))
			return true;
		try
		{
			if(!AppUtils.isValidMac(mac))
				{
					Toast.makeText(getContext(), "Please Input Valid MAC Address!", Toast.LENGTH_SHORT).show();
					return false;
				}
			else if(AppUtils.isSameMac(mac, wifiDiskMac))
				{
					Toast.makeText(getContext(), "MAC Reserved for WiFi Disk!", Toast.LENGTH_SHORT).show();
					return false;
				}
			else if(WanPort.equals("61726")||WanPort.equals("80"))
			{
				Toast.makeText(getContext(), "WAN Port reserved for WiFi Disk!", Toast.LENGTH_SHORT).show();
				return false;
			}
			boolean flag = true;

		// A local port clashes only with another rule for the same MAC, so the same local port on
		// a different MAC is allowed.
		for(int i=0;i<advanceItems.size();i++)
			if(aOne!=i)
			{
				PortForwardRule rule = (PortForwardRule)(advanceItems.get(i));
				if(AppUtils.isSameMac(mac, rule.macAddr))
					if(lPort.equals(rule.remoteMode))
					{
						flag =false;
						break;
					}
			}
		if(flag == false)
			{
				Toast.makeText(getContext(), "Local Port duplicate!", Toast.LENGTH_SHORT).show();
				return false;
			}
		
		boolean flag1 = true;
		// A WAN port clashes with any other rule's, whatever its MAC.
		for(int i=0;i<advanceItems.size();i++)
			if(aOne!=i)
			{
				PortForwardRule rule = (PortForwardRule)(advanceItems.get(i));
				if(WanPort.equals(rule.upMode))
					{
						flag1 =false;
						break;
					}
			}
		if(flag1 == false)	
					{
						Toast.makeText(getContext(), "WAN Port duplicate!", Toast.LENGTH_SHORT).show();
						return false;
					}
		
		// Reached only after all the string checks. An empty or non-numeric port throws
		// NumberFormatException here, which the catch below reports as an invalid port.
		int localPort = Integer.valueOf(lPort);
		int wanPort = Integer.valueOf(WanPort);
		if(localPort > 65535)
		{
			Toast.makeText(getContext(), "Port number can't be greater than 65535.", Toast.LENGTH_SHORT).show();
			return false;
		}
		if(wanPort > 65535)
		{
			Toast.makeText(getContext(), "Port number can't be greater than 65535.", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Toast.makeText(getContext(), "Please Input Valid Port!", Toast.LENGTH_SHORT).show();
			return false;
		}
	}
	
	/**
	 * Validates rules in list order, each with its own index so it is not compared with itself,
	 * and stops at the first failure, whose toast validateItem has already shown. An empty list
	 * sets allValid at once. On success, isProd6600 selects PortForwardSaveRunnable and isProdLte
	 * selects PortForwardSaveAllRunnable; when neither matches, nothing is sent.
	 */
	public final void apply()
	{
		boolean allValid = false;
		int i = 0;
		while (true)
		{
			if (i >= this.advanceItems.size())
			{
				allValid = true;
				break;
			}
			PortForwardRule rule = (PortForwardRule)this.advanceItems.get(i);
			if (!validateItem(rule.name, rule.macAddr, rule.remoteMode, rule.upMode, i))
				break;
			i++;
		}
		if (allValid)
		{
			if(AppUtils.isProd6600())
			{
				Context context = getContext();
				getContext().getString(R.string.please_wait);
				DialogHelper.showWaitDialogBlocking(context);
				new Thread(new PortForwardSaveRunnable(this)).start();
			}
			else if(AppUtils.isProdLte())
			{
				Context context = getContext();
				getContext().getString(R.string.please_wait);
				DialogHelper.showWaitDialogBlocking(context);
				new Thread(new PortForwardSaveAllRunnable(this)).start();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		StatusListView sts = this.portListView;
		int dex = -1;
		// Device rows respond only while forwarding is enabled. Row 0 of either list is ignored,
		// and the position is reduced by one to index the list's items.
		if(paramAdapterView == sts && paramInt!=0 && this.enableCheckBox.isChecked())
		{
			paramInt--;
			// use the first empty slot for the new item
			for(int j=0;j<this.advanceItems.size();j++)
			{
				PortForwardRule item = (PortForwardRule)this.advanceItems.get(j);
				if (item.name.equals("-") && item.remoteMode.equals("-") && item.upMode.equals("-")&& item.macAddr.equals("-"))
				{
					dex = j;
					break;
				}
			}
			// With no empty slot left the click does nothing; otherwise the dialog creates a rule
			// in that slot, prefilled with the clicked device's MAC.
			if(dex != -1)
			{
				UserEntry entryUE = (UserEntry)(sts.items.get(paramInt));
				showEditDialog(0, dex, entryUE.mac);
			}
		}
		else if (paramAdapterView == this.advanceListView && paramInt!=0)
		{
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
			String[] arrayOfString = { "Edit", "Delete" };
			// The chooser's listener receives the rule index, which is the clicked row minus one.
			android.content.DialogInterface.OnClickListener delListener = new PortForwardDeleteListener(this, paramInt - 1);
			localBuilder.setItems(arrayOfString, delListener).create().show();
		}
	}
}
