/*
 * Shows the result code from StatisClearTask on the UI thread, then calls DialogHelper.dismissAll.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class StatisClearResultRunnable implements Runnable {
    final StatisClearTask owner;
    private final int result;

    StatisClearResultRunnable(StatisClearTask owner, int result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // Code 1 means the server answered <clear>1</clear>. Code 0 covers any other answer or
        // error, and -1 is a socket timeout. Any other code shows no toast.
        if (result == 1) {
            Toast.makeText(owner.layout.getContext(),
                    R.string.operation_succeeds,
                    0).show();
        } else if (result == 0) {
            Toast.makeText(owner.layout.getContext(),
                    R.string.operation_failed,
                    0).show();
        } else if (result == -1) {
            Toast.makeText(owner.layout.getContext(),
                    R.string.operation_failed,
                    0).show();
        }
        DialogHelper.dismissAll();
    }
}
