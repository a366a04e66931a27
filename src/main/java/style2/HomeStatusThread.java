/*
 * Polls mts_home.xml under the base URL about once per second on its own thread, and turns each
 * reply into callbacks posted to the activity's handler. A complete reply posts a
 * HomeStatusUpdateRunnable with the parsed fields. If the login value changed, it also posts a
 * LoginStatusRunnable. It then posts a TimeoutRunnable, which calls onConnect. An incomplete
 * reply, a 404 or an exception posts a runnable that calls onDisconnect. pause sets a flag that
 * the loop checks at the top of each pass, and resumePolling clears it and wakes the loop through
 * the shared lock. The loop ends once the thread is interrupted.
 */
package style2;

import android.os.SystemClock;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.zennora.set.SettingCache;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public final class HomeStatusThread extends Thread
{
   Style2Act activity;
   /**
    * Monitor shared by run and resumePolling: run waits on it while paused, and resumePolling
    * notifies it after clearing the flag.
    */
   public Object lock = new Object();
   /**
    * Volatile so that a pause called from another thread is seen by the loop without holding the
    * lock; it takes effect only at the start of the next pass.
    */
   private volatile boolean paused;
   int requestCount = 0;
 
   public HomeStatusThread(Style2Act paramStyle2Act)
   {
     this.activity = paramStyle2Act;
   }
 
   public final void pause()
   {
     this.paused = true;
   }
 
   public final void resumePolling()
   {
     synchronized (this.lock)
     {
       this.paused = false;
       this.lock.notify();
     }
   }
 
   public final void run()
   {
     while (!Thread.currentThread().isInterrupted())
     {
       synchronized (this.lock)
       {
         if (this.paused)
           try
           {
             this.lock.wait();
           }
           catch (InterruptedException localInterruptedException2)
           {
             localInterruptedException2.printStackTrace();
             // Restoring the interrupt lets the while condition end the loop, but only after one
             // more request and its callbacks have run in this pass.
             Thread.currentThread().interrupt();
           }
       }
       // l1 marks the start of the pass and is used to pad each pass to at least 1000 ms.
       long l1 = SystemClock.uptimeMillis();
       
       this.requestCount= (1 + this.requestCount);
       // l2 is the timestamp handed to every callback posted in this pass.
       long l2 = SystemClock.uptimeMillis();
       try
       {
         String str0 = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("mts_home.xml").toString();
         HttpGet localHttpGet = AppUtils.createHttpGet(str0);
         HttpResponse localHttpResponse = AppUtils.createHttpClient(8000).execute(localHttpGet);
         int i = localHttpResponse.getStatusLine().getStatusCode();
         if (i == 200)
         {
           String str1 = EntityUtils.toString(localHttpResponse.getEntity());
           // All eight tags must appear for the reply to count as a full status; sms_num,
           // netstatus and the traffic tags read below are not part of this check.
           boolean bool = ((str1.indexOf("<timeout>") != -1) && (str1.indexOf("<sms_sig>") != -1) && (str1.indexOf("<active>") != -1) && (str1.indexOf("<login>") != -1) && (str1.indexOf("<onex>") != -1) && (str1.indexOf("<evdo>") != -1) && (str1.indexOf("<dial_mode>") != -1) && (str1.indexOf("<mode>") != -1));
           if (bool)
           {
             String str2 = AppUtils.extractTagValue(str1, "<login>", "</login>");
             String str3 = AppUtils.extractTagValue(str1, "<onex>", "</onex>");
             String str4 = AppUtils.extractTagValue(str1, "<evdo>", "</evdo>");
             String str5 = AppUtils.extractTagValue(str1, "<mode>", "</mode>");
             String str6 = AppUtils.extractTagValue(str1, "<sms_sig>", "</sms_sig>");
             String str7 = AppUtils.extractTagValue(str1, "<sms_num>", "</sms_num>");
             String str8 = AppUtils.extractXmlTagValue(str1, "st");
             if (AppUtils.extractXmlTagValue(str1, "sd").equals("0"))
             {
               str8 = "0";
             }
             String str9 = AppUtils.extractTagValue(str1, "<netstatus>", "</netstatus>");
             String str10 = AppUtils.extractXmlTagValue(str1, "dial_mode");
             String str11 = AppUtils.extractXmlTagValue(str1, "tx");
             String str12 = AppUtils.extractXmlTagValue(str1, "rx");
             String str13 = AppUtils.extractXmlTagValue(str1, "active_time");
             String str14 = AppUtils.extractXmlTagValue(str1, "user_cnt");
             String str15 = AppUtils.extractXmlTagValue(str1, "rev");
             String str16 = AppUtils.extractXmlTagValue(str1, "fwd");
             boolean bool2 = false;
             // SettingCache.spare3 keeps the last login value across passes, and bool2 is set on
             // the first reply or on any change. For example, logins 1, 1, 0 post the login
             // callback on the first and third passes only.
             if (SettingCache.spare3 == null)
             {
               SettingCache.spare3 = str2;
               bool2 = true;
             }
             else if (!SettingCache.spare3.equals(str2))
             {
               bool2 = true;
               SettingCache.spare3 = str2;
             }
             // An sms_sig of 3 shows the notification straight from this background thread, with a
             // null layout.
             if (str6.equals("3"))
               NotifactionLayout.showNotification(this.activity, null);
             // Arguments go in the constructor's order, not the order of extraction: dial_mode,
             // netstatus, rx, tx, active_time, user_cnt, rev, fwd, onex, evdo, mode, sms_num, then
             // st.
             HomeStatusUpdateRunnable localUpdate = new HomeStatusUpdateRunnable(this, str10, str9, str12, str11, str13, str14, str15, str16, str3, str4, str5, str7, str8);
             this.activity.getHandler().post(localUpdate);
             if (bool2)
               this.activity.getHandler().post(new LoginStatusRunnable(this, str2, l2));
           }
           // The connect or disconnect callback is posted after the status posts on the same
           // handler, so the activity has the updated fields before onConnect runs.
           if (bool)
             this.activity.getHandler().post(new TimeoutRunnable(this, l2));
           else
             this.activity.getHandler().post(new FailureRunnable(this, l2));
         }
         else if (i == 404)
         {
           // A 404 reports a disconnect; any status other than 200 or 404 posts nothing in this
           // pass.
           this.activity.getHandler().post(new NotFoundRunnable(this, l2));
         }
       }
       catch (Exception localException2)
       {
         // Network or parsing errors report a disconnect with the same timestamp as the other
         // callbacks.
         this.activity.getHandler().post(new ExceptionRunnable(this, l2));
         localException2.printStackTrace();
       }

       // Pads the pass to 1000 ms from l1: a 300 ms request is followed by a 700 ms sleep, and a
       // 1200 ms request by none.
       long l3 = SystemClock.uptimeMillis() - l1;
       try
       {
         if (l3 < 1000L)
           Thread.sleep(1000L - l3);
       }
       catch (InterruptedException localInterruptedException1)
       {
         Thread.currentThread().interrupt();
         localInterruptedException1.printStackTrace();
       }
     }
   }
}
