/*
 * Builds quick-access item dialogs: getIntroText maps a MetroItemType ordinal to its localized
 * introduction, and the two show methods build the same dialog in code, a bold centred message
 * above an add button and a cancel button on a tinted background. They differ only in how the add
 * button reports back, through a View.OnClickListener or a Runnable, and in the order of that call
 * and the dismiss.
 */
package zallaVel;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.ColorButton;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.style.Theme;
import com.xl.in.xlgo.R;

public final class MetroDialogs {
    /**
     * Compares the int against each supported ordinal in turn and returns the matching string via
     * RouterConfig.getStringRes; types with no introduction, such as None, Default, more, sms or
     * ussd, and any out-of-range int, yield an empty string rather than null.
     */
    public static String getIntroText(int itemType, Context context) {
        if (itemType == MetroItemType.http_share.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_httpshare_introduce);
        }
        if (itemType == MetroItemType.wifi_camera.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_lancamera_introduce);
        }
        if (itemType == MetroItemType.internet_camera.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_wancamera_introduce);
        }
        if (itemType == MetroItemType.wps_pbc.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_wpspbcbutton_introduce);
        }
        if (itemType == MetroItemType.quick_setting.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_quicksetting_introduce);
        }
        if (itemType == MetroItemType.advance_setting.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_advancesetting_introduce);
        }
        if (itemType == MetroItemType.mac_filter_setting.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_macfilter_introduce);
        }
        if (itemType == MetroItemType.pin_page.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_pinsetting_introduce);
        }
        if (itemType == MetroItemType.wps_setting_page.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_wps_introduce);
        }
        if (itemType == MetroItemType.Loginout.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_loginandlogout_introduce);
        }
        if (itemType == MetroItemType.Status.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_status_introduce);
        }
        if (itemType == MetroItemType.Connection.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_connection_introduce);
        }
        if (itemType == MetroItemType.wifi_disk.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_wifidisk_introduce);
        }
        if (itemType == MetroItemType.setting.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_setting_introduce);
        }
        if (itemType == MetroItemType.quick_my_smartfren.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_mysmartfren_introduce);
        }
        if (itemType == MetroItemType.fota.ordinal()) {
            return RouterConfig.getStringRes(context, R.string.components_item_onlineupdate_introduce);
        }
        return itemType == MetroItemType.about.ordinal() ? RouterConfig.getStringRes(context, R.string.components_item_about_introduce) : "";
    }

    /**
     * Shows a dialog that the back key can cancel; the add button dismisses it and then forwards
     * the click to listener, while the cancel button only dismisses.
     */
    public static void showDialogWithListener(Context context, String text, View.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        // The dialog is created before its content so the button listeners can hold it; the view
        // is attached afterwards with setView.
        AlertDialog dialog = builder.create();
        // This pixel value from 10 dp is the message padding and the buttons' side and bottom
        // margin.
        int padding = AppUtils.dpToPx(context, 10.0f);
        LinearLayout root = new LinearLayout(context);
        root.setBackgroundColor(context.getResources().getColor(R.color.smart_light_red));
        // Orientation 1 is LinearLayout.VERTICAL, so message, add and cancel stack top to bottom
        // in the order they are added.
        root.setOrientation(1);
        root.setGravity(Gravity.CENTER);
        TextView titleView = new TextView(context);
        AppUtils.setMatchWidthWrapHeight(titleView);
        titleView.setGravity(Gravity.CENTER);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextSize(17.0f);
        // -16777216 is 0xFF000000, opaque black.
        titleView.setTextColor(-16777216);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setText(text);
        ColorButton positiveButton = Theme.createButton(context);
        LinearLayout.LayoutParams positiveParams = AppUtils.setMatchWidthWrapHeight(positiveButton);
        // No top margin, so each button sits right under the item above it.
        positiveParams.setMargins(padding, 0, padding, padding);
        positiveButton.setLayoutParams(positiveParams);
        positiveButton.setText(RouterConfig.getStringRes(context, R.string.components_addcomponents));
        positiveButton.setTextSize(13.0f);
        // The dismiss happens before listener is called.
        positiveButton.setOnClickListener(new DismissThenDelegateListener(dialog, listener));
        ColorButton negativeButton = Theme.createButton(context);
        AppUtils.setMatchWidthWrapHeight(negativeButton).setMargins(padding, 0, padding, padding);
        negativeButton.setText(RouterConfig.getStringRes(context, R.string.cancel));
        negativeButton.setTextSize(13.0f);
        negativeButton.setOnClickListener(new HideDialogListener(dialog));
        root.addView(titleView);
        root.addView(positiveButton);
        root.addView(negativeButton);
        // Setting the custom view replaces the builder's default content layout.
        dialog.setView(root);
        dialog.show();
    }

    /**
     * Same dialog as showDialogWithListener, with onConfirm as the add action.
     */
    public static void showDialogWithRunnable(Context context, String text, Runnable onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        int padding = AppUtils.dpToPx(context, 10.0f);
        LinearLayout root = new LinearLayout(context);
        root.setBackgroundColor(context.getResources().getColor(R.color.smart_light_red));
        root.setOrientation(1);
        root.setGravity(Gravity.CENTER);
        TextView titleView = new TextView(context);
        AppUtils.setMatchWidthWrapHeight(titleView);
        titleView.setGravity(Gravity.CENTER);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextSize(17.0f);
        titleView.setTextColor(-16777216);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setText(text);
        ColorButton positiveButton = Theme.createButton(context);
        LinearLayout.LayoutParams positiveParams = AppUtils.setMatchWidthWrapHeight(positiveButton);
        positiveParams.setMargins(padding, 0, padding, padding);
        positiveButton.setLayoutParams(positiveParams);
        positiveButton.setText(RouterConfig.getStringRes(context, R.string.components_addcomponents));
        positiveButton.setTextSize(13.0f);
        // Here onConfirm runs before the dismiss, the reverse of the listener variant; if it
        // throws, the dialog stays open.
        positiveButton.setOnClickListener(new RunAndDismissDialogListener(onConfirm, dialog));
        ColorButton negativeButton = Theme.createButton(context);
        AppUtils.setMatchWidthWrapHeight(negativeButton).setMargins(padding, 0, padding, padding);
        // The cancel label is read straight from the resources here rather than through
        // RouterConfig.getStringRes.
        negativeButton.setText(context.getResources().getString(R.string.cancel));
        negativeButton.setTextSize(13.0f);
        negativeButton.setOnClickListener(new CancelDialogListener(dialog));
        root.addView(titleView);
        root.addView(positiveButton);
        root.addView(negativeButton);
        dialog.setView(root);
        dialog.show();
    }
}
