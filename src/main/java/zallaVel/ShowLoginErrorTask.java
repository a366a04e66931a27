package zallaVel;

import android.widget.Toast;

import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

/**
 * Run on the UI thread after a failed HTTP share login: shows a long toast with the
 * operation-failed text and the name the login left in its ContextHolder, then dismisses
 * DialogHelper's dialogs.
 */
final class ShowLoginErrorTask implements Runnable {
    final HttpShareLoginTask parent;
    private final ContextHolder result;

    ShowLoginErrorTask(HttpShareLoginTask httpShareLoginTask, ContextHolder contextHolder) {
        this.parent = httpShareLoginTask;
        this.result = contextHolder;
    }

    @Override
    public final void run() {
        // A null name is appended as the text null by string concatenation.
        Toast.makeText(this.parent.layout.getContext(), this.parent.layout.getContext().getResources().getString(R.string.operationfailed) + " " + this.result.name, Toast.LENGTH_LONG).show();
        DialogHelper.dismissAll();
    }
}
