/*
 * Builds a data-roaming choice above an empty section, then fetches roaming-related state over
 * HTTP on worker threads. The constructor shows the wait dialog and starts RoamRefreshTask. The
 * loaders request pages under MainActivity.getBaseUrl(), store parsed values in pinState or
 * stkRoam, and post a runnable to the UI thread with a success flag. A login-page response calls
 * init(), which sends the auth-lost broadcast, and a non-200 status or an exception sends the
 * fail-get-data broadcast.
 */
package com.pages.other.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.MainActivity;
import com.xl.in.xlgo.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class RoamLayout  extends WdgLinearLayout {

    /**
     * The buttons get id 101 for disable (child 0) and 102 for enable (child 1), following the
     * order of lables.
     */
    RadioGroup    radioGroup   = null;
    ViewGroup     container    = null;
    
    /**
     * pinState and stkRoam stay -1 until loadPinState or loadRoamState stores a parsed value.
     */
    int           pinState     = -1;
    int           stkRoam      = -1;
    boolean       initialized  = false;
    boolean       loading      = false; 
    
    public RoamLayout(Context context) {
        super(context);
     
        //0. init:
        initialized       = true;
        

        //1. radio: 
        String[]   lables = { this.context.getString(R.string.networkoperatorssetting_dataroaming_disable), 
                              this.context.getString(R.string.networkoperatorssetting_dataroaming_enable) };
        radioGroup      = ViewFactory.addRadioGroup(contentLayout, this.context.getString(R.string.networkoperatorssetting_dataroaming),  lables);
        ((RadioButton)radioGroup.getChildAt(0)).setId(101);
        ((RadioButton)radioGroup.getChildAt(1)).setId(102);

        //container:
        container          = ViewFactory.addSectionWithDivider(contentLayout, "");     
        
        // INVISIBLE rather than GONE, so the empty section still reserves its space below the
        // radio group.
        container.setVisibility(View.INVISIBLE);
        
        // The listener is attached after the ids are set, so the checked ids it sees are 101 or
        // 102.
        radioGroup.setOnCheckedChangeListener(new RoamRadioListener(this));
        
        this.context.getString(R.string.please_wait);
        DialogHelper.showWaitDialog(this.context);
        
        // The dialog is shown before the worker starts, so it is up before anything is posted
        // back.
        new Thread(new RoamRefreshTask(this)).start();
    }
   
    
    
    
    /**
     * Sends only the auth-lost broadcast. loadPinState and loadRoamState call it on a login-page
     * response and keep parsing afterwards.
     */
    final void        init()
    {
        // the login session is lost
        Intent i = new Intent();;
        i.setAction("com.sydalia.webserver.auth.lost");
        getContext().sendBroadcast(i);
    }

    static void showView(View view)
    {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Blocks on HTTP, so call it off the UI thread. RoamPinStatusTask is always posted, with result
     * true only when <state> was present. pinState is -1 if its value does not parse.
     */
    static void loadPinState(RoamLayout layout)
    {
        String url = MainActivity.getBaseUrl() + "mark_set_pin.w.xml";
        boolean result;
        try
        {
            HttpGet get = AppUtils.createHttpGet(url);
            HttpClient client = AppUtils.createHttpClient(8000);
            HttpResponse response = client.execute(get);
            if(response.getStatusLine().getStatusCode() != 200) {
                layout.broadcastFailGetData();
                result = false;
            } else {
                String responseStr = EntityUtils.toString(response.getEntity());
                if(AppUtils.isLoginPage(responseStr)) {
                    layout.init();
                }
                if(responseStr.indexOf("<state>") != -1) {
                    layout.pinState = AppUtils.parseIntOrDefault(AppUtils.extractTagValue(responseStr, "<state>", "</state>"), -1);
                    result = true;
                } else {
                    result = false;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            layout.broadcastFailGetData();
            result = false;
        }
        ((Activity) layout.context).runOnUiThread(new RoamPinStatusTask(layout, result));
    }

    /**
     * The wait dialog is shown first, then RoamSwitchRequestTask runs with the chosen flag on a
     * new thread.
     */
    static void startSetRoaming(RoamLayout layout, boolean enable)
    {
        layout.context.getString(R.string.please_wait);
        DialogHelper.showWaitDialog(layout.context);
        new Thread(new RoamSwitchRequestTask(layout, enable)).start();
    }

  
    /**
     * An intent with only an action; both loaders send it on a non-200 status or an exception.
     */
    final  void  broadcastFailGetData()
    {
        Intent i = new Intent();;
        i.setAction("com.sydalia.fail.get.data");
        getContext().sendBroadcast(i);
    }

    /**
     * Same pattern as loadPinState. stkRoam is -1 when <stk_roam> does not parse, and
     * RoamSwitchResultTask is always posted.
     */
    static void loadRoamState(RoamLayout layout)
    {
        // When <stk_roam> is absent, result is false and stkRoam keeps its earlier value, even
        // after a 200 response.
        String url = MainActivity.getBaseUrl() + "mark_set_stk.w.xml";
        boolean result;
        try
        {
            HttpGet get = AppUtils.createHttpGet(url);
            HttpClient client = AppUtils.createHttpClient(8000);
            HttpResponse response = client.execute(get);
            if(response.getStatusLine().getStatusCode() != 200) {
                layout.broadcastFailGetData();
                result = false;
            } else {
                String responseStr = EntityUtils.toString(response.getEntity());
                if(AppUtils.isLoginPage(responseStr)) {
                    layout.init();
                }
                if(responseStr.indexOf("<stk_roam>") != -1) {
                    layout.stkRoam = AppUtils.parseIntOrDefault(AppUtils.extractTagValue(responseStr, "<stk_roam>", "</stk_roam>"), -1);
                    result = true;
                } else {
                    result = false;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            layout.broadcastFailGetData();
            result = false;
        }
        ((Activity) layout.context).runOnUiThread(new RoamSwitchResultTask(layout, result));
    }
}
