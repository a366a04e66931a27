/*
 * Turns scan text made of repeated <ssid>, <mac>, <ch> and <sig> elements into ApScanResult
 * objects and appends them to a list the caller supplies. parseScanList wraps the text in one
 * ContextHolder and passes that same holder to every AppUtils.extractBetween call. isValid decides
 * when parsing stops.
 */
package com.zennora.set.advance;

import java.util.ArrayList;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;

public final class ApScanResult
{
	public String ssid = "";
	public String mac = "";
	public String channel = "";
	public String signal = "";

	/**
	 * Values are read in the fixed order ssid, mac, ch, sig. The first value that is null or "-"
	 * ends the whole loop, so a record whose later field is missing is dropped and nothing after
	 * it is read. The list is appended to and never cleared.
	 */
	public static void parseScanList(ArrayList<ApScanResult> scanResults, String scanXmlContent)
	{
		ContextHolder contextHolder = new ContextHolder();
		contextHolder.name = scanXmlContent;
		String ssid = null; 
		String mac = null; 
		String ch = null; 
		String sig = null;
		
		while (true)
		{
            ssid = AppUtils.extractBetween(contextHolder, "<ssid>", "</ssid>");
            if (!isValid(ssid))
                break;
            ApScanResult scanResult = new ApScanResult();
            scanResult.ssid = ssid;
            
            mac = AppUtils.extractBetween(contextHolder, "<mac>", "</mac>");
            if (!isValid(mac))
                break;
            // Only the MAC is reformatted; the other fields are stored exactly as extracted.
            scanResult.mac = AppUtils.formatMacAddress(mac);
            
            ch = AppUtils.extractBetween(contextHolder, "<ch>", "</ch>");
            if (!isValid(ch))
                break;
            scanResult.channel = ch;
            
            sig = AppUtils.extractBetween(contextHolder, "<sig>", "</sig>");
            if (!isValid(sig))
                break;
            scanResult.signal = sig;
            
            scanResults.add(scanResult);
        }
	}

	/**
	 * Null marks a missing value and "-" marks a placeholder; either one stops parsing.
	 */
	private static boolean isValid(String scanResultValue)
	{
		if ((scanResultValue == null) || (scanResultValue.equals("-")))
			return false;
		return true;
	}

}
