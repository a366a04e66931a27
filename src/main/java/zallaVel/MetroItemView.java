/*
 * Holds the title, description and icon views of one quick-access tile and fills them for an item
 * type. bindItem records the type, picks an icon through IconLoader by MenuType ordinal, sets the
 * localized title and description, and stores a MetroItemState for the tile. The views must be
 * assigned before bindItem runs, since it reads the context from titleView.
 */
package zallaVel;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

public final class MetroItemView {
    /**
     * none for the Default placeholder, has_config for both camera items, only_remove for the
     * other handled types; wps_pin and unknown values leave it unchanged, so it can keep an
     * earlier item's state or stay null on a fresh object.
     */
    MetroItemState state;
    /**
     * The ordinal last passed to bindItem, stored even when no branch matches it.
     */
    int itemType;
    /**
     * Never assigned in this class: the creator must set all three views before bindItem, or
     * titleView.getContext() throws.
     */
    public TextView titleView;
    public TextView descView;
    public ImageView iconView;

    /**
     * Matches the int against MetroItemType ordinals in an if-else chain; each handled branch sets
     * icon, title, description and state together, so rebinding fully replaces the previous
     * content. Only the two camera items get a non-empty description.
     */
    public final void bindItem(int itemType) {
        this.itemType = itemType;
        // Only strings are read from the context, so a tile may live in any screen (the slot
        // chooser in CommonPrefrence as well as the home screen).
        Context context = titleView.getContext();
        // Default is the empty-slot placeholder with a plus icon and the only branch that sets
        // state none.
        if (itemType == MetroItemType.Default.ordinal()) {
            IconLoader.applyIcon(iconView, MenuType.plus.ordinal());
            state = MetroItemState.none;
            titleView.setText(RouterConfig.getStringRes(context, R.string.clicktoaddcomponents));
            descView.setText("");
        } else if (itemType == MetroItemType.Loginout.ordinal()) {
            IconLoader.applyIcon(iconView, MenuType.usr.ordinal());
            state = MetroItemState.only_remove;
            // The mode is read once per bind: true gives the logout prompt, false the login
            // prompt, so a later mode change shows only after bindItem is called again.
            if (MetroMainAct.isSupportedMode()) {
                titleView.setText(RouterConfig.getStringRes(context, R.string.clicktologout));
            } else {
                titleView.setText(RouterConfig.getStringRes(context, R.string.clicktologin));
            }
            descView.setText("");
        } else if (itemType == MetroItemType.Status.ordinal()) {
            IconLoader.applyIcon(iconView, MenuType.status.ordinal());
            titleView.setText(RouterConfig.getStringRes(context, R.string.leftmenu_status));
            state = MetroItemState.only_remove;
            descView.setText("");
        } else if (itemType == MetroItemType.Connection.ordinal()) {
            IconLoader.applyIcon(iconView, MenuType.conn.ordinal());
            titleView.setText(RouterConfig.getStringRes(context, R.string.leftmenu_connection));
            state = MetroItemState.only_remove;
            descView.setText("");
        } else if (itemType == MetroItemType.wifi_disk.ordinal()) {
            IconLoader.applyIcon(iconView, MenuType.wifidisk.ordinal());
            titleView.setText(RouterConfig.getStringRes(context, R.string.leftmenu_wifidisk));
            state = MetroItemState.only_remove;
            descView.setText("");
        } else if (itemType == MetroItemType.setting.ordinal()) {
            IconLoader.applyIcon(iconView, MenuType.setting.ordinal());
            titleView.setText(RouterConfig.getStringRes(context, R.string.leftmenu_setting));
            state = MetroItemState.only_remove;
            descView.setText("");
        } else if (itemType == MetroItemType.more.ordinal()) {
            IconLoader.applyIcon(iconView, MenuType.more.ordinal());
            titleView.setText(RouterConfig.getStringRes(context, R.string.components_more));
            state = MetroItemState.only_remove;
            descView.setText("");
        } else if (itemType == MetroItemType.advance_setting.ordinal()) {
            IconLoader.applyIcon(iconView, MenuType.configTool.ordinal());
            titleView.setText(RouterConfig.getStringRes(context, R.string.setting_advance));
            state = MetroItemState.only_remove;
            descView.setText("");
        } else if (itemType == MetroItemType.quick_setting.ordinal()) {
            IconLoader.applyIcon(iconView, MenuType.configure.ordinal());
            titleView.setText(RouterConfig.getStringRes(context, R.string.setting_quick));
            state = MetroItemState.only_remove;
            descView.setText("");
        } else if (itemType == MetroItemType.mac_filter_setting.ordinal()) {
            IconLoader.applyIcon(iconView, MenuType.firewall.ordinal());
            titleView.setText(RouterConfig.getStringRes(context, R.string.setting_advance_macfilter));
            state = MetroItemState.only_remove;
            descView.setText("");
        } else if (itemType == MetroItemType.wifi_camera.ordinal()) {
            // The cameras are the two has_config tiles; this one's hint asks for a long click to
            // view cache, while internet_camera's asks for one to view config.
            IconLoader.applyIcon(iconView, MenuType.camera.ordinal());
            titleView.setText(RouterConfig.getStringRes(context, R.string.components_item_lancamera));
            state = MetroItemState.has_config;
            descView.setText(RouterConfig.getStringRes(context, R.string.quickaccess_longclicktoviewcache));
        } else if (itemType == MetroItemType.internet_camera.ordinal()) {
            IconLoader.applyIcon(iconView, MenuType.wan_camera.ordinal());
            titleView.setText(RouterConfig.getStringRes(context, R.string.components_item_wancamera));
            state = MetroItemState.has_config;
            descView.setText(RouterConfig.getStringRes(context, R.string.quickaccess_longclicktoviewconfig));
        } else if (itemType == MetroItemType.http_share.ordinal()) {
            IconLoader.applyIcon(iconView, MenuType.http_share.ordinal());
            titleView.setText(RouterConfig.getStringRes(context, R.string.components_item_httpshare));
            state = MetroItemState.only_remove;
            descView.setText("");
        } else if (itemType == MetroItemType.pin_page.ordinal()) {
            IconLoader.applyIcon(iconView, MenuType.uim.ordinal());
            titleView.setText(RouterConfig.getStringRes(context, R.string.setting_advance_pin));
            state = MetroItemState.only_remove;
            descView.setText("");
        } else if (itemType == MetroItemType.wps_setting_page.ordinal()) {
            IconLoader.applyIcon(iconView, MenuType.wps_config.ordinal());
            titleView.setText(RouterConfig.getStringRes(context, R.string.setting_advance_wps));
            state = MetroItemState.only_remove;
            descView.setText("");
        } else if (itemType != MetroItemType.wps_pin.ordinal()) {
            // The WPS PIN item leaves the views unchanged.
            if (itemType == MetroItemType.wps_pbc.ordinal()) {
                IconLoader.applyIcon(iconView, MenuType.wps.ordinal());
                titleView.setText(RouterConfig.getStringRes(context, R.string.wpssetting_pbc));
                state = MetroItemState.only_remove;
                descView.setText("");
            } else if (itemType == MetroItemType.quick_my_smartfren.ordinal()) {
                IconLoader.applyIcon(iconView, MenuType.mysmartfren.ordinal());
                titleView.setText(RouterConfig.getStringRes(context, R.string.mysmartfren));
                state = MetroItemState.only_remove;
                descView.setText("");
            } else if (itemType == MetroItemType.fota.ordinal()) {
                IconLoader.applyIcon(iconView, MenuType.fota.ordinal());
                titleView.setText(RouterConfig.getStringRes(context, R.string.leftmenu_onlineupdate));
                descView.setText("");
                state = MetroItemState.only_remove;
            } else if (itemType == MetroItemType.about.ordinal()) {
                IconLoader.applyIcon(iconView, MenuType.about.ordinal());
                titleView.setText(RouterConfig.getStringRes(context, R.string.leftmenu_about));
                descView.setText("");
                state = MetroItemState.only_remove;
            } else if (itemType == MetroItemType.web_rtc.ordinal()) {
                IconLoader.applyIcon(iconView, MenuType.web_rtc.ordinal());
                titleView.setText(RouterConfig.getStringRes(context, R.string.leftmenu_webrtc));
                descView.setText("");
                state = MetroItemState.only_remove;
            }
        }
    }
}
