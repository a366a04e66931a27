/*
 * Single-method callback; ConnectingView advances its dot animation on each tick().
 */
package com.sydalia.ui.Main;

public abstract interface Ticker {
	void tick();
}
