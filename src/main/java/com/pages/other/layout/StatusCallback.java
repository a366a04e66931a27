/*
 * Callback interface that receives one int status through onStatus.
 */
package com.pages.other.layout;

public abstract interface StatusCallback {

	public abstract void onStatus(int status);

}
