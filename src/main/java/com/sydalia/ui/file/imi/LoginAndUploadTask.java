/*
 * Logs in to the HTTP share target stored in shared preferences, then uploads the owner's image
 * files one at a time while a wait message is shown. UI changes are posted to the UI thread as
 * separate Runnables: ShowWaitDialogTask, DismissDialogTask, UploadDoneTask, or LoginErrorToast
 * when login fails. After at least one upload succeeds, it stores the folder to open in
 * owner.httpPath and schedules owner.dismissTask five seconds later.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.file.HTTPShare.HttpShareHelper;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.openGl.HomeMenuLoader;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

final class LoginAndUploadTask
  implements Runnable
{
  final ImiFileViewHub owner;

  LoginAndUploadTask(ImiFileViewHub owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    int i = 0;
    SharedPreferences preferences = this.owner.context.getSharedPreferences(HttpShareLoginAct.PREF_NAME, 0);
    String url = preferences.getString(HttpShareLoginAct.KEY_URL, "");
    String user = preferences.getString(HttpShareLoginAct.KEY_USER, "");
    String password = preferences.getString(HttpShareLoginAct.KEY_PASSWORD, "");
    if (!url.startsWith("http://"))
      url = "http://" + url;
    ContextHolder loginResult = new ContextHolder();
    // The login call fills loginResult, whose name field LoginErrorToast shows when login fails.
    if (HttpShareHelper.loginToTarget(url, user, password, loginResult))
    {
      ArrayList imageFiles = this.owner.imageFiles;
      ArrayList<String> uploaded = new ArrayList<String>();
      AppUtils.runOnUi(this.owner.context, new ShowWaitDialogTask(this));
      // stops at the first file that fails to upload
      for (int j = 0; (j < imageFiles.size()) && (this.owner.uploadFileToHost((String)imageFiles.get(j), url)); j++)
        uploaded.add((String)imageFiles.get(j));
      ((Activity)this.owner.context).runOnUiThread(new DismissDialogTask(this));
      // If no file was uploaded, no success message, folder path or dismiss timer is set.
      if (!uploaded.isEmpty())
      {
        String doneMessage;
        if (uploaded.size() == 1)
        {
          // A single upload opens that file's photo folder directly.
          doneMessage = this.owner.context.getString(R.string.takephoto_uploadok1);
          this.owner.httpPath = HomeMenuLoader.getPhotoFolderPath(uploaded.get(0));
        }
        else
        {
          doneMessage = this.owner.context.getString(R.string.takephoto_uploadokmuti, new StringBuilder(String.valueOf(uploaded.size())).toString());
          // httpPath starts null so the first file sets the folder, and each later file is
          // compared with it. Example: folders X, X, Y set X, match X, then mismatch on Y and stop
          // with the photos folder.
          this.owner.httpPath = null;
          // files in different folders fall back to the common photos folder
          for (; i < uploaded.size(); i++)
          {
            if (this.owner.httpPath == null)
            {
              this.owner.httpPath = HomeMenuLoader.getPhotoFolderPath(uploaded.get(i));
            }
            else
            {
              String folderPath = HomeMenuLoader.getPhotoFolderPath(uploaded.get(i));
              if (!this.owner.httpPath.equals(folderPath))
              {
                this.owner.httpPath = "/" + HomeMenuLoader.photosLabel + "/";
                break;
              }
            }
          }
        }
        ((Activity)this.owner.context).runOnUiThread(new UploadDoneTask(this, doneMessage));
        Handler handler = this.owner.getHandler();
        // Removing any pending dismissTask first makes a repeated upload restart the five-second
        // delay instead of queuing a second dismissal.
        handler.removeCallbacks(this.owner.dismissTask);
        handler.postDelayed(this.owner.dismissTask, 5000L);
      }
      return;
    }
    ((Activity)this.owner.context).runOnUiThread(new LoginErrorToast(this, loginResult));
  }
}
