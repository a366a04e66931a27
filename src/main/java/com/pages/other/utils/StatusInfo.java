package com.pages.other.utils;

/**
 * Device status handed to the main screen: one value per status icon.
 */
public final class StatusInfo {
	public int signalLevel;
	public int wifiState;
	public int sdState;
	public int simState;
	public int batteryRaw;
	public int batteryPercent;
	public int userCount;
	public int signalMode;
}
