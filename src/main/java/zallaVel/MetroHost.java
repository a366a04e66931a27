package zallaVel;

import android.content.Context;
import android.os.Handler;

/**
 * Host contract: supplies a Context and Handler and accepts pause and resume calls.
 */
public interface MetroHost {
    Context getContext();

    Handler getHandler();

    void pause();

    void resume();
}
