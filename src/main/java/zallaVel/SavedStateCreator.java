/*
 * Parcelable creator that rebuilds WaterWaveView$SavedState from a Parcel, passing (byte) 0 as the
 * constructor's second argument, and makes typed arrays of it.
 */
package zallaVel;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(final Parcel in) {
		return new WaterWaveView$SavedState(in, (byte) 0);
	}

	@Override
	public final Object[] newArray(final int size) {
		return new WaterWaveView$SavedState[size];
	}
}
