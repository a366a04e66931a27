/*
 * Builds a two-column grid of four tiles that show the quick-access slots as stored in the
 * quick_access preferences, so the user can choose where the item given as menuId goes. A tap on a
 * tile whose bound type is Default reports that slot at once through chooseSlot. A tap on an
 * occupied tile first shows a confirmation dialog, whose confirm button calls chooseSlot with the
 * same index through a ReplaceSlotN listener. chooseSlot stores menuId and the slot as the
 * Activity result, then runs the callback passed to the constructor. Tiles, the tiles list and the
 * Position value are filled in the same order, so their indexes agree.
 */
package zallaVel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.App;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.common.ViewFactory;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public final class QuickAccessLauncher extends LinearLayout implements View.OnClickListener {
    /**
     * Vertical column with tile1, a 6 dp spacer and tile2 in it; it takes half of this layout's
     * width.
     */
    LinearLayout leftColumn;
    /**
     * Runs in chooseSlot immediately after the Activity result is set.
     */
    Runnable callback;
    /**
     * Item the user is placing; chooseSlot sends it back as the CONTENT extra.
     */
    int menuId;
    ColorBarView tile1;
    ColorBarView tile2;
    LinearLayout rightColumn;
    /**
     * One MetroItemView per tile, in build order, so indexes 0 to 3 match tile1 to tile4 and the
     * Position value chooseSlot sends. onClick reads itemType from here to decide whether to
     * confirm first.
     */
    ArrayList tiles = new ArrayList(4);
    ColorBarView tile3;
    ColorBarView tile4;
    ImageView icon1;
    ImageView icon2;
    ImageView icon3;
    ImageView icon4;
    TextView label1;
    TextView label2;
    TextView label3;
    TextView label4;
    /**
     * Starting size in sp; the constructor replaces it with the value ViewFactory.fitTextSize
     * returns.
     */
    int labelSize = 12;
    TextView subLabel1;
    TextView subLabel2;
    TextView subLabel3;
    TextView subLabel4;

    /**
     * i becomes menuId and runnable becomes callback. At the end, each tile is bound to its stored
     * slot value, so the grid shows the slots as they are when it is built.
     */
    public QuickAccessLauncher(Context context, int i, Runnable runnable) {
        super(context);
        this.callback = runnable;
        this.menuId = i;
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Fits the sample text into the screen width less 18 dp, starting from the current 12.
        this.labelSize = ViewFactory.fitTextSize(getContext(), this.labelSize, displayMetrics.widthPixels - AppUtils.dpToPx(getContext(), 18.0f), "Click to add components");
        // Horizontal, so the two columns sit side by side.
        setOrientation(0);
        int i2 = getContext().getResources().getDisplayMetrics().widthPixels;
        int i3 = getContext().getResources().getDisplayMetrics().heightPixels;
        int dpToPx = AppUtils.dpToPx(getContext(), 6.0f);
        this.leftColumn = new LinearLayout(getContext());
        this.leftColumn.setOrientation(1);
        // Width 0 with weight 0.5 gives each column half of the width left after margins; -1 makes
        // the column fill the height.
        LayoutParams layoutParams = new LayoutParams(0, -1, 0.5f);
        // Outer margins are 6 dp and the inner one is 3 dp. Together with the right column's 3 dp
        // left margin, the gap between the columns is also 6 dp.
        layoutParams.setMargins(dpToPx, dpToPx, AppUtils.dpToPx(getContext(), 3.0f), dpToPx);
        this.leftColumn.setLayoutParams(layoutParams);
        // Scale factor for icons 2 to 4; it equals the literal 326 used for icon1, so all four
        // icons are the same size.
        int i4 = 326;
        {
            int i6 = getContext().getResources().getDisplayMetrics().widthPixels;
            int i7 = getContext().getResources().getDisplayMetrics().heightPixels;
            int dpToPx2 = AppUtils.dpToPx(getContext(), 6.0f);
            // tile1 and tile4 use the same profile color pair, while tile2 and tile3 each have
            // their own pair.
            ColorBarView colorBarView = new ColorBarView(getContext(), MainMetro_Cpy.profileBgColor, MainMetro_Cpy.profileTextColor);
            colorBarView.setGravity(Gravity.CENTER);
            colorBarView.setOrientation(1);
            // onClick finds the tile by comparing the view with tile1 to tile4, so those fields
            // must refer to these exact views. They are assigned later in this block, before any
            // click can arrive.
            colorBarView.setOnClickListener(this);
            TextView textView = new TextView(getContext());
            styleTileText(textView);
            colorBarView.addView(textView);
          // The icon side is 326/2048 of the screen width. At 1080 px this is 1080*326/2048 = 171
          // px after integer division. Multiplying first matters, because 326/2048 on its own is 0
          // in integer math.
          final   int dimensionPixelSize = (i6 * 326) / 2048;
            this.icon1 = new ImageView(getContext());
        {
        LayoutParams layoutParams2 = new LayoutParams(dimensionPixelSize, dimensionPixelSize);
        this.icon1.setLayoutParams(layoutParams2);
        }
            colorBarView.addView(this.icon1);
            this.label1 = new TextView(getContext());
            styleTileText(this.label1);
            colorBarView.addView(this.label1);
            this.subLabel1 = new TextView(getContext());
            styleTileText(this.subLabel1);
            colorBarView.addView(this.subLabel1);
            // Groups this tile's icon and two labels, so that the bindItem call at the end of the
            // constructor acts on this tile's views.
            MetroItemView metroItemView = new MetroItemView();
            metroItemView.titleView = this.label1;
            metroItemView.descView = this.subLabel1;
            metroItemView.iconView = this.icon1;
            // Added before the other tiles, so it is index 0, the top of the left column.
            this.tiles.add(metroItemView);
            this.tile1 = colorBarView;
            // Height 0 with weight 0.5 splits the column height left after the spacer evenly
            // between the two tiles.
            this.tile1.setLayoutParams(new LayoutParams(-1, 0, 0.5f));
            this.leftColumn.addView(this.tile1);
        }
        // Fixed 6 dp spacer between tile1 and tile2.
        OccupyView occupyView = new OccupyView(getContext());
        occupyView.setLayoutParams(new LayoutParams(-1, dpToPx));
        this.leftColumn.addView(occupyView);
        {
            int i8 = getContext().getResources().getDisplayMetrics().widthPixels;
            int i9 = getContext().getResources().getDisplayMetrics().heightPixels;
            int dpToPx3 = AppUtils.dpToPx(getContext(), 6.0f);
            ColorBarView colorBarView2 = new ColorBarView(getContext(), MainMetro_Cpy.statusBgColor, MainMetro_Cpy.accentBgColor);
            colorBarView2.setGravity(Gravity.CENTER);
            colorBarView2.setOrientation(1);
            colorBarView2.setOnClickListener(this);
            TextView textView2 = new TextView(getContext());
            styleTileText(textView2);
            colorBarView2.addView(textView2);
            final    int dimensionPixelSize2 = (i8 * i4) / 2048;
            this.icon2 = new ImageView(getContext());
        {
        LayoutParams layoutParams3 = new LayoutParams(dimensionPixelSize2, dimensionPixelSize2);
        this.icon2.setLayoutParams(layoutParams3);
        }
            colorBarView2.addView(this.icon2);
            this.label2 = new TextView(getContext());
            styleTileText(this.label2);
            colorBarView2.addView(this.label2);
            this.subLabel2 = new TextView(getContext());
            styleTileText(this.subLabel2);
            colorBarView2.addView(this.subLabel2);
            MetroItemView metroItemView2 = new MetroItemView();
            metroItemView2.titleView = this.label2;
            metroItemView2.descView = this.subLabel2;
            metroItemView2.iconView = this.icon2;
            this.tiles.add(metroItemView2);
            this.tile2 = colorBarView2;
            this.tile2.setLayoutParams(new LayoutParams(-1, 0, 0.5f));
            this.leftColumn.addView(this.tile2);
        }
        // The left column is added first, so it is laid out on the left.
        addView(this.leftColumn);
        int i10 = getContext().getResources().getDisplayMetrics().widthPixels;
        int i11 = getContext().getResources().getDisplayMetrics().heightPixels;
        int dpToPx4 = AppUtils.dpToPx(getContext(), 6.0f);
        this.rightColumn = new LinearLayout(getContext());
        this.rightColumn.setOrientation(1);
        LayoutParams layoutParams4 = new LayoutParams(0, -1, 0.5f);
        // Mirror of the left column: 3 dp on the inner side and 6 dp on the others.
        layoutParams4.setMargins(AppUtils.dpToPx(getContext(), 3.0f), dpToPx4, dpToPx4, dpToPx4);
        this.rightColumn.setLayoutParams(layoutParams4);
        {
            int i12 = getContext().getResources().getDisplayMetrics().widthPixels;
            int i13 = getContext().getResources().getDisplayMetrics().heightPixels;
            int dpToPx5 = AppUtils.dpToPx(getContext(), 6.0f);
            ColorBarView colorBarView3 = new ColorBarView(getContext(), MainMetro_Cpy.wifiDiskBgColor, MainMetro_Cpy.wifiDiskTextColor);
            colorBarView3.setGravity(Gravity.CENTER);
            colorBarView3.setOrientation(1);
            colorBarView3.setOnClickListener(this);
            TextView textView3 = new TextView(getContext());
            styleTileText(textView3);
            colorBarView3.addView(textView3);
         final   int dimensionPixelSize3 = (i12 * i4) / 2048;
            this.icon3 = new ImageView(getContext());
        {
        LayoutParams layoutParams5 = new LayoutParams(dimensionPixelSize3, dimensionPixelSize3);
        this.icon3.setLayoutParams(layoutParams5);
        }
            colorBarView3.addView(this.icon3);
            this.label3 = new TextView(getContext());
            styleTileText(this.label3);
            colorBarView3.addView(this.label3);
            this.subLabel3 = new TextView(getContext());
            styleTileText(this.subLabel3);
            colorBarView3.addView(this.subLabel3);
            MetroItemView metroItemView3 = new MetroItemView();
            metroItemView3.titleView = this.label3;
            metroItemView3.descView = this.subLabel3;
            metroItemView3.iconView = this.icon3;
            this.tiles.add(metroItemView3);
            this.tile3 = colorBarView3;
            this.tile3.setLayoutParams(new LayoutParams(-1, 0, 0.5f));
            this.rightColumn.addView(this.tile3);
        }
        OccupyView occupyView2 = new OccupyView(getContext());
        occupyView2.setLayoutParams(new LayoutParams(-1, dpToPx4));
        this.rightColumn.addView(occupyView2);
        {
            int i14 = getContext().getResources().getDisplayMetrics().widthPixels;
            int i15 = getContext().getResources().getDisplayMetrics().heightPixels;
            int dpToPx6 = AppUtils.dpToPx(getContext(), 6.0f);
            ColorBarView colorBarView4 = new ColorBarView(getContext(), MainMetro_Cpy.profileBgColor, MainMetro_Cpy.profileTextColor);
            colorBarView4.setGravity(Gravity.CENTER);
            colorBarView4.setOrientation(1);
            colorBarView4.setOnClickListener(this);
            TextView textView4 = new TextView(getContext());
            styleTileText(textView4);
            colorBarView4.addView(textView4);
           final  int dimensionPixelSize4 = (i14 * i4) / 2048;
            this.icon4 = new ImageView(getContext());
        {
        LayoutParams layoutParams6 = new LayoutParams(dimensionPixelSize4, dimensionPixelSize4);
        this.icon4.setLayoutParams(layoutParams6);
        }
            colorBarView4.addView(this.icon4);
            this.label4 = new TextView(getContext());
            styleTileText(this.label4);
            colorBarView4.addView(this.label4);
            this.subLabel4 = new TextView(getContext());
            styleTileText(this.subLabel4);
            colorBarView4.addView(this.subLabel4);
            MetroItemView metroItemView4 = new MetroItemView();
            metroItemView4.titleView = this.label4;
            metroItemView4.descView = this.subLabel4;
            metroItemView4.iconView = this.icon4;
            this.tiles.add(metroItemView4);
            this.tile4 = colorBarView4;
            this.tile4.setLayoutParams(new LayoutParams(-1, 0, 0.5f));
            this.rightColumn.addView(this.tile4);
        }
        addView(this.rightColumn);
        // This is the same file, with the same keys, that QuickAccessPanel.saveSlot writes; mode 0
        // is private mode. A slot that was never saved reads as Default, and onClick treats
        // Default as free.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("quick_access", 0);
        int i16 = sharedPreferences.getInt("quick_0_v1", MetroItemType.Default.ordinal());
        int i17 = sharedPreferences.getInt("quick_1_v1", MetroItemType.Default.ordinal());
        int i18 = sharedPreferences.getInt("quick_2_v1", MetroItemType.Default.ordinal());
        int i19 = sharedPreferences.getInt("quick_3_v1", MetroItemType.Default.ordinal());
        ((MetroItemView) this.tiles.get(0)).bindItem(i16);
        ((MetroItemView) this.tiles.get(1)).bindItem(i17);
        ((MetroItemView) this.tiles.get(2)).bindItem(i18);
        // Index 3 is tile4, at the bottom of the right column. Slots here fill column by column: 0
        // top-left, 1 bottom-left, 2 top-right, 3 bottom-right.
        MetroItemView metroItemView5 = (MetroItemView) this.tiles.get(3);
        metroItemView5.bindItem(i19);
    }

    /**
     * Shows the replace-shortcut warning. The positive button runs the given listener, and the
     * negative one runs EmptyDialogListener, so it does nothing beyond the dismissal that
     * AlertDialog buttons perform.
     */
    private void showConfirmDialog(DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder positiveButton = new AlertDialog.Builder(getContext()).setPositiveButton(R.string.confirm, onClickListener);
        AlertDialog.Builder negativeButton =    positiveButton.setNegativeButton(R.string.cancel, (new EmptyDialogListener(this)));

        AlertDialog create = negativeButton.create();
        // The message is set on the created dialog before show, using text from
        // RouterConfig.getStringRes.
        create.setMessage(RouterConfig.getStringRes(getContext(), R.string.shortcutreplacewarning));
        create.show();
    }

    /**
     * Sets white text (-1 is 0xFFFFFFFF) at a fixed 12 sp, centered; every text view inside the
     * tiles gets this styling.
     */
    private static void styleTileText(TextView textView) {
        textView.setTextColor(-1);
        textView.setTextSize(12.0f);
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * Hands menuId and the chosen slot back ("CONTENT", "Position") to the home screen, which saves
     * it unless the function is on a tile already, then runs the callback.
     */
    final void chooseSlot(int slot) {
        // There is no target component; the Intent only carries the extras back as the Activity
        // result.
        Intent intent = new Intent();
        intent.putExtra("CONTENT", this.menuId);
        intent.putExtra("Position", slot);
        ((Activity) getContext()).setResult(Activity.RESULT_OK, intent);
        // Runs after setResult, so the result is already in place when the callback runs. The view
        // must have an Activity as its context, or the cast above throws ClassCastException.
        this.callback.run();
    }

    @Override
    public final void onClick(View view) {
        // The chosen slot goes back to the home screen (chooseSlot), which saves it.
        MetroMainAct metroMainAct = ((App) getContext().getApplicationContext()).getMetroMainAct();
        // Each tile follows the same pattern: a Default slot is chosen directly, and any other
        // type asks first. Example: if tile3 holds a non-Default type, the dialog gets a
        // ReplaceSlot2Listener, confirming calls chooseSlot(2), and Cancel leaves the result
        // unset.
        if (view == this.tile1) {
            if (((MetroItemView) this.tiles.get(0)).itemType == MetroItemType.Default.ordinal()) {
                chooseSlot(0);
            } else {
                showConfirmDialog(new ReplaceSlot0Listener(this, metroMainAct));
            }
        } else if (view == this.tile2) {
            if (((MetroItemView) this.tiles.get(1)).itemType == MetroItemType.Default.ordinal()) {
                chooseSlot(1);
            } else {
                showConfirmDialog(new ReplaceSlot1Listener(this, metroMainAct));
            }
        } else if (view == this.tile3) {
            if (((MetroItemView) this.tiles.get(2)).itemType == MetroItemType.Default.ordinal()) {
                chooseSlot(2);
            } else {
                showConfirmDialog(new ReplaceSlot2Listener(this, metroMainAct));
            }
        } else if (view == this.tile4) {
            if (((MetroItemView) this.tiles.get(3)).itemType == MetroItemType.Default.ordinal()) {
                chooseSlot(3);
            } else {
                showConfirmDialog(new ReplaceSlot3Listener(this, metroMainAct));
            }
        }
    }
}
