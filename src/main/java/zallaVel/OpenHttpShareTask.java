/*
 * Run on the UI thread after a successful HTTP share login: closes DialogHelper's dialogs, then
 * starts FileAct_Imi with the layout's wanPath as HTTP_PATH and the prefixed url.
 */
package zallaVel;

import android.content.Intent;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.style.Theme;

final class OpenHttpShareTask implements Runnable {
    final HttpShareLoginTask parent;
    private final String url;

    OpenHttpShareTask(HttpShareLoginTask httpShareLoginTask, String str) {
        this.parent = httpShareLoginTask;
        this.url = str;
    }

    @Override
    public final void run() {
        // Dialogs still open from the login are removed before the file screen animates in.
        DialogHelper.dismissAll();
        Intent i = new Intent(this.parent.layout.getContext(), FileAct_Imi.class);
        i.putExtra(FileAct_Imi.modeKey, (byte) 1);
        i.putExtra("HTTP_PATH", this.parent.layout.wanPath);
        i.putExtra("url", this.url);
        Theme.getInstance().startWithAnimation(this.parent.layout.getContext(), i);
    }
}
