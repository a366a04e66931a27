/*
 * Page change callbacks for a BannerPager that leave the pager unchanged; the constructor only
 * records two spacing values.
 */
package com.sydalia.ui.Main;

import android.support.v4.view.ViewPager;

public final class PageChangeListener
implements ViewPager.OnPageChangeListener {
	final BannerPager pager;
	int spacing;
	int doubleSpacing;

	public PageChangeListener(BannerPager pager) {
		this.pager = pager;
		// When built from BannerPager's constructor, pageSpacing and currentIndex are still 0, so
		// spacing and doubleSpacing are 0.
		this.spacing = pager.pageSpacing + 2 * pager.currentIndex;
		this.doubleSpacing = 2 * spacing;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int selectedIndex) {
	}
}
