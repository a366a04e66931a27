/*
 * Parses connected users from the device status XML into name, ip and mac entries. parseUserList
 * first checks that user_cnt holds a number, returning null if not, then walks each user_list
 * block until none remain or one reads "-1". parseUsers adds one entry per user block inside it.
 * PollStatusTask stores the result in SettingCache.users.
 */
package com.zennora.set;

import com.sydalia.ui.AppUtils;

import java.util.ArrayList;

public final class UserEntry {
    String ip;
    public String mac;
    String name;

    private UserEntry(String name, String ip, String mac) {
        this.name = name;
        this.ip = ip;
        this.mac = mac;
    }

    /**
     * Builds both tags from the name, e.g. "ip" gives "<ip>" and "</ip>", and returns the text
     * between the first of each.
     */
    private static String extractTagValue(String text, String str) {
        str = "<" + str + ">";
        String str2 = "</" + str.substring(1);
        return text.substring(str.length() + text.indexOf(str), text.indexOf(str2));
    }

    public static ArrayList parseUserList(String str) {
        ArrayList arrayList;
        // Both branches check the count the same way; only the other branch moves str past
        // user_cnt, so there the user_list search starts after the count, while here it scans the
        // whole text. 10 is the length of "<user_cnt>".
        if (AppUtils.isProd6600()) {
            String tail = str.substring(str.indexOf("<user_cnt>") + 10);
            String count = tail.substring(0, tail.indexOf("</user_cnt>"));
            // An empty or non-numeric count yields null, which leaves the panel's user list
            // untouched.
            if (count.isEmpty()) {
                return null;
            }
            try {
                Integer.parseInt(count);
            } catch (Exception e) {
                return null;
            }
        } else {
            str = str.substring(str.indexOf("<user_cnt>") + 10);
            String count = str.substring(0, str.indexOf("</user_cnt>"));
            if (count.isEmpty()) {
                return null;
            }
            try {
                Integer.parseInt(count);
            } catch (Exception e) {
                return null;
            }
        }
        arrayList = new ArrayList();
        while (true) {
            int indexOf = str.indexOf("<user_list>");
            if (indexOf == -1) {
                break;
            }
            // 11 is the length of "<user_list>"; cutting past it lets the next search find the
            // following block.
            str = str.substring(indexOf + 11);
            String userList = str.substring(0, str.indexOf("</user_list>"));
            // A block whose whole content is "-1" ends the scan.
            if (userList.equals("-1")) {
                break;
            }
            parseUsers(userList, arrayList);
        }
        return arrayList;
    }

    private static void parseUsers(String text, ArrayList arrayList) {
        while (true) {
            int indexOf = text.indexOf("<user>");
            if (indexOf != -1) {
                // 6 is the length of "<user>"; each pass cuts past one opening tag, so the loop
                // ends when no user tag remains.
                text = text.substring(indexOf + 6);
                String user = text.substring(0, text.indexOf("</user>"));
                String extractTagValue = extractTagValue(user, "name");
                String extractTagValue2 = extractTagValue(user, "ip");
                String extractTagValue3 = extractTagValue(user, "mac");
                arrayList.add((extractTagValue == null || extractTagValue2 == null || extractTagValue3 == null) ? null : new UserEntry(extractTagValue, extractTagValue2, extractTagValue3));
            } else {
                return;
            }
        }
    }
}
