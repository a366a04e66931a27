/*
 * Single-method contract: implementers do their setup in init.
 */
package com.sydalia.ui.Main;

public interface Updatable {
	void init();

}
