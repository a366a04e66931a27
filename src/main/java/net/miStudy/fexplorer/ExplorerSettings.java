package net.miStudy.fexplorer;

/**
 * Settings of the explorer, one instance per process.
 */
public final class ExplorerSettings {
	private static ExplorerSettings instance;

	public static synchronized ExplorerSettings getInstance() {
		if (instance == null) {
			instance = new ExplorerSettings();
		}
		return instance;
	}

	public final void refresh() {
	}
}
