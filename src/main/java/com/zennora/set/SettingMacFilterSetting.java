/*
 * Builds the MAC filter page: a filter-mode spinner (disabled, blacklist, whitelist), an editable
 * MAC list backed by macAddresses, and, once loaded, a list of users whose rows add their MAC to
 * the filter. The constructor starts MacFilterFetchTask behind a wait dialog, and updateViews
 * fills the page from SettingCache. saveMacFilter rejects duplicate entries before starting
 * MacFilterSaveTask, and onItemClick appends a clicked user's MAC when filtering is on.
 */
package com.zennora.set;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SettingMacFilterSetting extends WdgLinearLayout implements AdapterView.OnItemClickListener, Updatable {
    /**
     * Users list, created in updateViews only when SettingCache.users is set; onItemClick reads
     * its items by position.
     */
    StatusListView macListAdapter;

    public SettingMacFilterSetting(Context context) {
        super(context);

        filterModeSpinner = ViewFactory.addSpinner(contentLayout, context.getString(R.string.macfiltersetting_macfiltermode));

        ViewFactory.addHintText(contentLayout, context.getString(R.string.macfiltersetting_warning));

        // macAddresses already exists here because field initializers run before the constructor
        // body, even though the field is declared further down.
        macListView = new WifiListLayout(getContext(), macAddresses);
        AppUtils.setMatchWidthWrapHeight(macListView);
        contentLayout.addView(macListView);

        helpText = ViewFactory.addHintText(contentLayout, context.getString(R.string.macfiltersetting_macfiltermode_help));

        ViewFactory.addDefaultButton(bottomLayout, context.getString(R.string.apply)).setOnClickListener(new MacFilterClickListener(this));

        // Closes any open dialogs before showing the wait dialog for the fetch.
        DialogHelper.dismissAll();
        Context waitContext = getContext();
        getContext().getString(R.string.please_wait);
        DialogHelper.showWaitDialog(waitContext);
        new Thread(new MacFilterFetchTask(this)).start();

    }

    static void updateViews(SettingMacFilterSetting setting) {
        if (SettingCache.users != null) {
            ScreenInfo dimens = ScreenInfo.getInstance(setting.context);
            LinearLayout layout = new LinearLayout(setting.context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundResource(R.drawable.bg_shadow_layout_bottom);
            layout.setPadding(0, dimens.paddingTop, 0, dimens.paddingBottom);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Inserted at index 0 so the users list sits above the rows the constructor added;
            // each call with users set adds another such block.
            setting.contentLayout.addView(layout, 0, params);
            setting.macListAdapter = new StatusListView(setting.getContext(), SettingCache.users);
            AppUtils.setMatchWidthWrapHeight(setting.macListAdapter);
            setting.macListAdapter.setOnItemClickListener(setting);
            layout.addView(setting.macListAdapter);
        }
        if (SettingCache.mode != null) {
            // The adapter is built once, its three items matching mode values 0 to 2; a mode
            // outside that range leaves the selection as it was, and a non-numeric mode makes
            // Integer.valueOf throw NumberFormatException.
            if (setting.filterModeAdapter == null) {
                ArrayList<String> items = new ArrayList<String>();
                items.add(setting.getContext().getResources().getString(R.string.macfiltersetting_disable));
                items.add(setting.getContext().getResources().getString(R.string.macfiltersetting_blacklist));
                items.add(setting.getContext().getResources().getString(R.string.macfiltersetting_whitelist));
                setting.filterModeAdapter = new TextSpinnerAdapter(items, 15, setting.getContext());
                setting.filterModeSpinner.setAdapter(setting.filterModeAdapter);
            }
            setting.filterModeSpinner.setOnItemSelectedListener(new MacFilterModeSelectedListener(setting));
            int mode = Integer.valueOf(SettingCache.mode);
            if (mode >= 0 && mode < 3) {
                setting.filterModeSpinner.setSelection(mode, true);
            }
            // Rebuilt from the cache; with fewer than 10 entries one "xx-kk" entry is appended, so
            // 3 cached MACs give 4 entries and 10 give 10.
            setting.macAddresses.clear();
            for (int i = 0; i < SettingCache.macAddresses.size(); i++) {
                setting.macAddresses.add((String) SettingCache.macAddresses.get(i));
            }
            if (setting.macAddresses.size() < 10) {
                setting.macAddresses.add("xx-kk");
            }
            // With filtering on, the list is refreshed and the help shown; mode 0 hides both.
            if (mode != 0) {
                setting.macListView.list.refresh();
                setting.helpText.setVisibility(View.VISIBLE);
                return;
            }
            setting.macListView.setVisibility(View.GONE);
            setting.helpText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void init() {
    }

    public final void saveMacFilter() {

        // Compares each entry with every later one, skipping "-" entries, by exact string equality
        // rather than the isSameMac match used in onItemClick. Example: [aa, -, aa] stops at i=0,
        // j=2 with the duplicate toast, and nothing is sent.
        for (int i = 0; i < macAddresses.size(); ++i) {
            String mac = (String) macAddresses.get(i);
            if(mac.equals("-")){
                continue;
            }
            for (int j = i + 1; j < macAddresses.size(); ++j) {
                String mac2 = (String) macAddresses.get(j);
                if(mac2.equals("-")){
                    continue;
                }
                if (mac.equals(mac2)) {
                    Toast.makeText(getContext(), RouterConfig.getStringRes(getContext(), R.string.macfiltersetting_macfiltermode_macaddressduplicate), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        Context waitContext = getContext();
        getContext().getString(R.string.please_wait);
        DialogHelper.showWaitDialog(waitContext);
        new Thread(new MacFilterSaveTask(this)).start();
    }

    TextSpinnerAdapter filterModeAdapter;
    static String pendingMac = null;

    ArrayList macAddresses = new ArrayList();
    Spinner filterModeSpinner;
    WifiListLayout macListView;
    public static int maxEntries = 20;
    TextView helpText;

    @Override
    public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
        // Position 0 is not a user row; later positions shift down by one to index
        // macListAdapter.items.
        if(position == 0){
            return;
        }
        position = position - 1;
        if(filterModeSpinner.getSelectedItemPosition() == 0){ // filtering disabled, clicking has no effect
            helpText.setVisibility(View.GONE);
        }
        else{
            ArrayList onlineMACs = macListView.list.items;

            UserEntry entry = (UserEntry) macListAdapter.items.get(position);
            String mac = entry.mac;
            boolean exist = false;
            // The clicked MAC is added only when no entry matches it by isSameMac, so repeated
            // clicks on the same user add it once.
            for(int i = 0; i < onlineMACs.size(); i++){
                String onlineMAC = (String)onlineMACs.get(i);
                if(AppUtils.isSameMac(onlineMAC, mac)){
                    exist = true;
                    break;
                }
            }
            if(!exist) {
                macListView.list.addItem(mac);
                helpText.setVisibility(View.VISIBLE);
            }
        }
    }
}
