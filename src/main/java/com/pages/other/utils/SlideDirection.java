/*
 * Two horizontal directions, stored on the slide-cut list view as slideDirection.
 */
package com.pages.other.utils;

public enum SlideDirection {

	RIGHT,

	LEFT;

}
