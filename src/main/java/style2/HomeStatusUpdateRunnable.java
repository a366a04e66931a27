/*
 * Carries the thirteen values of one status poll, as given and possibly null, from a
 * HomeStatusThread to that thread's Style2Act, which receives them through four calls when the
 * runnable runs.
 */
package style2;

final class HomeStatusUpdateRunnable
  implements Runnable
{
  final HomeStatusThread thread;
  private final String dialMode;
  private final String netStatus;
  private final String rx;
  private final String tx;
  private final String activeTime;
  private final String userCount;
  private final String rev;
  private final String fwd;
  private final String onex;
  private final String evdo;
  private final String mode;
  private final String smsNum;
  private final String sdState;

  HomeStatusUpdateRunnable(HomeStatusThread paramHomeStatusThread, String dialMode, String netStatus, String rx, String tx,
      String activeTime, String userCount, String rev, String fwd, String onex, String evdo, String mode, String smsNum,
      String sdState)
  {
    this.thread = paramHomeStatusThread;
    this.dialMode = dialMode;
    this.netStatus = netStatus;
    this.rx = rx;
    this.tx = tx;
    this.activeTime = activeTime;
    this.userCount = userCount;
    this.rev = rev;
    this.fwd = fwd;
    this.onex = onex;
    this.evdo = evdo;
    this.mode = mode;
    this.smsNum = smsNum;
    this.sdState = sdState;
  }

  /**
   * Hands one poll's values to the home screen: traffic and dial mode, signal, unread count and
   * SD state.
   */
  public final void run()
  {
    // The activity is read from the thread when run executes, not when the runnable is built.
    Style2Act act = this.thread.activity;
    act.onSettingsLoaded(this.dialMode, this.netStatus, this.rx, this.tx, this.activeTime, this.userCount, this.rev, this.fwd);
    act.showInfo(this.onex, this.evdo, this.mode);
    // A null unread count skips showStatus; the other three calls happen on every run.
    if (this.smsNum != null)
      act.showStatus(this.smsNum);
    // setDialMode gets the SD state value, while the dialMode value went to onSettingsLoaded.
    act.setDialMode(this.sdState);
  }
}
