/*
 * Wraps HeartBeatService.refreshTraffic in a Runnable for the service it was built with.
 */
package com.pages.other;

final class HeartBeatTask
implements Runnable
{
	final HeartBeatService service;

	HeartBeatTask(HeartBeatService paramHeartBeatService)
	{
		this.service = paramHeartBeatService;
	}

	@Override
	public final void run()
	{
		HeartBeatService.refreshTraffic(this.service);
	}
}
