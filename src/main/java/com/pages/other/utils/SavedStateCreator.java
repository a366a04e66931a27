/*
 * Parcelable creator that rebuilds WaterWaveView2.SavedState objects from a Parcel and allocates
 * arrays of that type.
 */
package com.pages.other.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new WaterWaveView2.SavedState(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new WaterWaveView2.SavedState[size];
	}

}
