/*
 * WebView client for WebPageLoader. It closes the wait dialogs when a page finishes loading and
 * opens every followed link in the same WebView.
 */
package com.pages.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydalia.ui.DialogHelper;

final class WebPageClient extends WebViewClient
{
	final WebPageLoader loader;

	private WebPageClient(WebPageLoader paramWebPageLoader)
	{
		this.loader = paramWebPageLoader;
	}

	/**
	 * The byte argument only picks this package-visible constructor, and its value is not read.
	 */
	WebPageClient(WebPageLoader paramWebPageLoader, byte paramByte)
	{
		this(paramWebPageLoader);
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
		// Returning true marks the URL as handled, since loadUrl on the loader's WebView already
		// opened it.
		this.loader.webView.loadUrl(paramString);
		return true;
	}
}
