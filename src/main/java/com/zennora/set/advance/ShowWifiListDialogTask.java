/*
 * Shows the Wi-Fi scan results on the UI thread so the user can pick an access point. An empty
 * list gets a plain alert. Otherwise a dialog is built with a title, a bordered list and an OK
 * button stacked vertically. Picking a row fills the layout's MAC field and closes the dialog
 * through WifiItemClickListener, and OK closes it through DialogDismissClickListener.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.ColorButton;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.style.Theme;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

final class ShowWifiListDialogTask
  implements Runnable
{
  final SetWDSLayout wdsLayout;
  private final ArrayList wifiList;
  
  ShowWifiListDialogTask(SetWDSLayout layout, ArrayList wifiList)
  {
    this.wdsLayout = layout;
    this.wifiList = wifiList;
  }
  
  public final void run()
  {
    // This runs before either branch, so the empty-list alert and the list dialog both replace the
    // dialogs open before them.
    DialogHelper.dismissAll();
    if (this.wifiList.isEmpty())
    {
      new AlertDialog.Builder(this.wdsLayout.getContext())
        .setMessage(RouterConfig.getStringRes(this.wdsLayout.getContext(), R.string.wdssetting_notfindwifiwarning))
        .setPositiveButton(R.string.confirm, new NotFoundOkListener(this)).create().show();
      return;
    }
    LinearLayout contentLayout = new LinearLayout(this.wdsLayout.getContext());
    contentLayout.setBackgroundColor(this.wdsLayout.getContext().getResources().getColor(R.color.smart_light_red));
    contentLayout.setOrientation(1);
    Dialog dialog = new Dialog(this.wdsLayout.getContext());
    // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView, or the
    // platform throws.
    dialog.requestWindowFeature(1);
    dialog.setContentView(contentLayout);
    // Outer margins are 10 dp and the gaps beside the list are 5 dp, both converted to pixels for
    // this screen.
    int margin = AppUtils.dpToPx(this.wdsLayout.getContext(), 10.0F);
    int smallMargin = AppUtils.dpToPx(this.wdsLayout.getContext(), 5.0F);
    TextView titleView = new TextView(this.wdsLayout.getContext());
    titleView.setTextSize(13.0F);
    titleView.setText(RouterConfig.getStringRes(this.wdsLayout.getContext(), R.string.wdssetting_search_title));
    AppUtils.setMatchWidthWrapHeight(titleView).setMargins(margin, margin, margin, 0);
    titleView.setTextColor(-1);
    titleView.setBackgroundColor(Theme.getAccentColor(this.wdsLayout.getContext()));
    LinearLayout titleLayout = new LinearLayout(this.wdsLayout.getContext());
    titleLayout.addView(titleView);
    WifiScanListView listView = new WifiScanListView(this.wdsLayout.getContext(), this.wifiList);
    // The click listener gets the same list and dialog, so a row position indexes straight into
    // wifiList.
    listView.setOnItemClickListener(new WifiItemClickListener(this, this.wifiList, dialog));
    LinearLayout.LayoutParams listParams = AppUtils.setMatchWidthWrapHeight(listView);
    this.wdsLayout.getContext();
    // list height: all rows, capped at two thirds of the screen
    int listHeight = WifiScanListView.measureRowHeight(listView) * this.wifiList.size() - listView.getDividerHeight();
    int maxHeight = this.wdsLayout.getContext().getResources().getDisplayMetrics().heightPixels * 2 / 3;
    // Example: 4 rows of 100 px with a 2 px divider give 398 px. On a 1920 px tall screen the cap
    // is 1280, so 398 is kept, while 20 rows would give 1998 and be cut to 1280.
    listParams.height = listHeight <= maxHeight ? listHeight : maxHeight;
    listParams.setMargins(margin, smallMargin, margin, margin);
    GradientDrawable border = new GradientDrawable();
    // The border stroke matches the divider height, so the edges and the row dividers share one
    // thickness.
    border.setStroke(listView.getDividerHeight(), -5592406);
    border.setColor(0);
    AppUtils.setBackgroundCompat(listView, border);
    listView.setPadding(smallMargin, 0, smallMargin, 0);
    ColorButton okButton = Theme.createButton(this.wdsLayout.getContext());
    AppUtils.setMatchWidthWrapHeight(okButton).setMargins(margin, 0, margin, margin);
    okButton.setOnClickListener(new DialogDismissClickListener(this, dialog));
    okButton.setText("OK");
    contentLayout.addView(titleLayout);
    contentLayout.addView(listView);
    contentLayout.addView(okButton);
    dialog.show();
    Window window = dialog.getWindow();
    WindowManager.LayoutParams attributes = window.getAttributes();
    // The dialog becomes nearly full width: the screen width less 6 dp. For example, 1080 px less
    // 18 px at 3x density gives 1062 px.
    attributes.width = (this.wdsLayout.getContext().getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(this.wdsLayout.getContext(), 6.0F));
    window.setAttributes(attributes);
  }
}
