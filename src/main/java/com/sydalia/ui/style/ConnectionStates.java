/*
 * Builds the state label list once, on the first call, and returns that same list afterwards;
 * indexes 0 and 4 through 6 all read Connected.
 */
package com.sydalia.ui.style;

import java.util.ArrayList;

public final class ConnectionStates {
	static ArrayList states;

	public static ArrayList getStates() {
		if (states == null) {
			states = new ArrayList<String>();
			states.add("Connected");
			states.add("Disconnected");
			states.add("Connecting...");
			states.add("Tearing down...");
			states.add("Connected");
			states.add("Connected");
			states.add("Connected");
		}

		return states;
	}
}
