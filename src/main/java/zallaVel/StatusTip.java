/*
 * Contract for a status indicator that can be cleared, made active or inactive, shown a message
 * with a flag, and queried for an int state.
 */
package zallaVel;

public interface StatusTip
{
    void clear();

    void setActive(boolean flag);

    void showMessage(boolean flag, String s);

    int getState();
}
