/*
 * Keeps one raw, untyped list that callers fill and read directly.
 */
package com.sydalia.ui.openGl;

import java.util.ArrayList;

public final class ListHolder {
	public final ArrayList entries = new ArrayList();
}
