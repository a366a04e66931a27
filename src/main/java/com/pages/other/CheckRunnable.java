/*
 * Background-thread body that asks the page for the "check" operation through requestFotaOp.
 */
package com.pages.other;

final class CheckRunnable implements Runnable {
	final CheckClickListener owner;
	
	CheckRunnable(final CheckClickListener owner){
		this.owner=owner;
	}
	
	public final void run() {
		owner.page.requestFotaOp("check");
	}
	
}
