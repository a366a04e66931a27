/*
 * Carries the new login value and the poll's start time from HomeStatusThread to the activity's
 * onWifiStatus; it is posted to the handler only after the login value changes.
 */
package style2;

final class LoginStatusRunnable
  implements Runnable
{
  final HomeStatusThread thread;
  private final String login;
  private final long time;

  LoginStatusRunnable(HomeStatusThread paramHomeStatusThread, String paramString, long paramLong)
  {
    this.thread = paramHomeStatusThread;
    this.login = paramString;
    this.time = paramLong;
  }

  public final void run()
  {
    this.thread.activity.onWifiStatus(this.login, this.time);
  }
}
