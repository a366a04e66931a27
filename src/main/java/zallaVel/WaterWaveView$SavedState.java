/*
 * Carries WaterWaveView's phase through instance-state saving: the parent state is written first,
 * then phase as one int, and the Parcel constructor reads them back in that order.
 */
package zallaVel;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class WaterWaveView$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR= new SavedStateCreator();
    int phase;

    private WaterWaveView$SavedState(Parcel in) {
        super(in);
        phase = in.readInt();
    }

    /**
     * The byte argument is unused; it only gives package code a way to reach the private
     * constructor.
     */
    WaterWaveView$SavedState(Parcel in, byte accessTag) {
        this(in);
    }

    WaterWaveView$SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(phase);
    }
}
