package com.zennora.set;

import java.util.ArrayList;

/**
 * Reads the history list of a statistics reply: the user blocks that follow the totals, as
 * UserEntry rows for a StatusListView.
 */
public final class HistoryParser {

    /**
     * A reply without a user count has no history; that gives an empty list, as does an
     * unreadable count.
     */
    public static ArrayList parse(String text) {
        ArrayList list = null;
        if (text != null && text.indexOf("<user_cnt>") != -1 && text.indexOf("</user_cnt>") != -1) {
            list = UserEntry.parseUserList(text);
        }
        return list == null ? new ArrayList() : list;
    }
}
