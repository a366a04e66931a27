/*
 * A ListView of notification entries, plus a static parser that turns a server XML reply into
 * NotificationEntry objects. The adapter is built with this view, and refresh() notifies it after
 * the items list changes.
 */
package style2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;

import java.util.ArrayList;

public class NotificationList extends ListView {
    static int textSize = 13;
    NotificationListAdapter adapter;
    /**
     * The entry list for this view; callers change it and then call refresh() so the adapter
     * redraws.
     */
    public ArrayList items = new ArrayList();
    static int itemColor = 0xff505050;
    static int textColor = Color.BLACK;

    public NotificationList(Context context) {
        super(context);
        adapter = new NotificationListAdapter(this);
        this.setAdapter(adapter);
    }

    /**
     * All reads go through one shared holder, so each pass reads sms_src, sms_body, sms_time,
     * sms_status and sms_id in that order. Index starts at 1, so the first parsed entry gets index
     * 1, the second gets 2, and so on. If any tag is missing, or the source is "-", parsing stops;
     * entries already added stay in the list.
     */
    public static void parseSms(ArrayList entries, String resultFromServer, int type) {
        ContextHolder contextHolder = new ContextHolder();
        contextHolder.name = resultFromServer;
        int index = 0;
        // Reads entries until a tag is missing or the source is "-"
        while (true) {
            index++;
            String sms_src = AppUtils.extractXmlTag(contextHolder, "sms_src");
            if (sms_src == null || sms_src.equals("-")) return;
            String sms_body = AppUtils.extractXmlTag(contextHolder, "sms_body");
            if (sms_body == null) return;
            String sms_time = AppUtils.extractXmlTag(contextHolder, "sms_time");
            if (sms_time == null) return;
            String sms_status = AppUtils.extractXmlTag(contextHolder, "sms_status");
            if (sms_status == null) return;
            String sms_id = AppUtils.extractXmlTag(contextHolder, "sms_id");
            if (sms_id == null) break;
            NotificationEntry notificationEntry = new NotificationEntry();
            notificationEntry.body = sms_body;
            notificationEntry.id = sms_id;
            notificationEntry.sender = sms_src;
            notificationEntry.status = sms_status;
            notificationEntry.time = sms_time;
            notificationEntry.index = index;
            notificationEntry.type = type;
            entries.add(notificationEntry);
        }
    }

    public final void refresh() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST height of 0x1FFFFFFF lets the list measure tall enough for all of its rows,
        // so it can sit inside the scrolling parent without scrolling by itself.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0x1FFFFFFF, View.MeasureSpec.AT_MOST));
    }
}
