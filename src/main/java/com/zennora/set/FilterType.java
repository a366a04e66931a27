/*
 * Filter kind that chooses a FilterListView's dialog title and input checks.
 */
package com.zennora.set;

public enum FilterType {
	MAC, IP, URL, FREE;
}
