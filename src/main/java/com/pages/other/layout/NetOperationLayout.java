/*
 * Builds a settings panel with a data-roaming choice and a network-operator search list, and runs
 * the device queries behind it. Each start method shows the wait dialog and hands work to a new
 * thread. The loaders block on HTTP GET or POST requests to pages under MainActivity.getBaseUrl(),
 * store what they parse in fields such as roamingOn, pinState, searchMode, searchStatus and
 * opNames, then post a runnable to the UI thread to apply it. A login-page response triggers the
 * auth-lost broadcast, and a non-200 status or an exception triggers the fail-get-data broadcast.
 * The fields are written on worker threads and read by the posted runnables, so each loader
 * finishes writing before it posts.
 */
package com.pages.other.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.MainActivity;
import com.xl.in.xlgo.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class NetOperationLayout extends WdgLinearLayout{

    /**
     * Roaming choice. Its two buttons get ids 101 (disable) and 102 (enable) in the constructor,
     * and disableRadioButtons casts every child of this group to RadioButton.
     */
    RadioGroup   radioGroup         =  null;  
    /**
     * Empty section created GONE, so it takes no space in the panel; the constructor never makes
     * it visible.
     */
    ViewGroup    hiddenContainer    =  null ;
    ViewGroup    searchRow          =  null;
    ListView     opList             =  null;
    
    NetOperationAdapter   adapter                 =  null;
    /**
     * Operator entries collected by init(): the raw text between each <op> and </op> tag. The list
     * is cleared at the start of every init() run, so a run that fails part-way leaves only what
     * it read before failing.
     */
    ArrayList             opNames                 =  null;
    /**
     * Stays -1 until loadPinState finds a <state> tag and stores its parsed value.
     */
    int                   pinState                =  -1;
    /**
     * Written on a worker thread in loadConnectionStatus before ConnectedStatusRunnable is posted.
     */
    boolean               roamingOn               =  false;
    /**
     * Stays -1 until loadSearchMode finds a <mode> tag and stores its parsed value.
     */
    int                   searchMode              = -1;
    /**
     * Set by searchOperators from the <search> tag; only the value 0 makes it call init().
     */
    int                   searchStatus            = -1;

    /**
     * An index into these tables must stay within 0–3 here and 0–7 in networkTypeNames, or the
     * lookup throws ArrayIndexOutOfBoundsException; indices 1 and 3–6 of networkTypeNames all read
     * "Unknown".
     */
    String[] statusNames = {"Unknown","Available","Registered","Forbidden"};
    String[] networkTypeNames = { "GSM/GPRS", "Unknown", "WCDMA", "Unknown", "Unknown", "Unknown", "Unknown", "4G" };
    
    boolean  initialized = false;
    boolean  loading     = false;
    /**
     * Passed to TextView.setTextSize(float), which reads it in sp; textColor is an opaque grey
     * because its alpha byte is ff.
     */
    float    textSize    = 16f;
    int      textColor   = 0xff999999;

    /**
     * Builds the views top to bottom. The container, the search row and the list all start GONE,
     * then the wait dialog is shown and RefreshOperatorsRunnable starts on a new thread.
     */
    public NetOperationLayout(Context context) {
        super(context);
        opNames           =  new ArrayList();
        
        ScreenInfo screenInfo = ScreenInfo.getInstance(this.context);

        //init: 
        initialized       = true;
        loading           = false;
        
        // Panel that holds the roaming choice, the container and the search row. The list is added
        // to contentLayout below this panel, outside its shadowed background.
        LinearLayout layout = new LinearLayout(this.context) ;
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.drawable.bg_shadow_layout_bottom);
        layout.setPadding(0, screenInfo.dp10, 0, screenInfo.dp15);
        contentLayout.addView(layout ,new LayoutParams(LayoutParams.MATCH_PARENT,   LayoutParams.WRAP_CONTENT));
        
        //data roaming switch:
        String[]   lables = { this.context.getString(R.string.networkoperatorssetting_dataroaming_disable), 
                              this.context.getString(R.string.networkoperatorssetting_dataroaming_enable) };
    
        // Child 0 carries the disable label and child 1 the enable label, following the order of
        // lables. The ids set next therefore mark disable as 101 and enable as 102.
        radioGroup      = ViewFactory.addRadioGroup(layout, this.context.getString(R.string.networkoperatorssetting_dataroaming), lables);  
        ((RadioButton)radioGroup.getChildAt(0)).setId(101);
        ((RadioButton)radioGroup.getChildAt(1)).setId(102);   
        // The listener is attached after the ids are assigned, so the checked ids it receives are
        // 101 or 102, or -1 when the group is cleared.
        radioGroup.setOnCheckedChangeListener(new NetModeCheckedListener(this));

      
        //container:
        hiddenContainer          = ViewFactory.addSectionWithDivider(layout, "");
        hiddenContainer.setVisibility(View.GONE);
       
        //searchRow: 
        searchRow = (ViewGroup)ViewFactory.addImageItem(layout,screenInfo.dp20, 0 ,this.context.getString(R.string.networkoperatorssetting_serach), R.drawable.btn_r_search, new OperatorClickListener(this));
        searchRow.setVisibility(View.GONE);
        ViewGroup.LayoutParams lp  = searchRow.getLayoutParams();
        // Replaces the row's params with wrap-content ones. Gravity.RIGHT can then push the row to
        // the right edge of the vertical panel, 20 dp in from it.
        LinearLayout.LayoutParams lpos   =  new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpos.gravity           = Gravity.RIGHT;
        lpos.rightMargin       = screenInfo.dp20;
        
        
        searchRow.setLayoutParams(lpos);

        
        //ListView:
        opList          = new NetOperationListView(this,  this.context);
        
        // The list gets 20 dp of padding on each side, and lp2 adds a 10 dp gap above it.
        opList.setPadding(screenInfo.dp20, 0, screenInfo.dp20, 0);
        LayoutParams  lplayoutInBottom = new LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp2  =   new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
               lp2.topMargin    = screenInfo.dp10;
        contentLayout.addView(opList, lp2);

            
        
        adapter = new NetOperationAdapter(this);
        opList.setAdapter(adapter);
        opList.setVisibility(View.GONE);
        
        //wait:
        this.context.getString(R.string.please_wait);
        // The dialog is shown before the worker thread starts. Anything the worker posts runs on
        // the UI thread after this constructor returns, so the dialog is already up by then.
        DialogHelper.showWaitDialog(this.context);
        // refresh:
        new Thread(new RefreshOperatorsRunnable(this)).start();
        
    }

    /**
     * Builds one list row. On the left is a column with width 0 and weight 1, holding three
     * label/value lines from addRow, so it takes all the width the checkbox leaves. The checkbox
     * sits on the right, centred vertically, 20 dp from the column.
     */
    static ViewGroup createOperatorItemView(NetOperationLayout layout, Context context)
    {
        ScreenInfo screenInfo     = ScreenInfo.getInstance(context);
        
        LinearLayout itemRow      = new LinearLayout(context);
        itemRow.setPadding(0, screenInfo.dp15, 0, screenInfo.dp15);
        itemRow.setOrientation(LinearLayout.HORIZONTAL);
        
        LinearLayout textColumn   = new LinearLayout(context);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.weight  = 1f;
        itemRow.addView(textColumn, lp);
        
        // value views get the ids 201 (name), 202 (status) and 203 (network type)
        layout.addRow(textColumn, context, 0, context.getString(R.string.networkoperatorssetting_serach_operatorname), 201);
        layout.addRow(textColumn, context, screenInfo.itemSpacing, context.getString(R.string.networkoperatorssetting_serach_status), 202);
        layout.addRow(textColumn, context, screenInfo.itemSpacing, context.getString(R.string.networkoperatorssetting_serach_networktype), 203);
        
        CheckBox checkBox         = new CheckBox(context);
        // A focusable child in a ListView row takes focus from the row, which stops the list's
        // item-click handling from firing for that row.
        checkBox.setFocusable(false);
        checkBox.setChecked(false);
        checkBox.setButtonDrawable(R.drawable.cbx_item_group);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.gravity     = Gravity.CENTER_VERTICAL;
        lp2.leftMargin  = screenInfo.dp20;
        itemRow.addView(checkBox, lp2);
        return itemRow;
    }
    
 
    /**
     * Blocks on HTTP, so it runs off the UI thread. It pages through op_list.xml, posting the page
     * index as a form field, and stops when opCnt pages have been read, when a login page appears,
     * or when the retries run out. On every path it then posts OperatorListRefreshRunnable with
     * successFlg to the UI thread.
     */
    final   void  init()  
    {
        opNames.clear();
        String url          = MainActivity.getBaseUrl() + "wxml/op_list.xml";
        final int  maxCnt   = 10 ; // operators per page
        boolean    successFlg   = true;
 
        // Starts at maxCnt only as the loop bound for the first request; the first <cnt> replaces
        // it with a page count.
        int        opCnt        = maxCnt;
        // Shared by all pages and never reset per page. The fourth failure in total, whether a
        // non-200 status or an exception, drops it to -1 and ends the loop.
        int        tryCnt       = 3;
 

        // a page is only advanced after a usable response; failed requests retry the same page
        for(int page = 0; page < opCnt; )
        {
            
        	try
            {
                String responseStr = null;
                
                List<NameValuePair> nvps = new ArrayList<NameValuePair>();
                nvps.add(new BasicNameValuePair("page", (page + "")));         
                           
                HttpPost   post        = AppUtils.createHttpPost(url);
                post.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
               
                // Same timeout value as searchOperators and longer than the 8000 used by the
                // status loaders. On a 200 the finally block shuts the connection manager down
                // even if reading the body throws.
                HttpClient client      = AppUtils.createHttpClient(20000);
                HttpResponse response  = client.execute(post);
                if(response.getStatusLine().getStatusCode() == 200) {
                    try {
                        responseStr   = EntityUtils.toString(response.getEntity(), "UTF-8");
                    } finally {
                        client.getConnectionManager().shutdown();
                    }
                } else {
                    client.getConnectionManager().shutdown();
                    tryCnt--;
                    if(tryCnt < 0)
                    {
                        successFlg  = false;
                        broadcastFailGetData();                        
                        break;
                    } 
                    continue;
                }  
                
                //login: 
                if(AppUtils.isLoginPage(responseStr)) {
                    successFlg  = false;
                    broadcastAuthLost();
                    break;
                }
                
                // Every page that carries <cnt> recomputes opCnt. A page without it is still
                // counted by page++ and adds no operators.
                if(responseStr.indexOf("<cnt>") != -1) { 
                    String cntStr = AppUtils.extractTagValue(responseStr, "<cnt>", "</cnt>");
                    opCnt            = AppUtils.parseIntOrDefault(cntStr, -1);
                    // Rounds up to whole pages of 10. A cnt of 23 gives 23/10 + 1 = 3 pages and a
                    // cnt of 20 gives 2. Any cnt of 10 or less, including -1 from
                    // parseIntOrDefault, gives 1.
                    if(opCnt > maxCnt) {
                        if(opCnt % maxCnt > 0)
                            opCnt = opCnt / maxCnt + 1;
                        else
                            opCnt = opCnt / maxCnt;
                    } else {
                        opCnt     = 1;
                    }

                    String opPre = "op";
                    final String opPre1 = "<" + opPre + ">";
                    final String opPre2 = "</" + opPre + ">";
                    
                    int startIndex = 0;
                    int endIndex   = 0;
                    
                    // Each pass cuts the string just past the next <op> and takes the text up to
                    // the following </op>. The loop ends when either tag is missing. For
                    // <op>a</op><op>b</op> it collects a, then b; an entry containing -,-,- is
                    // skipped.
                    while(true) {
                        startIndex = responseStr.indexOf(opPre1);
                        if(startIndex == -1) { break; }
                        responseStr = responseStr.substring(startIndex + opPre1.length());
                        endIndex   = responseStr.indexOf(opPre2);
                        if(endIndex == -1) { break; }
                        String opName            = responseStr.substring(0,  endIndex);
                        if(!opName.contains("-,-,-"))
                            opNames.add(opName);
                    }
                }
                // Reached only after a 200 response that was not a login page, so each page is
                // counted once.
                page++;
                  
            }catch(Exception ex) {
                // Any exception from building, sending or parsing the request uses up the same
                // retry budget as a non-200 status. The page index is not advanced, so the same
                // page is requested again.
                ex.printStackTrace();
                tryCnt--;
                if(tryCnt < 0)
                {
                    successFlg  = false;
                    broadcastFailGetData();
                    break;
                }
            }
            
        }
        
        //UI:
        ((Activity) context).runOnUiThread(new OperatorListRefreshRunnable(this,  successFlg));
    }

    static void showView(View view)
    {
        view.setVisibility(View.VISIBLE);
    }
    

    /**
     * Adds one label/value line to layout. Both views have width 0, so the label gets 2/5 and the
     * value 3/5 of the free width (weights 2 and 3), with a 10 dp margin before the value.
     * createOperatorItemView passes a top margin of 0 for the first line and itemSpacing for the
     * next two.
     */
    final   void   addRow(LinearLayout layout, Context context, int topMargin, String name, int id)
    {
        ScreenInfo screenInfo     = ScreenInfo.getInstance(context);
        
        LinearLayout lrow         = new LinearLayout(context);
        lrow.setOrientation(LinearLayout.HORIZONTAL);
        
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin              = topMargin;
        layout.addView(lrow, lp);
        
        TextView tvName         = new TextView(context);
        tvName.setTextSize(  textSize);
        tvName.setTextColor( textColor);
        tvName.setText(name);
        
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp2.weight  = 2f;
        lrow.addView(tvName, lp2);
        
        
        TextView tvValues   = new TextView(context);
        tvValues.setTextSize( textSize );
        tvValues.setTextColor( textColor );
        tvValues.setText(""); 
        // A negative skew of -0.3 slants the value's glyphs to the right as a faux italic. The
        // given id lets the value be found later with findViewById.
        tvValues.getPaint().setTextSkewX(-0.3f);
        tvValues.setId(id);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp3.leftMargin  = screenInfo.dp10;
        lp3.weight  = 3f;
        lrow.addView(tvValues, lp3);
        
    }

    /**
     * The wait dialog is shown first, then SetOperatorRunnable runs with the chosen operator
     * string on a new thread.
     */
    static void startSelectOperator(NetOperationLayout layout, String operator)
    {
        layout.context.getString(R.string.please_wait);
        DialogHelper.showWaitDialog(layout.context);
        new Thread(new SetOperatorRunnable(layout, operator)).start();
    }

    /**
     * Same pattern: the wait dialog first, then SetModeRunnable runs with the chosen flag on a new
     * thread.
     */
    static void startSetRoaming(NetOperationLayout layout, boolean enable)
    {
        layout.context.getString(R.string.please_wait);
        DialogHelper.showWaitDialog(layout.context);
        new Thread(new SetModeRunnable(layout, enable)).start();
    }
    

    /**
     * An intent with only an action and no extras, so receivers learn only that the action fired.
     */
    final void broadcastAuthLost()
    {
        Intent i = new Intent();         
        i.setAction("com.sydalia.webserver.auth.lost");
        getContext().sendBroadcast(i);
    }

    static void hideView(View view)
    {
        view.setVisibility(View.GONE);
    }

    /**
     * The wait dialog is shown first, then NetOperationRefreshTask runs on a new thread.
     */
    static void startSearchOperators(NetOperationLayout layout)
    {
        layout.context.getString(R.string.please_wait);
        DialogHelper.showWaitDialog(layout.context);
        new Thread(new NetOperationRefreshTask(layout)).start();
    }
    
    final  void  broadcastFailGetData()
    {
        Intent i = new Intent();;
        i.setAction("com.sydalia.fail.get.data");
        getContext().sendBroadcast(i);
    }

    /**
     * Blocks on HTTP, so call it off the UI thread. roamingOn is true only when <netstatus> is
     * exactly "9". ConnectedStatusRunnable is always posted, and result is true only when the tag
     * was found.
     */
    static void loadConnectionStatus(NetOperationLayout layout)
    {
        boolean result = false;
        String url = MainActivity.getBaseUrl() + "mark_conn.w.xml";
        try
        {
            HttpGet get = AppUtils.createHttpGet(url);
            HttpClient client = AppUtils.createHttpClient(8000);
            HttpResponse response = client.execute(get);
            if(response.getStatusLine().getStatusCode() == 200) {
                String responseStr = EntityUtils.toString(response.getEntity());
                // The auth-lost broadcast does not stop processing; the body is still checked for
                // <netstatus>.
                if(AppUtils.isLoginPage(responseStr)) {
                    layout.broadcastAuthLost();
                }
                if(responseStr.indexOf("<netstatus>") != -1) {
                    if(AppUtils.extractTagValue(responseStr, "<netstatus>", "</netstatus>").equals("9")) {
                        layout.roamingOn = true;
                    } else {
                        layout.roamingOn = false;
                    }
                    result = true;
                }
            } else {
                // A non-200 status leaves result false, and ConnectedStatusRunnable is still
                // posted with false.
                layout.broadcastFailGetData();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            layout.broadcastFailGetData();
        }
        ((Activity) layout.context).runOnUiThread(new ConnectedStatusRunnable(layout, result));
    }

    /**
     * Blocks on HTTP, so run it off the UI thread. pinState is written only when <state> is
     * present and otherwise keeps its earlier value. PinStatusRunnable is posted on every path,
     * with result true only when <state> was found.
     */
    static void loadPinState(NetOperationLayout layout)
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
                    layout.broadcastAuthLost();
                }
                if(responseStr.indexOf("<state>") != -1) {
                    layout.pinState = AppUtils.parseIntOrDefault(AppUtils.extractTagValue(responseStr, "<state>", "</state>"), -1);
                    result = true;
                } else {
                    result = false;
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            layout.broadcastFailGetData();
            result = false;
        }
        ((Activity) layout.context).runOnUiThread(new PinStatusRunnable(layout, result));
    }

    /**
     * Same pattern as loadPinState, for mark_search_op.w.xml. searchMode changes only when <mode>
     * is present, and ModeCheckRunnable is posted on every path.
     */
    static void loadSearchMode(NetOperationLayout layout)
    {
        String url = MainActivity.getBaseUrl() + "mark_search_op.w.xml";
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
                    layout.broadcastAuthLost();
                }
                if(responseStr.indexOf("<mode>") != -1) {
                    layout.searchMode = AppUtils.parseIntOrDefault(AppUtils.extractTagValue(responseStr, "<mode>", "</mode>"), -1);
                    result = true;
                } else {
                    result = false;
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            layout.broadcastFailGetData();
            result = false;
        }
        ((Activity) layout.context).runOnUiThread(new ModeCheckRunnable(layout, result));
    }

    /**
     * Disables every child of the roaming group. Each child must be a RadioButton or the cast
     * throws ClassCastException, and because it touches views it must run on the UI thread.
     */
    static void disableRadioButtons(NetOperationLayout layout)
    {
        for(int i = 0; i < layout.radioGroup.getChildCount(); i++) {
            ((RadioButton) layout.radioGroup.getChildAt(i)).setEnabled(false);
        }
    }

    /**
     * Asks the server to start a search with start=1. A <search> status of 0 loads the list right
     * here through init(), which posts its own UI update. NetDialogDismissTask is posted only
     * otherwise, so the UI is refreshed exactly once.
     */
    static void searchOperators(NetOperationLayout layout)
    {
        String url = MainActivity.getBaseUrl() + "wxml/set_op.xml";
        boolean listLoaded = false;
        try
        {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("start", "1"));
            HttpPost   post        = AppUtils.createHttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
            // Same timeout value as init, which this method may call on the same worker thread.
            HttpClient client      = AppUtils.createHttpClient(20000);
            HttpResponse response  = client.execute(post);
            if(response.getStatusLine().getStatusCode() == 200) {
                String responseStr = EntityUtils.toString(response.getEntity(), "UTF-8");
                if(AppUtils.isLoginPage(responseStr)) {
                    layout.broadcastAuthLost();
                }
                if(responseStr.indexOf("<search>") != -1) {
                    // If the response lacks <search>, searchStatus keeps its earlier value and
                    // NetDialogDismissTask is posted.
                    layout.searchStatus = AppUtils.parseIntOrDefault(AppUtils.extractTagValue(responseStr, "<search>", "</search>"), -1);
                    // status 0: the search is done, so the operator list can be loaded
                    if(layout.searchStatus == 0) {
                        listLoaded = true;
                        // init() runs on this same worker thread with its own paging, retries and
                        // UI post.
                        layout.init();
                    }
                }
            } else {
                layout.broadcastFailGetData();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            layout.broadcastFailGetData();
        }
        if(!listLoaded) {
            ((Activity) layout.context).runOnUiThread(new NetDialogDismissTask(layout));
        }
    }
}
