/*
 * Posted by HomeStatusThread after a complete status reply; on run it calls the activity's
 * onConnect with the poll's start time.
 */
package style2;

final class TimeoutRunnable
  implements Runnable
{
  final HomeStatusThread thread;
  private final long time;

  TimeoutRunnable(HomeStatusThread paramHomeStatusThread, long paramLong)
  {
    this.thread = paramHomeStatusThread;
    this.time = paramLong;
  }

  public final void run()
  {
    this.thread.activity.onConnect(this.time);
  }
}
