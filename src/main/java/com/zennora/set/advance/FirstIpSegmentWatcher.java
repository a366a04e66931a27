/*
 * Keeps the first three dot-separated parts of the DHCP start IP field equal to those of the
 * gateway address in ipAddressEdit. When they differ, it replaces the field with the gateway's
 * prefix for the user to complete. startIpAutoSet, a flag shared with SetDHCPLayout, is raised
 * before each setText so that the edit this causes is skipped once.
 */
package com.zennora.set.advance;

import android.text.Editable;
import android.text.TextWatcher;

final class FirstIpSegmentWatcher implements TextWatcher {
    final SetDHCPLayout owner;

    FirstIpSegmentWatcher(SetDHCPLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Skip the change this watcher made itself
        if (owner.startIpAutoSet) {
            owner.startIpAutoSet = false;
            return;
        }

        String gatewayIp = owner.ipAddressEdit.getText().toString();
        String startIp = s.toString();
        // split drops trailing empty strings, so "192.168.1." counts as three parts, like
        // "192.168.1", and an empty field counts as one.
        String[] gatewayIpSegments = gatewayIp.split("\\.");
        String[] startIpSegments = startIp.split("\\.");

        int gatewaySegmentCount = gatewayIpSegments.length;
        int startIpSegmentCount = startIpSegments.length;

        if (startIpSegmentCount >= gatewaySegmentCount) {
            // With a three-part gateway such as 192.168.1, any start text of three or more parts
            // is replaced by the whole gateway text.
            if (gatewaySegmentCount == 3) {
                owner.startIpAutoSet = true;
                owner.startIpEdit.setText(gatewayIp);
            } else if (gatewaySegmentCount == 4 && startIpSegmentCount == 4) {
                int gatewayLastDotIndex = gatewayIp.lastIndexOf(".") + 1;
                int startIpLastDotIndex = startIp.lastIndexOf(".") + 1;

                String gatewayPrefix = gatewayIp.substring(0, gatewayLastDotIndex);
                String startIpPrefix = startIp.substring(0, startIpLastDotIndex);

                if (!gatewayPrefix.equals(startIpPrefix)) {
                    owner.startIpAutoSet = true;
                    owner.startIpEdit.setText(gatewayPrefix);
                }
            }
        } else if (gatewaySegmentCount == 4 && startIpSegmentCount < 4) {
            int lastDotIndex = gatewayIp.lastIndexOf(".");

            if (lastDotIndex + 1 <= gatewayIp.length()) {
                String gatewayPrefix = gatewayIp.substring(0, lastDotIndex + 1);
                if (!gatewayPrefix.equals(startIp)) {
                    owner.startIpAutoSet = true;
                    owner.startIpEdit.setText(gatewayPrefix);
                }
            }
        }
    }
}
