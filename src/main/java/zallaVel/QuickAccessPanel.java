/*
 * Shows the four quick-access slots on the home screen as two rows of two tiles, each bound from
 * its quick_i_v1 entry in the quick_access preferences. slots holds one MetroItemView per tile in
 * slot order, and the click handlers turn a tapped view into that index by comparing it with
 * slot1View to slot4View. A tap asks the MetroMainAct context to open the tile's item. A long
 * press opens a dialog whose buttons depend on the item's state and type. saveSlot updates both
 * the tile and the stored value, and the reset runnables call it; setLoginState relabels Loginout
 * tiles only when the state changes.
 */
package zallaVel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.ColorButton;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.style.Theme;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public final class QuickAccessPanel extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * ARGB tile colors, two per tile. The constructor copies them into a local array, so changing
     * a field affects only panels built afterwards.
     */
    public static int colorTile1 = -1426748611;
    public static int colorTile2 = -1432660445;
    public static int colorTile3 = -1439941299;
    public static int colorTile4 = -1440995534;
    public static int colorTile5 = -1434419324;
    public static int colorTile6 = -1436721825;
    public static int colorTile7 = -1430052049;
    public static int colorTile8 = -1432148946;
    public static float focusScale = 1.15f;
    /**
     * Holds 0 or 1, the last value applied by setLoginState. It starts at 0, so a first call of
     * setLoginState(false) changes nothing.
     */
    int loginState;
    /**
     * One MetroItemView per slot, indexes 0 to 3 in build order. It is null when the panel is
     * built with the no-argument constructor.
     */
    ArrayList slots;
    /**
     * The handlers compare a tapped view with these fields by identity to get its slot index.
     */
    ColorBarView slot1View;
    ColorBarView slot2View;
    ColorBarView slot3View;
    ColorBarView slot4View;

    /**
     * Rebinds slot i to item i2 and stores i2 under quick_i_v1, the key that both this constructor
     * and the launcher read. i must be 0 to 3; other values throw from slots.get before anything
     * is written. Example: saveSlot(2, Default ordinal) resets the bottom-left tile, and the next
     * panel or launcher built shows that slot as Default.
     */
    public final void saveSlot(int i, int i2) {
        ((MetroItemView) this.slots.get(i)).bindItem(i2);
        SharedPreferences.Editor edit = getContext().getSharedPreferences("quick_access", 0).edit();
        if (i == 0) {
            edit.putInt("quick_0_v1", i2);
        } else if (i == 1) {
            edit.putInt("quick_1_v1", i2);
        } else if (i == 2) {
            edit.putInt("quick_2_v1", i2);
        } else if (i == 3) {
            edit.putInt("quick_3_v1", i2);
        }
        // commit writes synchronously, so a panel or launcher built right afterwards reads the new
        // value.
        edit.commit();
    }

    /**
     * Changes only tiles of type Loginout, and only when the state changes. Example: with
     * loginState 0, setLoginState(true) sets those titles to the logout text and stores 1; a
     * second call with true skips the loop.
     */
    public final void setLoginState(boolean z) {
        int i = z ? 1 : 0;
        if (this.loginState != i) {
            for (int i2 = 0; i2 < this.slots.size(); i2++) {
                MetroItemView metroItemView = (MetroItemView) this.slots.get(i2);
                if (metroItemView.itemType == MetroItemType.Loginout.ordinal()) {
                    if (i != 0) {
                        metroItemView.titleView.setText(RouterConfig.getStringRes(getContext(), R.string.clicktologout));
                    } else {
                        metroItemView.titleView.setText(RouterConfig.getStringRes(getContext(), R.string.clicktologin));
                    }
                }
            }
            this.loginState = i;
        }
    }

    /**
     * Returns true when any slot already holds item i, and shows one long toast saying so; break
     * stops at the first match, so the toast appears once. With no match it returns false and
     * shows nothing.
     */
    public final boolean hasShortcut(int i) {
        boolean z = false;
        for (int i2 = 0; i2 < this.slots.size(); i2++) {
            if (i == ((MetroItemView) this.slots.get(i2)).itemType) {
                Toast.makeText(getContext(), RouterConfig.getStringRes(getContext(), R.string.quickaccess_exist), Toast.LENGTH_LONG).show();
                z = true;
                break;
            }
        }
        return z;
    }

    /**
     * A tap opens the tile's entry on the home screen, with the checks that entry has.
     */
    @Override
    public final void onClick(View view) {
        // A view that is not slot1View, slot2View or slot3View counts as index 3. The context must
        // be a MetroMainAct, or the cast below throws.
        int i = view == this.slot1View ? 0 : view == this.slot2View ? 1 : view == this.slot3View ? 2 : 3;
        ((MetroMainAct) getContext()).openMenuEntry(((MetroItemView) this.slots.get(i)).itemType);
    }

    @Override
    public final boolean onLongClick(View view) {
        // Handles a long press by state. State none does nothing; only_remove gets remove and
        // confirm buttons. has_config gets config, cache, remove and confirm for internet_camera,
        // or cache, remove and confirm for wifi_camera. has_config with any other type shows no
        // dialog.
        int i;
        if (view == this.slot1View) {
            i = 0;
        } else if (view == this.slot2View) {
            i = 1;
        } else if (view == this.slot3View) {
            i = 2;
        } else if (view == this.slot4View) {
            i = 3;
        } else {
            i = -1;
        }
        MetroItemView metroItemView = (MetroItemView) this.slots.get(i);
        if (metroItemView.state != MetroItemState.none) {
            if (metroItemView.state == MetroItemState.only_remove) {
                // Dialog with a remove option and a confirm button
                ResetSlotRunnable resetSlotRunnable = new ResetSlotRunnable(this, i);
                String removeText = RouterConfig.getStringRes(getContext(), R.string.quickaccess_removecomponent);
                String confirmText = RouterConfig.getStringRes(getContext(), R.string.confirm);
                Context context = getContext();
                String introText = MetroDialogs.getIntroText(metroItemView.itemType, getContext());
                // The dialog is created first and then filled through setView with the custom
                // layout; cancelable means the back key closes it.
                AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(true).create();
                // 10 dp, used for the title padding and for the buttons' side and bottom margins.
                int margin = AppUtils.dpToPx(context, 10.0f);
                LinearLayout layout = new LinearLayout(context);
                layout.setBackgroundColor(context.getResources().getColor(R.color.smart_light_red));
                layout.setOrientation(1);
                layout.setGravity(Gravity.CENTER);
                TextView titleView = new TextView(context);
                AppUtils.setMatchWidthWrapHeight(titleView);
                titleView.setGravity(Gravity.CENTER);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setTextSize(17.0f);
                // -16777216 is opaque black, 0xFF000000.
                titleView.setTextColor(-16777216);
                titleView.setPadding(margin, margin, margin, margin);
                titleView.setText(introText);
                ColorButton removeButton = Theme.createButton(context);
                LinearLayout.LayoutParams removeParams = AppUtils.setMatchWidthWrapHeight(removeButton);
                removeParams.setMargins(margin, 0, margin, margin);
                removeButton.setLayoutParams(removeParams);
                removeButton.setText(removeText);
                removeButton.setTextSize(13.0f);
                // The listener receives both the reset runnable and the dialog.
                removeButton.setOnClickListener(new RunAndDismissListener(resetSlotRunnable, dialog));
                ColorButton confirmButton = Theme.createButton(context);
                AppUtils.setMatchWidthWrapHeight(confirmButton).setMargins(margin, 0, margin, margin);
                confirmButton.setText(confirmText);
                confirmButton.setTextSize(13.0f);
                confirmButton.setOnClickListener(new DismissListener(dialog));
                // The addView order sets the top-to-bottom order: title, remove, confirm.
                layout.addView(titleView);
                layout.addView(removeButton);
                layout.addView(confirmButton);
                dialog.setView(layout);
                dialog.show();
            } else if (metroItemView.state == MetroItemState.has_config) {
                // Only internet_camera and wifi_camera have a has_config dialog here.
                if (metroItemView.itemType == MetroItemType.internet_camera.ordinal()) {
                    // Dialog with config, cache, remove options and a confirm button
                    OpenHttpShareRunnable openHttpShareRunnable = new OpenHttpShareRunnable(this);
                    OpenCameraFilesRunnable openCameraFilesRunnable = new OpenCameraFilesRunnable(this);
                    ResetSlotOnConfigRunnable resetSlotOnConfigRunnable = new ResetSlotOnConfigRunnable(this, i);
                    String configText = RouterConfig.getStringRes(getContext(), R.string.quickaccess_configcomponent);
                    String cacheText = RouterConfig.getStringRes(getContext(), R.string.quickaccess_longclicktoviewcache);
                    String removeText = RouterConfig.getStringRes(getContext(), R.string.quickaccess_removecomponent);
                    String confirmText = RouterConfig.getStringRes(getContext(), R.string.confirm);
                    Context context = getContext();
                    String introText = MetroDialogs.getIntroText(metroItemView.itemType, getContext());
                    AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(true).create();
                    int margin = AppUtils.dpToPx(context, 10.0f);
                    LinearLayout layout = new LinearLayout(context);
                    layout.setBackgroundColor(context.getResources().getColor(R.color.smart_light_red));
                    layout.setOrientation(1);
                    layout.setGravity(Gravity.CENTER);
                    TextView titleView = new TextView(context);
                    AppUtils.setMatchWidthWrapHeight(titleView);
                    titleView.setGravity(Gravity.CENTER);
                    titleView.getPaint().setFakeBoldText(true);
                    titleView.setTextSize(17.0f);
                    titleView.setTextColor(-16777216);
                    titleView.setPadding(margin, margin, margin, margin);
                    titleView.setText(introText);
                    ColorButton configButton = Theme.createButton(context);
                    LinearLayout.LayoutParams configParams = AppUtils.setMatchWidthWrapHeight(configButton);
                    configParams.setMargins(margin, 0, margin, margin);
                    configButton.setLayoutParams(configParams);
                    configButton.setText(configText);
                    configButton.setTextSize(13.0f);
                    configButton.setOnClickListener(new RunAndCloseListener(openHttpShareRunnable, dialog));
                    ColorButton cacheButton = Theme.createButton(context);
                    AppUtils.setMatchWidthWrapHeight(cacheButton).setMargins(margin, 0, margin, margin);
                    cacheButton.setText(cacheText);
                    cacheButton.setTextSize(13.0f);
                    cacheButton.setOnClickListener(new RunAndConfirmListener(openCameraFilesRunnable, dialog));
                    ColorButton removeButton = Theme.createButton(context);
                    LinearLayout.LayoutParams removeParams = AppUtils.setMatchWidthWrapHeight(removeButton);
                    removeParams.setMargins(margin, 0, margin, margin);
                    removeButton.setLayoutParams(removeParams);
                    removeButton.setText(removeText);
                    removeButton.setTextSize(13.0f);
                    removeButton.setOnClickListener(new RunAndHideListener(resetSlotOnConfigRunnable, dialog));
                    ColorButton confirmButton = Theme.createButton(context);
                    AppUtils.setMatchWidthWrapHeight(confirmButton).setMargins(margin, 0, margin, margin);
                    confirmButton.setText(confirmText);
                    confirmButton.setTextSize(13.0f);
                    confirmButton.setOnClickListener(new CloseDialogListener(dialog));
                    // Top to bottom: title, config, cache, remove, confirm.
                    layout.addView(titleView);
                    layout.addView(configButton);
                    layout.addView(cacheButton);
                    layout.addView(removeButton);
                    layout.addView(confirmButton);
                    dialog.setView(layout);
                    dialog.show();
                } else if (metroItemView.itemType == MetroItemType.wifi_camera.ordinal()) {
                    // Dialog with cache, remove options and a confirm button
                    OpenFileActTask openFileActTask = new OpenFileActTask(this);
                    ApplyItemStateTask applyItemStateTask = new ApplyItemStateTask(this, i);
                    String cacheText = RouterConfig.getStringRes(getContext(), R.string.quickaccess_longclicktoviewcache);
                    String removeText = RouterConfig.getStringRes(getContext(), R.string.quickaccess_removecomponent);
                    String confirmText = RouterConfig.getStringRes(getContext(), R.string.confirm);
                    Context context = getContext();
                    String introText = MetroDialogs.getIntroText(metroItemView.itemType, getContext());
                    AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(true).create();
                    int margin = AppUtils.dpToPx(context, 10.0f);
                    LinearLayout layout = new LinearLayout(context);
                    layout.setBackgroundColor(context.getResources().getColor(R.color.smart_light_red));
                    layout.setOrientation(1);
                    layout.setGravity(Gravity.CENTER);
                    TextView titleView = new TextView(context);
                    AppUtils.setMatchWidthWrapHeight(titleView);
                    titleView.setGravity(Gravity.CENTER);
                    titleView.getPaint().setFakeBoldText(true);
                    titleView.setTextSize(17.0f);
                    titleView.setTextColor(-16777216);
                    titleView.setPadding(margin, margin, margin, margin);
                    titleView.setText(introText);
                    ColorButton cacheButton = Theme.createButton(context);
                    LinearLayout.LayoutParams cacheParams = AppUtils.setMatchWidthWrapHeight(cacheButton);
                    cacheParams.setMargins(margin, 0, margin, margin);
                    cacheButton.setLayoutParams(cacheParams);
                    cacheButton.setText(cacheText);
                    cacheButton.setTextSize(13.0f);
                    cacheButton.setOnClickListener(new RunAndApplyListener(openFileActTask, dialog));
                    ColorButton removeButton = Theme.createButton(context);
                    LinearLayout.LayoutParams removeParams = AppUtils.setMatchWidthWrapHeight(removeButton);
                    removeParams.setMargins(margin, 0, margin, margin);
                    removeButton.setLayoutParams(removeParams);
                    removeButton.setText(removeText);
                    removeButton.setTextSize(13.0f);
                    removeButton.setOnClickListener(new RunAndCancelListener(applyItemStateTask, dialog));
                    ColorButton confirmButton = Theme.createButton(context);
                    AppUtils.setMatchWidthWrapHeight(confirmButton).setMargins(margin, 0, margin, margin);
                    confirmButton.setText(confirmText);
                    confirmButton.setTextSize(13.0f);
                    confirmButton.setOnClickListener(new CloseOnClickListener(dialog));
                    // Top to bottom: title, cache, remove, confirm.
                    layout.addView(titleView);
                    layout.addView(cacheButton);
                    layout.addView(removeButton);
                    layout.addView(confirmButton);
                    dialog.setView(layout);
                    dialog.show();
                }
            }
        }
        // Always returns true, so the long press is consumed and no click follows it, even when
        // the state is none.
        return true;
    }


    /**
     * Leaves slots and the slot views unset; only the Context constructor builds the tiles.
     */
    protected QuickAccessPanel() {
        super(null);
    }

    /**
     * Builds the four tiles, two per row, each bound from its quick_i_v1 value; a slot never
     * saved shows the Default placeholder. Tile i uses colorTile(2i+1) with colorTile(2i+2) while
     * pressed.
     */
    public QuickAccessPanel(Context context) {
        super(context);
        // Vertical, so the rows of two tiles stack top to bottom.
        setOrientation(1);
        this.slots = new ArrayList(4);
        int[] colors = {colorTile1, colorTile2, colorTile3, colorTile4, colorTile5, colorTile6, colorTile7, colorTile8};
        int margin = AppUtils.dpToPx(context, 3.0f);
        // Same formula as the launcher: a screen 1080 px wide gives 1080*326/2048 = 171 px.
        // Multiplying before dividing avoids the 0 that 326/2048 gives in integer math.
        int iconSize = (context.getResources().getDisplayMetrics().widthPixels * 326) / 2048;
        // Mode 0 is private mode; this is the same file saveSlot writes.
        SharedPreferences prefs = context.getSharedPreferences("quick_access", 0);
        ColorBarView[] views = new ColorBarView[4];
        LinearLayout row = null;
        for (int i = 0; i < 4; i++) {
            // A new row starts at each even index, so slots 0 and 1 fill the first row and 2 and 3
            // the second. Because i starts at 0, row is set before its first use.
            if (i % 2 == 0) {
                row = new LinearLayout(context);
                // Each row fills the width (-1) and wraps the height of its tiles (-2).
                addView(row, new LayoutParams(-1, -2));
            }
            views[i] = new ColorBarView(context, colors[i * 2], colors[i * 2 + 1]);
            views[i].setGravity(Gravity.CENTER);
            views[i].setOrientation(1);
            // Both listeners are this panel; the handlers map the view back to a slot index
            // through slot1View to slot4View.
            views[i].setOnClickListener(this);
            views[i].setOnLongClickListener(this);
            MetroItemView item = new MetroItemView();
            item.iconView = new ImageView(context);
            item.titleView = new TextView(context);
            item.descView = new TextView(context);
            // The icon is added first, then the title and the description, so they stack in that
            // order inside the vertical tile.
            views[i].addView(item.iconView, new LayoutParams(iconSize, iconSize));
            for (TextView text : new TextView[] {item.titleView, item.descView}) {
                text.setTextColor(-1);
                text.setTextSize(12.0f);
                text.setGravity(Gravity.CENTER);
                views[i].addView(text);
            }
            // Width 0 with weight 0.5 splits each row evenly; 3 dp margins on every side leave 6
            // dp between neighboring tiles.
            LayoutParams params = new LayoutParams(0, -2, 0.5f);
            params.setMargins(margin, margin, margin, margin);
            row.addView(views[i], params);
            // Added before binding, so the index of this item in slots equals i.
            this.slots.add(item);
            // For i = 2 the key is quick_2_v1, the same key saveSlot writes for slot 2.
            item.bindItem(prefs.getInt("quick_" + i + "_v1", MetroItemType.Default.ordinal()));
        }
        // Assigned after the loop; no click can arrive while the constructor is still running.
        this.slot1View = views[0];
        this.slot2View = views[1];
        this.slot3View = views[2];
        this.slot4View = views[3];
    }
}
