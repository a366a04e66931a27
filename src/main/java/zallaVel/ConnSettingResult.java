/*
 * Carries a ConnSettingPoster's success flag onto the host's handler thread; its run performs no
 * action.
 */
package zallaVel;

final class ConnSettingResult implements Runnable
{
	final ConnSettingPoster host;
	private final boolean success;

	ConnSettingResult(ConnSettingPoster connSettingPoster, boolean flag)
	{
		this.host = connSettingPoster;
		this.success = flag;
	}

	public final void run()
	{
	}
}
