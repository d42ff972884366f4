/*
 * Pairs a geofence name with its id so the two can be passed between Android components in a
 * Parcel. Both start as null and are set by the two-argument constructor or the setters.
 */
package com.weldazo.fleet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GetGeofenceCustomModel implements Parcelable{

    private String geoFenceName = null;

    private String geofenceId = null;

    public GetGeofenceCustomModel(String geoFenceName, String geofenceId) {
        this.geoFenceName = geoFenceName;
        this.geofenceId = geofenceId;
    }

    /**
     * Reads the name and then the id, in the order writeToParcel writes them; swapping either side
     * would swap the two values after a round trip. writeString and readString carry null, so null
     * fields survive.
     */
    protected GetGeofenceCustomModel(Parcel in) {
        geoFenceName = in.readString();
        geofenceId = in.readString();
    }

    public static final Creator<GetGeofenceCustomModel> CREATOR = new Creator<GetGeofenceCustomModel>() {
        @Override
        public GetGeofenceCustomModel createFromParcel(Parcel in) {
            return new GetGeofenceCustomModel(in);
        }

        @Override
        public GetGeofenceCustomModel[] newArray(int size) {
            return new GetGeofenceCustomModel[size];
        }
    };

    public String getGeoFenceName() {
        return geoFenceName;
    }

    public String getGeofenceId() {
        return geofenceId;
    }

    public void setGeoFenceName(String geoFenceName) {
        this.geoFenceName = geoFenceName;
    }

    public void setGeofenceId(String geofenceId) {
        this.geofenceId = geofenceId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(geoFenceName);
        dest.writeString(geofenceId);
    }
}
