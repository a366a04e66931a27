/*
 * Posted by HomeStatusThread when a polling request throws; on run it reports a disconnect to the
 * activity with the request's start time.
 */
package style2;

final class ExceptionRunnable
  implements Runnable
{
  final HomeStatusThread thread;
  private final long time;

  ExceptionRunnable(HomeStatusThread paramHomeStatusThread, long paramLong)
  {
    this.thread = paramHomeStatusThread;
    this.time = paramLong;
  }

  public final void run()
  {
    this.thread.activity.onDisconnect(this.time);
  }
}
