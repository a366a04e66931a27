/*
 * Keeps an IP field of SetDHCPLayout starting with "192.168." and copies its network part into the
 * start and end IP fields. It first rewrites a wrong prefix, then counts dots: with two dots the
 * whole text goes into both fields, and with three the part before the last dot replaces theirs
 * while each field keeps its own last part.
 */
package com.zennora.set.advance;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

final class IpPrefixWatcher implements TextWatcher {
	final SetDHCPLayout layout;
	IpPrefixWatcher(SetDHCPLayout layout) {
		this.layout = layout;
	}

	public final void afterTextChanged(Editable arg0) {
		
		// The setText below runs the field's afterTextChanged watchers at once. The flag is set
		// just before it, so such a nested call clears the flag and returns.
		if (layout.ipAddressLoaded) {
			layout.ipAddressLoaded = false;
			return;
		}
		
		String orig = arg0.toString();
		if (!orig.startsWith("192.168.")) {
			String prefix = 
				"192.168.";
			if (orig.length() <= ("192.168.").length()) {
				orig = prefix;
			} else {
				orig = prefix + orig.substring(("192.168.").length());
			}
			layout.ipAddressLoaded = true;
			layout.ipAddressEdit.setText(orig);
			layout.ipAddressEdit.setSelection(orig.length());
		}
		int dotCount = orig.length() - orig.replace(".", "").length();
		if (dotCount == 2) {
			Log.v("ADDC", "编辑");
			// 就认为是编辑类似的 xxx.xxx.xxx.
			layout.startIpAutoSet = true;
			layout.startIpEdit.setText(orig);
			
			layout.endIpAutoSet = true;
			layout.endIpEdit.setText(orig);
			
			return;
		}// if
		else if (dotCount == 3) {
			Log.v("ADDC", "---");
			// 如果手动输入了 xxx.xxx.xx  xxx.xx类似未完成的ip，那么采用包容机制，保护起来

			String currentEditText = layout.startIpEdit.getText().toString();
			int index = currentEditText.indexOf(".", 
					("192.168.").length());
			String next = ".";
			Log.v("ADDC", "index=" + index);
			if (index != -1) {
				next = currentEditText.substring(currentEditText.lastIndexOf("."));
			}
			
			String next1 = ".";
			currentEditText = layout.endIpEdit.getText().toString();
			index = currentEditText.indexOf(".", 
					("192.168.").length());
			if (index != -1) {
				next1 = currentEditText.substring(currentEditText.lastIndexOf("."));
			} 
			String suffix = orig.substring(0, orig.lastIndexOf("."));
			layout.startIpAutoSet = true;
			layout.startIpEdit.setText(suffix + next);
			
			layout.endIpAutoSet = true;
			layout.endIpEdit.setText(suffix + next1);
		}// elseif
		
	}

	public final void beforeTextChanged(CharSequence arg0,int arg1, int arg2,int arg3) { }

	public final void onTextChanged(CharSequence arg0,int arg1, int arg2,int arg3) {  
		
	}

}// class IpPrefixWatcher
