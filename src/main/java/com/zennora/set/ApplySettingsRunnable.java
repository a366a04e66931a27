/*
 * Fills the Wi-Fi setup form on the UI thread from the XML body that FetchSettingsTask fetched. It
 * reads the SSID, the broadcast flag, the auth and encryption types, and then the key, in that
 * order. Each tag is looked at only if the one before it was found, and a failure toast appears
 * unless all four are present.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.xl.in.xlgo.R;

final class ApplySettingsRunnable implements Runnable {
    final FetchSettingsTask owner;
    private final String html;
    
    ApplySettingsRunnable(FetchSettingsTask fetchsettingstask, String s) {
        owner = fetchsettingstask;
        html = s;
    }
    
    public final void run() {
        boolean flag = false;
        boolean flag1 = false;
        String s = AppUtils.extractTagValue(html, "<ssid>", "</ssid>");
        // flag1 stays false unless every step down to the key succeeds, and it becomes the overall
        // outcome.
        flag1 = false;
        if (s != null) {
            owner.layout.ssidInput.setText(s);
            String s1 = AppUtils.extractTagValue(html, "<brd>", "</brd>");
            flag1 = false;
            if (s1 != null) {
                // A broadcast value of 0 checks the disable button, and any other number checks
                // the enable button.
                if (Integer.parseInt(s1) == 0) {
                    owner.layout.broadcastDisableButton.setChecked(true);
                } else {
                    owner.layout.broadcastEnableButton.setChecked(true);
                }
                String s2 = AppUtils.extractTagValue(html, "<enc_type>", "</enc_type>");
                flag1 = false;
                if (s2 != null) {
                    // enc_type holds two numbers split at the first comma: the part before it
                    // selects the auth spinner row, and the part after it selects the encryption
                    // row.
                    int i = s2.indexOf(",");
                    String s3 = s2.substring(0, i);
                    String s4 = s2.substring(i + 1, s2.length());
                    int j = Integer.parseInt(s3);
                    owner.layout.authSpinner.setSelection(j, true);
                    int k = Integer.parseInt(s4);
                    // Encryption codes of 3 and above are shifted down by three. For example,
                    // "2,4" selects auth row 2 and encryption row 1, while "2,1" selects
                    // encryption row 1 directly.
                    if (k >= 3) {
                        k -= 3;
                    }
                    owner.layout.encryptionSpinner.setSelection(k, true);
                    String s5 = AppUtils.extractTagValue(html, "<key>", "</key>");
                    boolean flag2 = false;
                    if (s5 != null) {
                        owner.layout.preSharedKeyInput.setText(s5);
                        // Finding the key fills the field, enables the next button and is the only
                        // place the success flag is set.
                        owner.layout.dialupNextButton.setEnabled(true);
                        flag2 = true;
                    }
                    flag1 = flag2;
                }
            }
        }
        flag = flag1;
        if (!flag) {
            Toast.makeText(owner.layout.getContext(), R.string.communicaton_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
