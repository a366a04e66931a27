package com.sydalia.ui.style;

/**
 * Theme.brand fixes one of these at class load, and it drives the styling and request-path
 * choices.
 */
public enum Vendor {
	SYDALIA, HAIER_SMARTFREN_METRO, HAIER_SMARTFREN_OPENGL, ZTE_MTS,

	COMMON1_HAIER_SMART, RELIANCE,

}
