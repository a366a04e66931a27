/*
 * Mutable box holding one boolean, so callers can share a flag.
 */
package com.sydalia.ui;

public final class FlagHolder {
	public boolean flag;
}
