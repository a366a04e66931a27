/*
 * Identifies content pages by position. Code here sends a constant's ordinal as the CONTENT extra
 * when it starts CommonActivity, so inserting or reordering constants changes which page an
 * existing number opens.
 */
package com.sydalia.ui.Main;

public enum MacroContent
{
	/**
	 * Ordinals count from zero in declaration order; for example MACRO_CONTENT_SMSLayoutNew is 12.
	 */
	MACRO_CONTENT_MYSMARFREN, MACRO_CONTENT_SETTING, MACRO_CONTENT_HELP, MACRO_CONTENT_CONNECTION, 
	MACRO_CONTENT_SettingBasicSetting, MACRO_CONTENT_SettingWIFISetting,MACRO_CONTENT_SettingSMSSetting,
	MACRO_CONTENT_PhoneBookSetting,MACRO_CONTENT_StorageSetting, MACRO_CONTENT_SettingMACFilterSetting,
	MACRO_CONTENT_Setting_NETWORK,MACRO_CONTENT_SMSLayout,MACRO_CONTENT_SMSLayoutNew, MACRO_CONTENT_LoginPage,
	MACRO_CONTENT_STATUS, MACRO_CONTENT_WF_USR_STATUS, MACRO_CONTENT_Setting_ADMIN,
	MACRO_CONTENT_Setting_Advance_DHCP,MACRO_CONTENT_Setting_Advance_PIN, MACRO_CONTENT_Setting_Advance_IPFilter,
	MACRO_CONTENT_Setting_Advance_URLFilter, MACRO_CONTENT_Setting_Advance_PortFilter,
	MACRO_CONTENT_Setting_Advance_Portforward, MACRO_CONTENT_Setting_Advance_DDNS, 
	MACRO_CONTENT_Setting_Advance_WPS, MACRO_CONTENT_Setting_Advance_WDS, 
	MACRO_CONTENT_HTTPSHARE, MACRO_CONTENT_Setting_Advance_NetworkOperators, MACRO_CONTENT_Setting_Roaming,
	MACRO_CONTENT_Setting_DMZ, MACRO_CONTENT_SELF_DEFINE,MACRO_CONTENT_FOTA,MACRO_CONTENT_WEB_RTC,
	MACRO_CONTENT_USSD, MACRO_CONTENT_ABOUT
}
