/*
 * Row record with MAC, rate and comment text, each empty by default.
 */
package com.zennora.set.advance;

public final class WdsRowData {
	public String mac = "";
	public String rate = "";
	public String comment = "";

	public WdsRowData() {
	}
}
