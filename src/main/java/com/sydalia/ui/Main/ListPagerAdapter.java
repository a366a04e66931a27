/*
 * Pager adapter whose pages are the list's own elements, each of which must be a View; each page
 * serves as its own key object.
 */
package com.sydalia.ui.Main;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class ListPagerAdapter extends PagerAdapter {
	public List items;

	public ListPagerAdapter(List pages) {
		items = pages;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// Identity works because instantiateItem returns the view itself.
		return view == obj;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) items.get(position));
	}

	/**
	 * Adds the view at child index 0 and returns it as the page key.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) items.get(position), 0);
		return items.get(position);
	}

	@Override
	public void finishUpdate(View container) {
	}
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}
	/**
	 * Returning null means no pager state is saved across recreation.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}
	@Override
	public void startUpdate(View container) {
	}
}
