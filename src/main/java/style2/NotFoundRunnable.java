/*
 * Posted by HomeStatusThread on an HTTP 404; on run it reports a disconnect to the activity with
 * the request's start time.
 */
package style2;

final class NotFoundRunnable
  implements Runnable
{
  final HomeStatusThread thread;
  private final long time;

  NotFoundRunnable(HomeStatusThread paramHomeStatusThread, long paramLong)
  {
    this.thread = paramHomeStatusThread;
    this.time = paramLong;
  }

  public final void run()
  {
    this.thread.activity.onDisconnect(this.time);
  }
}
