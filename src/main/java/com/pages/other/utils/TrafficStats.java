/*
 * Holds three amounts given as strings such as "12.5 MB". Each amount is split into a number
 * string and a normalized unit string, and a free-form label is kept alongside them.
 */
package com.pages.other.utils;

import java.util.Locale;

public final class TrafficStats {

	public String secondValue;
	public String firstValue;
	public String label;
	public String thirdValue;
	public String firstUnit;
	public String secondUnit;
	public String thirdUnit;

	public TrafficStats() {
	}

	public TrafficStats(String first, String second, String third, String summary) {
		this.secondValue = parseValue(second);
		this.firstValue = parseValue(first);
		this.label = summary;
		this.thirdValue = parseValue(third);

		this.firstUnit = parseUnit(first);
		this.secondUnit = parseUnit(second);
		this.thirdUnit = parseUnit(third);
	}

	/**
	 * Returns the upper-cased second token with BYTES or BYTE shortened to B, so "3 bytes" gives
	 * "B" and "12.5 kb" gives "KB". Null input, or any count of space-separated tokens other than
	 * two, gives null.
	 */
	private static String parseUnit(String data) {
		String string = null;

		if (data != null) {
			final String[] trafficArray = data.split(" ");
			if (trafficArray.length == 2) {
				string = trafficArray[1].toUpperCase(Locale.ENGLISH)
						.replace("BYTES", "BYTE").replace("BYTE", "B");
			}
		}

		return string;
	}

	/**
	 * Uses the same two-token rule as parseUnit: "12.5 MB" gives "12.5", while "12.5" on its own
	 * gives null.
	 */
	private static String parseValue(String data) {
		String string = null;

		if (data != null) {
			final String[] trafficArray = data.split(" ");

			if (trafficArray.length == 2) {
				string = trafficArray[0];
			}
		}

		return string;
	}

}
