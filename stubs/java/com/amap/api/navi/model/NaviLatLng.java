// Stand-in for AMap navi (com.amap.api.navi.model.NaviLatLng): a navigation coordinate (GCJ-02), Parcelable so it
// travels in Intents.
package com.amap.api.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviLatLng implements Parcelable {

    /**
     * The fields are final here, unlike the SDK class, which has setLatitude and setLongitude.
     */
    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NaviLatLng && ((NaviLatLng) o).latitude == latitude && ((NaviLatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<NaviLatLng> CREATOR = new Creator<NaviLatLng>() {
        @Override
        public NaviLatLng createFromParcel(Parcel in) {
            return new NaviLatLng(in.readDouble(), in.readDouble());
        }

        @Override
        public NaviLatLng[] newArray(int size) {
            return new NaviLatLng[size];
        }
    };
}
