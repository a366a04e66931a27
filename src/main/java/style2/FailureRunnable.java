/*
 * Posted by HomeStatusThread when a 200 reply lacks the expected tags; on run it calls the
 * activity's onDisconnect with the request time.
 */
package style2;

final class FailureRunnable
  implements Runnable
{
  final HomeStatusThread thread;
  private final long time;

  FailureRunnable(HomeStatusThread paramHomeStatusThread, long paramLong)
  {
    this.thread = paramHomeStatusThread;
    this.time = paramLong;
  }

  public final void run()
  {
    this.thread.activity.onDisconnect(this.time);
  }
}
