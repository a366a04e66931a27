/*
 * Holds one port forward rule as four strings, each "-" until set. It builds rules from XML text:
 * either one rule from its tags, or up to five from the pf_list sections of a response in a
 * ContextHolder.
 */
package com.zennora.set.advance;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;

import java.util.ArrayList;

public final class PortForwardRule {

    public String name = "-";
    public String macAddr = "-";
    public String remoteMode = "-";
    public String upMode = "-";

    public static PortForwardRule parse(final String text) {
        return parseFields(text);
    }

    /**
     * The loop stops when extraction returns null or the receiver holds five rules. A receiver
     * with three entries gains at most two more, and the rule parsed when the limit is hit is
     * dropped.
     */
    public static void loadRules(final ContextHolder holder, final ArrayList<PortForwardRule> receiver) {
        while (true) {
            final String rule = AppUtils.extractBetween(holder, "<pf_list>", "</pf_list>");
            if (rule == null) {
                break;
            }
            final PortForwardRule parsed = parseFields(rule);
            if (receiver.size() < 5) {
                receiver.add(parsed);
            } else {
                break;
            }
        }
    }

    private static PortForwardRule parseFields(final String text) {
        final PortForwardRule rule = new PortForwardRule();
        rule.name = AppUtils.extractTagValue(text, "<cfg_name>", "</cfg_name>");
        rule.macAddr = AppUtils.extractTagValue(text, "<mac_addr>", "</mac_addr>");
        rule.macAddr = AppUtils.formatMacAddress(rule.macAddr);
        rule.upMode = AppUtils.extractTagValue(text, "<um>", "</um>");
        rule.remoteMode = AppUtils.extractTagValue(text, "<rm>", "</rm>");
        // When this AppUtils check is true, a mode of "0" becomes "-", the unset value.
        if (AppUtils.isProd6600()) {
            if (rule.upMode.equals("0")) {
                rule.upMode = "-";
            }
            if (rule.remoteMode.equals("0")) {
                rule.remoteMode = "-";
            }
        }
        return rule;
    }
}
