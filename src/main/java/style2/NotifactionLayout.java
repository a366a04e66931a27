/*
 * Builds a scrolling screen with a grey header line and a list of SMS notification entries, and
 * starts the background work that lists, opens and deletes those messages. The constructor lays
 * out the views and starts a poller thread that init() later interrupts. It then dismisses any
 * open dialogs and calls refresh(), which shows a blocking wait dialog and loads the list on a new
 * thread. The static helpers either start a worker thread after showing the wait dialog, or post a
 * runnable to the UI thread through AppUtils.runOnUi. The static activeDialog field is shared by
 * all instances so that opening a new delete dialog closes the previous one.
 */
package style2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.ColorButton;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.style.UiStyles;
import com.xl.in.xlgo.R;

public class NotifactionLayout extends MTSCmnLayout_WithScroll {
    /**
     * Kept as a field because init() interrupts this thread, so the poller started in the
     * constructor needs this reference to be stopped.
     */
    public Thread loaderThread;
    TextView headerView;
    NotificationList notificationList;
    /**
     * Static, so every layout instance shares it: showDeleteDialog dismisses whatever is stored
     * here before storing its own dialog.
     */
    static AlertDialog activeDialog;

    public NotifactionLayout(Context context) {
        super(context);
        LinearLayout container = new LinearLayout(getContext());
        AppUtils.setMatchParentWidth(container);
        addView(container);
        // Orientation 1 is LinearLayout.VERTICAL, so the header, spacer and list are stacked top
        // to bottom.
        container.setOrientation(1);

        int dpToPx = AppUtils.dpToPx(getContext(), 5f);
        container.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);

        headerView = new TextView(getContext());
        headerView.setTextColor(Color.WHITE);
        headerView.setBackgroundColor(0xff666666);
        AppUtils.setMatchParentWidth(headerView);
        container.addView(headerView);
        container.addView(new OccupyView(getContext(), 1, AppUtils.dpToPx(getContext(), 5f)));

        notificationList = new NotificationList(context);
        AppUtils.setMatchParent(notificationList);
        container.addView(notificationList);
        notificationList.setOnItemClickListener(new NotifactionItemClickListener(this));

        loaderThread = new Thread(new SmsStatusPoller(this));
        (this.loaderThread).start();
        // Open dialogs are dismissed before refresh() shows its own wait dialog, so that wait
        // dialog is not stacked on a leftover one.
        DialogHelper.dismissAll();
        refresh();
    }

    public static void startTask(int taskType, int smsId, Context context, Object arg) {
        context.getString(R.string.please_wait);
        // The wait dialog is shown before the worker thread starts, so it is already up when the
        // task begins.
        DialogHelper.showWaitDialogBlocking(context);
        new Thread(new SmsDeleteTask(taskType, smsId, arg, context)).start();
    }

    public static void showNotification(Context context, Object arg) {
        // The HTTP request runs on the calling thread, and views are only touched later through
        // AppUtils.runOnUi; a nonzero result code means nothing is shown.
        HttpResult post = HttpClient.request(MainActivity.getBaseUrl() + "sms_show.xml", "href=0&page=0&no=1");
        // All four tags src, body, time and id must be present; if any lookup returns null the
        // method returns without showing anything.
        if (post.code == 0) {
            String result = post.body;
            String src = AppUtils.extractXmlTagValue(result, "src");
            if (src != null) {
                String body = AppUtils.extractXmlTagValue(result, "body");
                if (body != null) {
                    String time = AppUtils.extractXmlTagValue(result, "time");
                    if (time != null) {
                        String id = AppUtils.extractXmlTagValue(result, "id");
                        if (id != null) {
                            NotificationEntry entry = new NotificationEntry();
                            entry.type = 0;
                            entry.index = 1;
                            entry.body = body;
                            entry.id = id;
                            entry.sender = src;
                            entry.time = time;
                            NotifactionLayout nl = null;
                            // A NotifactionLayout argument selects the runnable that also receives
                            // the layout; null or any other type selects the variant without a
                            // layout.
                            if (arg != null && arg instanceof NotifactionLayout) {
                                nl = (NotifactionLayout) arg;
                            }
                            if (nl == null) {
                                AppUtils.runOnUi(context, new SmsOpenNoUiRunnable(context, entry));
                            } else {
                                AppUtils.runOnUi(context, new SmsOpenRunnable(context, entry, nl));
                            }
                        }
                    }
                }
            }
        }
    }

    public static void showDeleteDialog(Context context, NotificationEntry entry, Runnable deleteRunnable, Runnable closeRunnable) {

        // Only the most recent delete dialog is tracked, so the old one is closed here rather than
        // left open under the new one.
        if (activeDialog != null) {
            activeDialog.dismiss();
        }
        AlertDialog dio = new AlertDialog.Builder(context).
                setCancelable(true).
                create();
        activeDialog = dio;
        int margin = AppUtils.dpToPx(context, 10f);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);

        LinearLayout headerView = new LinearLayout(context);
        ll.addView(headerView);
        LinearLayout.LayoutParams llp = AppUtils.setMatchWidthWrapHeight(headerView);
        llp.setMargins(margin, margin, margin, margin);

        headerView.setBackgroundColor(0xff666666);

        TextView textView1 = new TextView(context);
        headerView.addView(textView1);
        textView1.setTextSize(15);
        textView1.setTextColor(Color.WHITE);
        textView1.setText(entry.sender);

        TextView textView2 = new TextView(context);
        headerView.addView(textView2);
        textView2.setTextSize(15);
        textView2.setTextColor(Color.WHITE);
        textView2.setText(entry.time);
        // The time view fills the rest of the horizontal header row and right-aligns its text, so
        // the time sits at the right edge while the sender stays on the left.
        AppUtils.setMatchWidthWrapHeight(textView2);
        textView2.setGravity(Gravity.RIGHT);

        TextView textView3 = new TextView(context);
        ll.addView(textView3);
        textView3.setTextSize(15);
        textView3.setTextColor(Color.BLACK);
        textView3.setText(entry.body);
        llp = AppUtils.setMatchWidthWrapHeight(textView3);
        llp.setMargins(margin, 0, margin, margin);

        // Delete button
        ColorButton deleteBtn = UiStyles.createButton(context);
        LinearLayout.LayoutParams lp = AppUtils.setMatchWidthWrapHeight(deleteBtn);
        lp.setMargins(margin, 0, margin, margin);
        deleteBtn.setLayoutParams(lp);
        deleteBtn.setText("Delete");
        deleteBtn.setTextSize(13);

        // With no deleteRunnable, the button opens a delete confirmation for this entry; otherwise
        // it runs the given runnable and then dismisses the dialog.
        if (deleteRunnable == null) {
            deleteBtn.setOnClickListener(new DeleteConfirmClickListener(context, dio, entry));
        } else {
            deleteBtn.setOnClickListener(new RunThenDismissClickListener(deleteRunnable, dio));
        }

        ColorButton mainView = UiStyles.createButton(context);
        llp = AppUtils.setMatchWidthWrapHeight(mainView);
        llp.setMargins(margin, 0, margin, margin);
        mainView.setText("Close");
        mainView.setTextSize(13);
        mainView.setOnClickListener(new DialogDismissClickListener(dio, closeRunnable));

        ll.addView(deleteBtn);
        ll.addView(mainView);

        dio.setView(ll);
        // The dialog is cancelable, so back or an outside touch also runs closeRunnable, which is
        // attached only when it is not null.
        if (closeRunnable != null) {
            dio.setOnCancelListener(new CancelRunnableListener(closeRunnable));
        }
        dio.show();
    }

    static void startListTask(NotifactionLayout layout, int first, int second) {
        Context context = layout.getContext();
        layout.getContext().getString(R.string.please_wait);
        DialogHelper.showWaitDialogBlocking(context);
        // Same order as startTask: the wait dialog is shown first, then the worker thread gets the
        // layout and both ints.
        new Thread(new SmsDeleteTask2(layout, first, second)).start();
    }

    static void startEntryTask(NotifactionLayout layout, NotificationEntry entry) {
        // Unlike the other task starters, this one shows no wait dialog before its thread starts.
        new Thread(new SmsShowTask(layout, entry)).start();
    }

    static void postListUpdate(NotifactionLayout layout) {
        AppUtils.runOnUi(layout.getContext(), new NotifactionFailedRunnable(layout));
    }

    @Override
    public void finalize() {
    }

    @Override
    public final void init() {
        // init() only stops the poller thread that the constructor started; it does not stop any
        // other worker.
        loaderThread.interrupt();
    }

    final void refresh() {
        Context context = getContext();
        getContext().getString(R.string.please_wait);
        DialogHelper.showWaitDialogBlocking(context);
        // The list loader runs off the UI thread, and the blocking wait dialog shown above covers
        // the screen while it runs.
        new Thread(new SmsListLoader(this)).start();
    }

    @Override
    public final void attachActionBar(final android.app.ActionBar main_actionbar) {
        main_actionbar.setTitle("NOTIFICATION");
    }
}
