/*
 * Holder for one row's four strings. Only title and subtitle have getters, and those are the two
 * values CellAdapter draws.
 */
package com.wc.myacharengine.model;

public final class CellData {
	
	private String title;
	private String subtitle;
	private String description;
	private String footer;

	public CellData(String title, String subtitle, String description, String footer) {
		
		this.title = title;
		this.subtitle = subtitle;
		this.description = description;
		this.footer = footer;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getSubtitle() {
		return this.subtitle;
	}
}
