package zallaVel;

import android.os.Handler;

/**
 * Host of a tip bar: gives the handler the bar posts its delayed hide to.
 */
public interface TipHost
{
    Handler getHandler();
}
