/*
 * Sends a connect or disconnect request to the device, choosing the conn value from the layout's
 * current dial state and the product model. The reply is read but not inspected, and errors are
 * only logged, so the caller gets no result back.
 */
package com.zennora.set;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.ProductModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class ConnectRequestTask implements Runnable {
    final SetMobileLayout layout;
    
    ConnectRequestTask(SetMobileLayout setmobilelayout) {
        layout = setmobilelayout;
    }

    public final void run() {
        // Defaults to "1", and each branch below sets it explicitly.
        String conn = "1";
        if(AppUtils.environment == ProductModel.prod_LTE){
        	// On LTE, states 1, 3, 5, 6 and 9 send "1" and every other state sends "0". For
        	// example, dialState 6 sends "1" and dialState 2 sends "0".
        	if(layout.dialState == 1 || layout.dialState == 3 || layout.dialState == 5 || layout.dialState==9) {
        		conn = "1";
        	} else if(layout.dialState == 6){
        		conn = "1";
        	}else {
        		conn = "0";
        	}
        }else{
            // On other models only state 1 sends "0", and all other states send "1".
            if(layout.dialState == 1) {
                conn = "0";
            } else {
                conn = "1";
            }
        }
                   	
        try {
        	HttpPost step1ReqHttpFormPost = null;
        	// LTE uses the path under wxml/, while other models use conn.xml directly under the
        	// base URL. Both are appended with no leading slash.
        	if(AppUtils.environment == ProductModel.prod_LTE){
        		step1ReqHttpFormPost = AppUtils.createHttpPost((new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))).append("wxml/conn.xml").toString());
            }else{
            	step1ReqHttpFormPost = AppUtils.createHttpPost((new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))).append("conn.xml").toString());
            }
            String s = conn;
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("conn", s));
            step1ReqHttpFormPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse step1ReqResp = AppUtils.createDefaultHttpClient().execute(step1ReqHttpFormPost);
            if(step1ReqResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            	// Reading the body consumes the entity, and its contents are discarded.
            	EntityUtils.toString(step1ReqResp.getEntity(), "UTF-8");
            }
        } catch(Exception exception) {
        	exception.printStackTrace();
        }
    }
}
