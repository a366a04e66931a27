/*
 * Holds five lists that elements add themselves to in registerWith. SelectionBar joins the first
 * four, and SpringOverlay joins the first three.
 */
package com.sydalia.ui.openGl;

import java.util.ArrayList;

public final class RenderQueues {
	public final ArrayList first = new ArrayList();
	public final ArrayList second = new ArrayList();
	public final ArrayList third = new ArrayList();
	public final ArrayList fourth = new ArrayList();
	public final ArrayList fifth = new ArrayList();
}
