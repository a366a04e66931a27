/*
 * Declares two constants, ACTION_CHECK and ACTION_NORML, with no fields or behavior.
 */
package com.sydalia.ui.PIC;

enum ActionType {
	ACTION_CHECK,
	ACTION_NORML;
}
