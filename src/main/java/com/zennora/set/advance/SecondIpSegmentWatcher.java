/*
 * Does for the DHCP end IP field what FirstIpSegmentWatcher does for the start field. It keeps the
 * first three dot-separated parts equal to those of the gateway in ipAddressEdit and replaces the
 * field with the gateway prefix when they differ. endIpAutoSet marks the watcher's own setText so
 * that the edit it causes is skipped once.
 */
package com.zennora.set.advance;

import android.text.Editable;
import android.text.TextWatcher;

final class SecondIpSegmentWatcher implements TextWatcher {
    final SetDHCPLayout owner;

    SecondIpSegmentWatcher(SetDHCPLayout owner) {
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
        if (owner.endIpAutoSet) {
            owner.endIpAutoSet = false;
            return;
        }

        String gatewayIp = owner.ipAddressEdit.getText().toString();
        String endIp = s.toString();
        String[] gatewayIpSegments = gatewayIp.split("\\.");
        String[] endIpSegments = endIp.split("\\.");

        int gatewaySegmentCount = gatewayIpSegments.length;
        int endIpSegmentCount = endIpSegments.length;

        // With at least as many parts as the gateway, a three-part gateway is copied whole. A
        // four-part gateway only acts when the end IP also has four parts.
        if (endIpSegmentCount >= gatewaySegmentCount) {
            if (gatewaySegmentCount == 3) {
                owner.endIpAutoSet = true;
                owner.endIpEdit.setText(gatewayIp);
            } else if (gatewaySegmentCount == 4 && endIpSegmentCount == 4) {
                int gatewayLastDotIndex = gatewayIp.lastIndexOf(".") + 1;
                int endIpLastDotIndex = endIp.lastIndexOf(".") + 1;

                String gatewayPrefix = gatewayIp.substring(0, gatewayLastDotIndex);
                String endIpPrefix = endIp.substring(0, endIpLastDotIndex);

                if (!gatewayPrefix.equals(endIpPrefix)) {
                    owner.endIpAutoSet = true;
                    owner.endIpEdit.setText(gatewayPrefix);
                }
            }
        } else if (gatewaySegmentCount == 4 && endIpSegmentCount < 4) {
            int lastDotIndex = gatewayIp.lastIndexOf(".");

            if (lastDotIndex + 1 <= gatewayIp.length()) {
                String gatewayPrefix = gatewayIp.substring(0, lastDotIndex + 1);
                if (!gatewayPrefix.equals(endIp)) {
                    owner.endIpAutoSet = true;
                    owner.endIpEdit.setText(gatewayPrefix);
                }
            }
        }
    }
}
