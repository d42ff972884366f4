package com.weldazo.fleet.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Per-vehicle slot that VehiclesAllModel carries through its parcel and VehiclePositionsIntouch keys
 * by vehicle id. Nothing in the app reads or fills any value of it yet, so it holds no fields; it
 * is Parcelable because VehiclesAllModel writes it with Parcel.writeValue.
 */
public class APIMergerModel implements Parcelable {

    public static final Creator<APIMergerModel> CREATOR = new Creator<APIMergerModel>() {
        @Override
        public APIMergerModel createFromParcel(Parcel in) {
            return new APIMergerModel(in);
        }

        @Override
        public APIMergerModel[] newArray(int size) {
            return new APIMergerModel[size];
        }
    };

    public APIMergerModel() {
    }

    protected APIMergerModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
