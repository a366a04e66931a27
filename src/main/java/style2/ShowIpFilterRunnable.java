/*
 * Carries the raw IP filter body and the extracted enable value to the UI thread. There it hands
 * them, with the owner's layout, to SetIpFilterLayout.applyLoadedSettings.
 */
package style2;

import com.sydalia.ui.ContextHolder;

final class ShowIpFilterRunnable implements Runnable {
	final IpFilterLoadRunnable owner;
	private final ContextHolder data;
	private final String enable;

	ShowIpFilterRunnable(IpFilterLoadRunnable owner, ContextHolder data,
			String enable) {
		this.owner = owner;
		this.data = data;
		this.enable = enable;
	}

	@Override
	public final void run() {
		SetIpFilterLayout.applyLoadedSettings(owner.layout, data, enable);
	}
}
