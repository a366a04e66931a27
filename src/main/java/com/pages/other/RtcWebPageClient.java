/*
 * WebView client for the WebRTC page. It closes the wait dialogs when a page finishes loading and
 * opens every followed link in the same WebView.
 */
package com.pages.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydalia.ui.DialogHelper;

final class RtcWebPageClient extends WebViewClient
{
	final PageWebRTC2 activity;

	private RtcWebPageClient(PageWebRTC2 paramPageWebRTC2)
	{
		this.activity = paramPageWebRTC2;
	}

	/**
	 * The byte argument only selects this package-visible constructor, and its value is ignored.
	 */
	RtcWebPageClient(PageWebRTC2 paramPageWebRTC2, byte paramByte)
	{
		this(paramPageWebRTC2);
	}

	@Override
	public final void onPageFinished(WebView paramWebView, String paramString)
	{
		super.onPageFinished(paramWebView, paramString);
		DialogHelper.dismissAll();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
	{
		this.activity.webView.loadUrl(paramString);
		// true tells the WebView the URL is handled here, since loadUrl has already been called.
		return true;
	}
}
