/*
 * Horizontal pager over a caller-supplied list of page views, starting on the first page. The same
 * list backs a ListPagerAdapter, and a PageChangeListener is attached last, after the adapter and
 * the starting page are set.
 */
package com.sydalia.ui.Main;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.List;

/** 水平滚动的，多个页面组成的控件 */
public final class BannerPager extends ViewPager {
	ImageView prevButton = null;
	ImageView nextButton = null;
	int currentIndex = 0;
	int pageSpacing;
	private int scrollOffset = 0;
	private List pages;

	public BannerPager(Context context, List pages) {
		super(context);
		this.pages = pages;

		// Keeps one page on each side of the current one attached.
		int pageLimit = 1;
		this.setOffscreenPageLimit(pageLimit);

		ListPagerAdapter adapter = new ListPagerAdapter(this.pages);
		setAdapter(adapter);
		int startIndex = 0;
		setCurrentItem(startIndex);

		PageChangeListener pageChangeListener = new PageChangeListener(this);
		setOnPageChangeListener(pageChangeListener);
	}
}
