/*
 * Builds the settings menu as a column of rows, one per entry in labelIds, and turns row taps into
 * screen numbers for a StatusCallback. The constructor pairs the first labels with iconIds by
 * position, and rows past the icon list get a blank spacer instead. Each clickable row's view id
 * is its index plus 100. onClick subtracts 100, maps the index to a MacroContent ordinal and
 * passes it to the listener set through setListener.
 */
package com.pages.other.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.Main.MacroContent;
import com.xl.in.xlgo.R;

public class SettingsLayout extends WdgLinearLayout implements android.view.View.OnClickListener{
	
	/**
	 * Icons for the first eight rows, matched to labelIds by position; the last icon's row is
	 * built with id 0 and no click listener.
	 */
	public static final int[] iconIds = {
		R.drawable.setting_iv_quick,
		R.drawable.setting_iv_wifi,
		R.drawable.setting_iv_network, 
		R.drawable.setting_iv_network_operation,
		R.drawable.setting_iv_roaming,
		R.drawable.setting_iv_admin,
		R.drawable.setting_iv_storage,
        R.drawable.setting_iv_advance
	};

	/**
	 * One row per label; indexes 8 and up get no icon. The order must match the cases in onClick,
	 * because each row id is derived from its index here.
	 */
	public static final int[] labelIds = {
		R.string.quicksetting,
		R.string.wifisetting,
		R.string.networksetting,
		R.string.networkoperatorssetting,
		R.string.roaming,
		R.string.adminsetting,
		R.string.storagesetting,
        R.string.setting_advance,
        R.string.setting_advance_pin,
        R.string.setting_advance_dhcp,
        R.string.setting_advance_macfilter,
        R.string.setting_advance_ipfilter,
        R.string.setting_advance_urlfilter,
        R.string.setting_advance_portfilter,
        R.string.setting_advance_portforward,
        R.string.setting_advance_ddns,
        R.string.setting_advance_wps,
        R.string.setting_advance_wds,
        R.string.setting_ussd,
        R.string.setting_dmz
	};

	/**
	 * Appends one horizontal row to root and returns it, with i as the row's view id. A null
	 * listener leaves the row unclickable and also omits the divider line under its label.
	 */
	private static View addMenuItem(LinearLayout root, String labelText, int iconRes, int i, View.OnClickListener listener){
		Context context = root.getContext();
		ScreenInfo info = ScreenInfo.getInstance(context);
	
		LinearLayout layItem = new LinearLayout(context);
		layItem.setId(i);
		layItem.setOrientation(LinearLayout.HORIZONTAL);
		layItem.setBackgroundResource(R.drawable.btn_setting_item);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if(listener != null){
			layItem.setOnClickListener(listener);
		}
		root.addView(layItem, layoutParam);
		
		// -1 means no icon: a blank spacer keeps the label aligned
		if(iconRes == -1){
			View view = new View(context);
			// Zero height, but dp35 wide with the same dp20 left margin as an icon, so the label
			// starts where labels on icon rows start.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(info.dp35, 0);
			params.leftMargin = info.dp20;
			layItem.addView(view, params);	
		}else{
			ImageView imgIcon = new ImageView(context);
			imgIcon.setScaleType(ImageView.ScaleType.FIT_XY);
			imgIcon.setImageResource(iconRes);
			LinearLayout.LayoutParams layoutParamIcon = new LinearLayout.LayoutParams(info.dp35, info.dp35);
			layoutParamIcon.gravity = Gravity.CENTER_VERTICAL;
			layoutParamIcon.leftMargin = info.dp20;	
			layItem.addView(imgIcon,layoutParamIcon);
		}
		
		LinearLayout layInfo = new LinearLayout(context);
		layInfo.setOrientation(LinearLayout.VERTICAL);
		// Width 0 with weight 1 gives the text column all width left after the icon, and its
		// height is fixed at dp56.
		LinearLayout.LayoutParams layoutParamInfo = new LinearLayout.LayoutParams(0, info.dp56);
		layoutParamInfo.gravity = Gravity.CENTER_VERTICAL;
		layoutParamInfo.leftMargin = info.dp20;
		layoutParamInfo.weight = 1.0f;
		layItem.addView(layInfo, layoutParamInfo);
			
		TextView txtLabel = new TextView(context);
		txtLabel.setGravity(Gravity.CENTER_VERTICAL);
		txtLabel.setTextSize(18);
		txtLabel.setTextColor(Color.BLACK);
		txtLabel.setText(labelText);
		// Height 0 with weight 1 makes the label fill the dp56 column, minus the 1-pixel divider
		// added below it.
		LinearLayout.LayoutParams layoutParamLabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
		layoutParamLabel.topMargin = info.dp2;
		layoutParamLabel.weight = 1.0f;
		layInfo.addView(txtLabel, layoutParamLabel);
		
		if(listener != null){	
			View line = new View(context);
			// A translucent grey 1-pixel line, inset dp20 from the right edge.
			line.setBackgroundColor(0x8a7a7a7a);
			LinearLayout.LayoutParams layoutParamLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);					
			layoutParamLine.rightMargin = info.dp20;
			layInfo.addView(line,layoutParamLine);
		}	
		return layItem;
	}
	
	public SettingsLayout(Context context){
		super(context);
		
		int inum = iconIds.length;
		int vnum = labelIds.length;
		// With 8 icons and 20 labels, i=0..6 get their icon and ids 100..106, i=7 gets its icon
		// with id 0 and no listener, and i=8..19 get a spacer with ids 108..119.
		for(int i=0;i<vnum;i++){
			if(i<inum){
				if(i+1 == inum)				
				    addMenuItem(contentLayout, this.context.getString(labelIds[i]), iconIds[i], 0, null);
				else
				    addMenuItem(contentLayout, this.context.getString(labelIds[i]), iconIds[i], i+100, this);
			}else
				addMenuItem(contentLayout, this.context.getString(labelIds[i]), -1, i+100, this);
		}
	}
	/**
	 * Receives the chosen MacroContent ordinal; while it is null, taps compute a value but report
	 * nothing.
	 */
	private StatusCallback listener = null;
	public final void setListener(StatusCallback _listener){
		this.listener = _listener;
	}
	@Override
	public void onClick(View v) {
		// Undoes the +100 offset from the constructor. For example, id 109 gives index 9, the DHCP
		// label, which maps to the DHCP ordinal. Index 7 has no case because that row has no click
		// listener.
		int indx = v.getId() - 100;
		
		// An index without a case leaves -1, and that value is still passed to the listener.
		int macro = -1;
		switch(indx){
		case 0:
			macro = MacroContent.MACRO_CONTENT_SettingBasicSetting.ordinal();
			break;
		case 1:
			macro = MacroContent.MACRO_CONTENT_SettingWIFISetting.ordinal();
			break;
		case 2:
			macro = MacroContent.MACRO_CONTENT_Setting_NETWORK.ordinal();
			break;
		case 3:
			macro = MacroContent.MACRO_CONTENT_Setting_Advance_NetworkOperators.ordinal();
			break;
		case 4:
			macro = MacroContent.MACRO_CONTENT_Setting_Roaming.ordinal();
			break;
		case 5:
			macro = MacroContent.MACRO_CONTENT_Setting_ADMIN.ordinal();
			break;
		case 6:
			macro = MacroContent.MACRO_CONTENT_StorageSetting.ordinal();
			break;
        case 8:
            macro = MacroContent.MACRO_CONTENT_Setting_Advance_PIN.ordinal();
            break;
        case 9:
            macro = MacroContent.MACRO_CONTENT_Setting_Advance_DHCP.ordinal();
            break;
        case 10:
            macro = MacroContent.MACRO_CONTENT_SettingMACFilterSetting.ordinal();
            break;
        case 11:
            macro = MacroContent.MACRO_CONTENT_Setting_Advance_IPFilter.ordinal();
            break;
        case 12:
            macro = MacroContent.MACRO_CONTENT_Setting_Advance_URLFilter.ordinal();
            break;
        case 13:
            macro = MacroContent.MACRO_CONTENT_Setting_Advance_PortFilter.ordinal();
            break;            
        case 14:
            macro = MacroContent.MACRO_CONTENT_Setting_Advance_Portforward.ordinal();
            break;
        case 15:
            macro = MacroContent.MACRO_CONTENT_Setting_Advance_DDNS.ordinal();
            break;
        case 16:
            macro = MacroContent.MACRO_CONTENT_Setting_Advance_WPS.ordinal();
            break;
        case 17:
            macro = MacroContent.MACRO_CONTENT_Setting_Advance_WDS.ordinal();
            break;          
        case 18:
            macro = MacroContent.MACRO_CONTENT_USSD.ordinal();
            break;
        case 19:
            macro = MacroContent.MACRO_CONTENT_Setting_DMZ.ordinal();
            break;
		}
		if(listener != null)
		listener.onStatus(macro);
		
	}
}
