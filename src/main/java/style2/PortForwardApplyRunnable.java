/*
 * Carries the parsed results of a port-forward fetch to the UI thread: the connected users, the
 * holder with the raw body, and the enable value. There it passes them, with the loader's layout,
 * to SetPortForwardLayout.applyLoadedData.
 */
package style2;

import java.util.ArrayList;

import com.sydalia.ui.ContextHolder;

final class PortForwardApplyRunnable implements Runnable {
	final PortForwardLoadRunnable loader;
	private final ArrayList list;
	private final ContextHolder data;
	private final String enable;

	PortForwardApplyRunnable(PortForwardLoadRunnable loader,
			ArrayList connectedUsers, ContextHolder data, String enable) {
		this.loader = loader;
		list = connectedUsers;
		this.data = data;
		this.enable = enable;
	}

	@Override
	public final void run() {
		SetPortForwardLayout.applyLoadedData(loader.layout, list, data, enable);
	}
}
