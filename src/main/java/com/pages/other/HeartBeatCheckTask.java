/*
 * Applies one heartbeat result to the main activity. When connected, it shows the network status
 * and may pass on the login state. When disconnected, it resets the activity state.
 */
package com.pages.other;

import com.zennora.set.SettingCache;

final class HeartBeatCheckTask
implements Runnable
{
	final HeartBeatService service;
	private final boolean connected;

	HeartBeatCheckTask(HeartBeatService paramHeartBeatService, boolean paramBoolean)
	{
		this.service = paramHeartBeatService;
		this.connected = paramBoolean;
	}

	@Override
	public final void run()
	{
		// i is 1 when the login state must be pushed: the first time, while the cache is null, or
		// after a change. A null service.login with a non-null cache also pushes, because
		// equals(null) is false.
		int i = 1;
		if (this.connected)
		{
			this.service.mainAct.showConnected(this.service.netStatus);
			// the login state is only pushed when the cached login value changed
			if (SettingCache.spare3 == null)
				SettingCache.spare3 = this.service.login;
			else if (!SettingCache.spare3.equals(this.service.login))
				SettingCache.spare3 = this.service.login;
			else
				i = 0;
			if (i != 0)
				this.service.mainAct.handleAction(this.service.loginState);
		}
		else
		{
			this.service.mainAct.resetState();
		}
	}
}
