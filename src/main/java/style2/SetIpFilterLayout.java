/*
 * Builds the IP filter settings screen: an enable checkbox, a description, a list of IP addresses
 * and an Apply button. The constructor shows a blocking wait dialog and starts a thread that loads
 * the current settings. That loader hands the reply to applyLoadedSettings, which fills the shared
 * ipAddresses list, passes it to the FilterListView and sets the checkbox. Apply calls
 * applySettings, which checks every address first and only then starts a save thread. Before the
 * load finishes, the list holds ten "-" placeholders.
 */
package style2;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.style.Theme;
import com.zennora.set.FilterListView;
import com.zennora.set.FilterType;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SetIpFilterLayout extends MTSCmnLayout_WithScroll implements Updatable {
    LinearLayout contentLayout;
    CheckBox enableCheckBox;
    FilterListView ipListView;
    int checkBoxTextSize = 15;
    /**
     * The same list object is handed to ipListView, so edits made in the list view and the check
     * in applySettings work on the same entries.
     */
    ArrayList ipAddresses;

    public SetIpFilterLayout(Context context) {
        super(context);
        int margin = AppUtils.dpToPx(getContext(), 10f);

        this.contentLayout = new LinearLayout(getContext());
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT, so the content fills the scroll container in both directions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        this.contentLayout.setPadding(margin, margin, margin, margin);
        this.contentLayout.setLayoutParams(params);
        addView(this.contentLayout);

        initViews();

        TextView footnoteView = new TextView(getContext());
        footnoteView.setTextSize(13.0f);
        footnoteView.setTextColor(Color.BLACK);
        footnoteView.setText("Please clear the file cache on your browser setting after click 'APPLY' button.For details,see the IP Filter introduction in the Help file.");
        // The footnote is added but hidden with GONE, so it takes up no space.
        footnoteView.setVisibility(View.GONE);
        this.contentLayout.addView(footnoteView);

        // Apply button row
        LinearLayout buttonRow = new LinearLayout(getContext());
        AppUtils.setMatchWidthWrapHeight(buttonRow);
        buttonRow.setPadding(0, AppUtils.dpToPx(getContext(), 10f), 0, 0);

        TextView applyButton = Theme.createButton(getContext());
        applyButton.setText(RouterConfig.getStringRes(getContext(), R.string.apply));
        AppUtils.setWrapContent(applyButton);
        buttonRow.setGravity(Gravity.RIGHT);
        buttonRow.addView(applyButton);
        this.contentLayout.addView(buttonRow);

        applyButton.setOnClickListener(new IpFilterClickListener(this));

        // Load IP filter settings
        DialogHelper.dismissAll();
        Context context1 = getContext();
        getContext().getString(R.string.please_wait);
        DialogHelper.showWaitDialogBlocking(context1);
        new Thread(new IpFilterLoadRunnable(this)).start();
    }

    /**
     * The loop keeps calling extractBetween on the same holder and adds each non-null result; the
     * first null ends it. The list is cleared first, so the placeholders from initViews are
     * dropped.
     */
    static void applyLoadedSettings(SetIpFilterLayout layout, ContextHolder holder, String enabled) {
        layout.ipAddresses.clear();
        while (true) {
            String ip = AppUtils.extractBetween(holder, "<ip>", "</ip>");
            if (ip == null) {
                break;
            }
            layout.ipAddresses.add(ip);
        }
        // The list view draws its last element as the add row, so the marker it expects goes
        // last and every loaded entry stays visible.
        layout.ipAddresses.add("xx-kk");
        // Only the exact string "0" disables the filter; any other value enables it. Both branches
        // give the list view the same list and refresh it, and differ only in the checkbox state
        // and list visibility.
        if (enabled.equals("0")) {
            layout.enableCheckBox.setChecked(false);
            layout.ipListView.items = layout.ipAddresses;
            layout.ipListView.refresh();
            layout.ipListView.setVisibility(View.GONE);
        } else {
            layout.enableCheckBox.setChecked(true);
            layout.ipListView.items = layout.ipAddresses;
            layout.ipListView.refresh();
            layout.ipListView.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        this.enableCheckBox = new CheckBox(getContext());
        this.enableCheckBox.setTextSize(this.checkBoxTextSize);
        this.enableCheckBox.setTextColor(Color.BLACK);
        this.enableCheckBox.setText("Enable IP Filter");
        this.enableCheckBox.setOnCheckedChangeListener(new IpFilterSwitchListener(this));
        this.contentLayout.addView(this.enableCheckBox);

        TextView descriptionView = new TextView(getContext());
        descriptionView.setTextSize(13.0f);
        descriptionView.setTextColor(Color.BLACK);
        descriptionView.setText("The function to filter IP addresses in the wireless local area network (WLAN),it can be used to restrict the user access to the specifc internet services.");
        this.contentLayout.addView(descriptionView);

        this.ipAddresses = new ArrayList();
        // Ten "-" placeholders fill the list until the loaded settings replace them.
        for (int i = 0; i < 10; i++) {
            this.ipAddresses.add("-");
        }
        this.ipListView = new FilterListView(getContext(), this.ipAddresses, FilterType.IP);
        this.contentLayout.addView(this.ipListView);
    }

    @Override
    public final void init() {
    }

    @Override
    public final void attachActionBar(ActionBar main_actionbar) {
        main_actionbar.setTitle("IP Filter");
    }

    public final void applySettings() {
        boolean hasInvalid = false;
        int i = 0;
        while (true) {
            if (i >= ipAddresses.size()) {
                break;
            }
            String ip = (String) this.ipAddresses.get(i);
            if (!AppUtils.isValidIpAddress(ip) && !ip.equals("-") && !ip.equals("xx-kk") && !ip.isEmpty()) {
                hasInvalid = true;
                break;
            }
            i++;
        }
        if (hasInvalid) {
            Toast.makeText(getContext(), "Please Input Valid IP Address!", Toast.LENGTH_SHORT).show();
        } else {
            Context context = getContext();
            getContext().getString(R.string.please_wait);
            DialogHelper.showWaitDialogBlocking(context);
            // The wait dialog is shown before the save thread starts, and only after every entry
            // has passed the check.
            new Thread(new SaveIpFilterTask(this)).start();
        }
    }
}
