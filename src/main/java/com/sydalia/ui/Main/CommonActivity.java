/*
 * Hosts one settings, status or messaging screen per launch, chosen by the int "CONTENT" extra
 * matched against MacroContent ordinals. The top hook writes a matching title into the header, and
 * the bottom hook builds that screen's view and adds it below the header, or replaces the whole
 * content with a WebView or a held view. Screens that need later calls are kept in currentLayout,
 * which the exit animation choice, activity results and teardown all read. A broadcast receiver is
 * registered once content is ready and unregistered in onDestroy.
 */
package com.sydalia.ui.Main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pages.other.PageAbout;
import com.pages.other.PageUpdate;
import com.pages.other.WebPageLoader;
import com.pages.other.activitys.ActivityNormal;
import com.pages.other.layout.DMZLayout;
import com.pages.other.layout.HttpShareLayout;
import com.pages.other.layout.MessageLayout;
import com.pages.other.layout.MessageLayout1;
import com.pages.other.layout.MessageLayoutNew;
import com.pages.other.layout.NetOperationLayout;
import com.pages.other.layout.RoamLayout;
import com.pages.other.layout.SettingsLayout;
import com.pages.other.layout.USSDLayout;
import com.pages.other.utils.PhoneBookLayout;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.zennora.set.NetworkStatusPanel;
import com.zennora.set.SetMobileLayout;
import com.zennora.set.SettingAdminSetting;
import com.zennora.set.SettingBasicSetting;
import com.zennora.set.SettingMacFilterSetting;
import com.zennora.set.SettingNetworkLayout;
import com.zennora.set.SettingSMSSetting;
import com.zennora.set.SettingStorageSetting;
import com.zennora.set.SettingWifiSetting;
import com.zennora.set.advance.SetDDNSLayout;
import com.zennora.set.advance.SetDHCPLayout;
import com.zennora.set.advance.SetIpFilterLayout;
import com.zennora.set.advance.SetPinLayout;
import com.zennora.set.advance.SetPortFilterLayout;
import com.zennora.set.advance.SetPortForwardLayout;
import com.zennora.set.advance.SetURLFilterLayout;
import com.zennora.set.advance.SetWDSLayout;
import com.zennora.set.advance.SetWPSLayout;
import com.xl.in.xlgo.R;

import zallaVel.MySmartfrenView;

/**
 * The final overrides of the three ready hooks and exitScreen mean subclasses cannot change how
 * the screen is picked or closed. Everything is driven by the launching intent, so each screen
 * type is a separate launch of this activity.
 */
public class CommonActivity extends ActivityNormal {
    /**
     * Ordinal of a MacroContent value, or -1 when the intent has no "CONTENT" extra. Ordinals
     * start at 0, so -1 matches no branch: the title stays empty and no screen view is added.
     */
    int contentType;
    /**
     * Set by only nine of the branches: connection, phone book, both SMS layouts, both status
     * panels, the Smartfren view, FOTA and USSD. For every other screen it stays null. Readers
     * must allow for null and must not assume a particular layout type without checking.
     */
    Updatable currentLayout;
    /**
     * Created lazily and kept for the activity's life, so later registrations reuse the same
     * receiver object. A non-null value tells onDestroy to unregister it.
     */
    BroadcastReceiver statusReceiver;
    /**
     * Guards the teardown call on currentLayout so it runs at most once per instance, even if
     * onDestroy is entered more than once.
     */
    boolean destroyed = false;
    /**
     * Listens for auth loss, network change, data fetch failure, logout, device reboot and
     * auto-finish actions. CommonActivityReceiver is handed this activity so it can act on the
     * screen when one of them arrives.
     */
    private void registerActionReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sydalia.webserver.auth.lost.child");
        filter.addAction("com.sydalia.network.change");
        filter.addAction("com.sydalia.fail.get.data");
        filter.addAction("com.sydalia.logout");
        filter.addAction("broadcast_action.reboot_device");
        filter.addAction("broadcast_action.atuo.finish");
        // A high priority makes this receiver one of the first to get ordered broadcasts for these
        // actions.
        filter.setPriority(1000);
        // The receiver is created only on the first call, so later calls register the same object
        // again instead of making a new one.
        if (statusReceiver==null) {
            statusReceiver = new CommonActivityReceiver(CommonActivity.this);
        }
        this.registerReceiver(statusReceiver, filter);
    }
    
    @Override
    public final void onTopContentReady(LinearLayout main) {
        Log.i("XX", "create CommomAct");
        // Read here and again in onBottomContentReady, so neither hook depends on the other having
        // run first.
        contentType=getIntent().getIntExtra("CONTENT", -1);
        String title = "";
        // Each branch maps one screen to a string resource. HELP, LoginPage and SELF_DEFINE set
        // nothing, so their header stays blank. WEB_RTC uses the literal "WEB" instead of a
        // resource.
        if (contentType == MacroContent.MACRO_CONTENT_SETTING.ordinal()) {
            title = getString(R.string.components_item_setting);
        } else if (contentType == MacroContent.MACRO_CONTENT_HELP.ordinal()) {
        } else if (contentType == MacroContent.MACRO_CONTENT_CONNECTION.ordinal()) {
            title = getString(R.string.connection);
        } else if (contentType == MacroContent.MACRO_CONTENT_SettingBasicSetting.ordinal()) {
            title = getString(R.string.leftmenu_setting);
        } else if (contentType == MacroContent.MACRO_CONTENT_SettingWIFISetting.ordinal()) {
            title = getString(R.string.wifisetting);
        } else if (contentType == MacroContent.MACRO_CONTENT_SettingSMSSetting.ordinal()) {
            title = this.getString(R.string.sms);
        } else if (contentType == MacroContent.MACRO_CONTENT_PhoneBookSetting.ordinal()) {
            title = this.getString(R.string.phonebook);
        } else if (contentType==MacroContent.MACRO_CONTENT_StorageSetting.ordinal()) {
            title = getString(R.string.storagesetting);
        } else if (contentType == MacroContent.MACRO_CONTENT_SettingMACFilterSetting.ordinal()) {
            title = this.getString(R.string.macfiltersetting);
        } else if(contentType == MacroContent.MACRO_CONTENT_Setting_NETWORK.ordinal()) {
            title = this.getString(R.string.networksetting);
        } else if (contentType == MacroContent.MACRO_CONTENT_SMSLayout.ordinal()) {
            title = this.getString(R.string.sms);
        } else if (contentType == MacroContent.MACRO_CONTENT_SMSLayoutNew.ordinal()) {
            title = this.getString(R.string.smsnew);
        } else if (contentType == MacroContent.MACRO_CONTENT_LoginPage.ordinal()) {
        } else if (contentType == MacroContent.MACRO_CONTENT_HTTPSHARE.ordinal()) {
            title = this.getString(R.string.httpshare);
        } else if (contentType == MacroContent.MACRO_CONTENT_STATUS.ordinal()) {
            title = this.getString(R.string.status);
        } else if (contentType == MacroContent.MACRO_CONTENT_WF_USR_STATUS.ordinal()) {
              title = this.getString(R.string.w_wifiuser);
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_ADMIN.ordinal()) {
            title = this.getString(R.string.adminsetting);
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_DHCP.ordinal()) {
            title = this.getString(R.string.dhcpsetting);
        }  else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_PIN.ordinal()) {
           title = this.getString(R.string.pinsetting);
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_IPFilter.ordinal()) {
           title = this.getString(R.string.ipfiltersetting);
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_URLFilter.ordinal()) {
                title = this.getString(R.string.urlfiltersetting);
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_PortFilter.ordinal()) {
                title = this.getString(R.string.portfiltersetting);
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_Portforward.ordinal()) {
                title = this.getString(R.string.portforwardsetting);
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_DDNS.ordinal()) {
                  title = this.getString(R.string.ddnssetting);
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_WPS.ordinal()) {
                title = this.getString(R.string.wpssetting);
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_WDS.ordinal()) {
                title = this.getString(R.string.wdssetting);
        } else if (contentType == MacroContent.MACRO_CONTENT_MYSMARFREN.ordinal()) {
                title = this.getString(R.string.mysmartfren);
        } else if (contentType == MacroContent.MACRO_CONTENT_SELF_DEFINE.ordinal()) {

        } else if (contentType == MacroContent.MACRO_CONTENT_FOTA.ordinal()) {
            title = this.getString(R.string.fota);
        } else if (contentType == MacroContent.MACRO_CONTENT_WEB_RTC.ordinal()) {
            title = "WEB";
        } else if (contentType == MacroContent.MACRO_CONTENT_ABOUT.ordinal()) {
            title = this.getString(R.string.about);
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_NetworkOperators.ordinal()) {
            title = this.getString(R.string.networkoperatorssetting);
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Roaming.ordinal()) {
            title = this.getString(R.string.roaming);
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_DMZ.ordinal()) {
            title = this.getString(R.string.dmz);
        } else if (contentType == MacroContent.MACRO_CONTENT_USSD.ordinal()) {
            title = this.getString(R.string.ussd);
        }
        ((TextView)main.getChildAt(1)).setText(title); // tv

    }
    
    @Override
    public final void onContentReady() {
        // Registering at this point lets the receiver react while any of the screens is shown.
        this.registerActionReceiver();
    }
    
    @Override
    public final void onBottomContentReady(LinearLayout main) {
        // Re-read from the intent so the view choice does not rely on the value stored by the
        // title hook.
        contentType=getIntent().getIntExtra("CONTENT", -1);
        
        if (contentType == MacroContent.MACRO_CONTENT_SETTING.ordinal()) {
            SettingsLayout sl = new SettingsLayout(activity);
            // The settings menu reports the user's choice through ContentSelectListener, which is
            // bound to this activity.
            sl.setListener(new ContentSelectListener(this));
            main.addView(sl, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_HELP.ordinal()) {
            // The help page is a bundled asset loaded by file URL. The text encoding is set to
            // UTF-8 right after the load call.
            WebView wv = new WebView(this);
            wv.loadUrl("file:///android_asset/help/Help.html");
            WebSettings webSettings = wv.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");
            // Replaces the whole content view, so main and its header are dropped for this screen.
            // The background step at the end then colours this WebView.
            setContentView(wv);
        } else if (contentType == MacroContent.MACRO_CONTENT_CONNECTION.ordinal()) {
            SetMobileLayout sslayout = new SetMobileLayout(activity);
            // Kept so teardown can reach the mobile connection layout.
            currentLayout=sslayout;
            main.addView(sslayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_SettingBasicSetting.ordinal()) {
            SettingBasicSetting sbs = new SettingBasicSetting(CommonActivity.this);
                main.addView(sbs, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_SettingWIFISetting.ordinal()) {
            SettingWifiSetting sw = new SettingWifiSetting(CommonActivity.this);
                main.addView(sw, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_SettingSMSSetting.ordinal()) {
            SettingSMSSetting smss = new SettingSMSSetting(CommonActivity.this);
            main.addView(smss, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_PhoneBookSetting.ordinal()) {
            PhoneBookLayout ssplayout = new PhoneBookLayout(CommonActivity.this);
            main.addView(ssplayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            currentLayout = ssplayout;
        } else if (contentType == MacroContent.MACRO_CONTENT_StorageSetting.ordinal()) {
			 SettingStorageSetting ssp = new SettingStorageSetting(CommonActivity.this);
			 main.addView(ssp, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

        } else if (contentType == MacroContent.MACRO_CONTENT_SettingMACFilterSetting.ordinal()) {
            SettingMacFilterSetting mfs = new SettingMacFilterSetting(CommonActivity.this);
            main.addView(mfs, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_NETWORK.ordinal()) {
            SettingNetworkLayout nsl = new SettingNetworkLayout(CommonActivity.this);
            main.addView(nsl, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_SMSLayout.ordinal()) {
            MessageLayout1 message = new MessageLayout1(CommonActivity.this);
            message.setListener(new SmsActionListener(CommonActivity.this));
            main.addView(message, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            currentLayout = message;
        } else if (contentType == MacroContent.MACRO_CONTENT_SMSLayoutNew.ordinal()) {
            // The new-message screen can be prefilled from the extras "number" and "message".
            // Either one may be missing.
            Intent intent=getIntent();
            String number=intent.getStringExtra("number");
            String content=intent.getStringExtra("message");
            MessageLayoutNew sl = new MessageLayoutNew(activity);
            // Each prefill is applied only when its extra is present. With no extras, the layout
            // keeps its own defaults.
            if (number!=null){
                sl.setRecipient(number);
            }
            if (content!=null){
                sl.setContent(content);
            }
            main.addView(sl, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            currentLayout=sl;
        } else if (contentType == MacroContent.MACRO_CONTENT_LoginPage.ordinal()) {
            LoginLayout login = new LoginLayout(CommonActivity.this);
            main.addView(login, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_HTTPSHARE.ordinal()) {
            HttpShareLayout hs = new HttpShareLayout(CommonActivity.this);
            main.addView(hs, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_STATUS.ordinal()) {
            // Status and Wi-Fi user status use the same panel type, and only the boolean passed in
            // differs. The panel goes through currentLayout and is cast back to View so it can be
            // added.
            currentLayout = new NetworkStatusPanel(this,false);
            main.addView((View) currentLayout, new LinearLayout.LayoutParams(
                      LinearLayout.LayoutParams.MATCH_PARENT,
                      LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_WF_USR_STATUS.ordinal()) {
            currentLayout = new NetworkStatusPanel(this,true);
            main.addView((View) currentLayout, new LinearLayout.LayoutParams(
                      LinearLayout.LayoutParams.MATCH_PARENT,
                      LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_ADMIN.ordinal()) {
            SettingAdminSetting asl = new SettingAdminSetting(CommonActivity.this);
            main.addView(asl, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_DHCP.ordinal()) {
            SetDHCPLayout sdl = new SetDHCPLayout(CommonActivity.this);
            main.addView(sdl, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_PIN.ordinal()) {
            SetPinLayout spl = new SetPinLayout(CommonActivity.this);
            main.addView(spl, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_IPFilter.ordinal()) {
            SetIpFilterLayout ssl = new SetIpFilterLayout(CommonActivity.this);
            main.addView(ssl, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_URLFilter.ordinal()) {
            SetURLFilterLayout fsl = new SetURLFilterLayout(CommonActivity.this);
            main.addView(fsl, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Registers the action receiver here as well, reusing the receiver object created
            // earlier. Both registrations use the same filter.
            registerActionReceiver();
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_PortFilter.ordinal()) {
            SetPortFilterLayout spfl = new SetPortFilterLayout(CommonActivity.this);
             main.addView(spfl, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_Portforward.ordinal()) {
            SetPortForwardLayout spfwl = new SetPortForwardLayout(CommonActivity.this);
            main.addView(spfwl, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_DDNS.ordinal()) {
            SetDDNSLayout sdl = new SetDDNSLayout(CommonActivity.this);
            main.addView(sdl, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }  else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_WPS.ordinal()) {
            SetWPSLayout swl = new SetWPSLayout(CommonActivity.this);
            main.addView(swl, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_WDS.ordinal()) {
            SetWDSLayout swdl = new SetWDSLayout(CommonActivity.this);
            main.addView(swdl, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_MYSMARFREN.ordinal()) {
            MySmartfrenView msv = new MySmartfrenView(CommonActivity.this);
            currentLayout =msv;
            main.addView( msv, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_SELF_DEFINE.ordinal()) {
            // SELF_DEFINE shows whatever currentLayout already holds. This method creates no view
            // for it; if none is held, the layout holding main stays.
            if (currentLayout != null) {
                setContentView((View)currentLayout);
            }
        } else if (contentType == MacroContent.MACRO_CONTENT_FOTA.ordinal()) {
            PageUpdate fs = new PageUpdate(CommonActivity.this);
            main.addView(fs, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            currentLayout=fs;
        } else if (contentType==MacroContent.MACRO_CONTENT_WEB_RTC.ordinal()) {
            // Sets the window title directly, unlike the other screens, because the next
            // setContentView drops the header that normally shows it.
            setTitle("WEB");
            WebView wv=new WebView(this);
            // WebPageLoader takes the WebView and this activity. Its result is not kept, so the
            // WebView becomes the whole content right after.
            new WebPageLoader(this,wv);
            setContentView(wv);
        } else if (contentType==MacroContent.MACRO_CONTENT_ABOUT.ordinal()) {
            PageAbout about=new PageAbout(this);
            main.addView(about,new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Advance_NetworkOperators.ordinal()) {
            NetOperationLayout spl = new NetOperationLayout(CommonActivity.this);
            main.addView(spl, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_Roaming.ordinal()) {
            RoamLayout rl=new RoamLayout(activity);
            main.addView(rl,new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (contentType == MacroContent.MACRO_CONTENT_Setting_DMZ.ordinal()) {
            DMZLayout rl=new DMZLayout(activity);
            main.addView(rl,new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if(contentType==MacroContent.MACRO_CONTENT_USSD.ordinal()) {
            USSDLayout ul=new USSDLayout(activity);
            currentLayout= ul;
            main.addView(ul,new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (Theme.brand != Vendor.HAIER_SMARTFREN_METRO) {
            if (Theme.brand == Vendor.COMMON1_HAIER_SMART) {
                
            } else {
            }
        }
        // Runs for every screen, including -1. It colours the first child of the window's content
        // frame white. That child is the activity's layout, or the WebView or held view when a
        // branch called setContentView.
        ViewGroup vroot = (ViewGroup) findViewById(android.R.id.content);
        View vdiy = vroot.getChildAt(0);
        Log.v("ADDC", "vroot->" + vdiy);
        vdiy.setBackgroundColor(Color.WHITE);
    }
    
    @Override
    public final void exitScreen() {
        // Message composing and the phone book close with a slide-down exit. Every other screen
        // uses the base class transition. A null currentLayout fails both instanceof tests, so it
        // takes the other path.
        if (currentLayout instanceof MessageLayoutNew || currentLayout instanceof PhoneBookLayout) {
            Log.v("XX", "call finish----MessageLayoutNew");
            finish();
            // Keeps the screen underneath in place while this one slides out toward the bottom.
            // Because this must follow finish(), the two calls stay in this order.
            overridePendingTransition(
                    R.anim.translate_keep,
                    R.anim.translate_bottom_out
            );
        } else {
            Log.v("XX", "call finish----other");
            // The inherited closing path, used for every screen not matched above, including
            // screens that never set currentLayout.
            finishWithTransition();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls the base class first so its own result handling happens before the screen-specific
        // refresh.
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 204 reloads the SMS list and 205 refreshes the phone list, each only when
        // the result is RESULT_OK. Both cast currentLayout, so a result with that code must come
        // back while the matching layout type is held.
        if (requestCode == 204) {
            if (resultCode == Activity.RESULT_OK) {
                ((MessageLayout1) currentLayout).reloadMessages();
            }
        } else if (requestCode == 205) {
            if (resultCode == Activity.RESULT_OK) {
                ((MessageLayout) currentLayout).refreshPhoneList();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through exitScreen so it closes with the same per-screen animation as
        // other exits, instead of the default back handling.
        exitScreen();
    }
    
    @Override
    protected void onDestroy() {
        // The teardown call on currentLayout runs once, and only for screens that stored a layout.
        // The flag is set either way.
        if (!destroyed) {
            if (currentLayout != null) {
                currentLayout.init();
            }
            destroyed = true;
        }
        // Skipped when no receiver was ever created. It must run before super.onDestroy so the
        // receiver is detached while the activity is still valid.
        if (statusReceiver!=null) {
            unregisterReceiver(statusReceiver);
        }
        super.onDestroy();
        Log.v("XX", "on destroy---");
    }

}
