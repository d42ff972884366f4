/*
 * Holds one alarm record that Gson fills from JSON and that Android passes between components as a
 * Parcel. When Gson is built to skip unannotated fields, only fields marked @Expose are read or
 * written, and @SerializedName maps snake_case keys such as vehicle_ids onto the camelCase fields.
 * A Parcel carries no field names, so writeToParcel and the Parcel constructor must handle the
 * fields in the same order; Android rebuilds instances through CREATOR.
 */
package com.weldazo.fleet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FleetAlarm implements Parcelable {

    @Expose
    @SerializedName("vehicle_ids")
    private List<String> vehicleIds = new ArrayList<String>();

    @Expose
    private List<Destination> destinations = new ArrayList<Destination>();

    /**
     * Returns only the first id. It throws IndexOutOfBoundsException on an empty list and
     * NullPointerException on a null one.
     */
    String getVehicleID(){
        return this.vehicleIds.get(0);
    }

    @Expose
    private long id;

    @Expose
    private boolean deleteable;

    @Expose
    @SerializedName("type_id")
    private long typeId;

    @Expose
    private String parameters;

    @Expose
    private long utc;

    @Expose
    private String subject;

    @Expose
    private String message;

    @Expose
    @SerializedName("operator_name")
    private String operatorName;

    public static final Creator<FleetAlarm> CREATOR = new Creator<FleetAlarm>() {
        @Override
        public FleetAlarm createFromParcel(Parcel in) {
            return new FleetAlarm(in);
        }

        @Override
        public FleetAlarm[] newArray(int size) {
            return new FleetAlarm[size];
        }
    };

    public List<Destination> getDestinations() {
        return this.destinations;
    }

    public long getId() {
        return this.id;
    }

    public String getMessage() {
        return this.message;
    }

    public String getOperatorName() {
        return this.operatorName;
    }

    public String getParameters() {
        return this.parameters;
    }

    public String getSubject() {
        return this.subject;
    }

    public long getTypeId() {
        return this.typeId;
    }

    public long getUtc() {
        return this.utc;
    }

    public List<String> getVehicleIds() {
        return this.vehicleIds;
    }

    public boolean isDeleteable() {
        return this.deleteable;
    }

    public void setDeleteable(boolean deleteable) {
        this.deleteable = deleteable;
    }

    public void setDestinations(List<Destination> destinations) {
        this.destinations = destinations;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public void setVehicleIds(List<String> vehicleIds) {
        this.vehicleIds = vehicleIds;
    }

    public FleetAlarm() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This order is the wire format, and the Parcel constructor reads the same values in the
        // same sequence, so reordering or adding a field means changing both.
        dest.writeLong(this.id);
        // Stored as one byte, 1 for true and 0 for false; the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (this.deleteable ? 1 : 0));
        dest.writeLong(this.typeId);
        dest.writeString(this.parameters);
        dest.writeLong(this.utc);
        dest.writeString(this.subject);
        dest.writeString(this.message);
        dest.writeString(this.operatorName);
        // A marker byte before each list keeps null distinct from empty. Null writes only 0x00 and
        // reads back as null, while an empty list writes 0x01 plus the list and reads back as an
        // empty ArrayList.
        if (vehicleIds == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(vehicleIds);
        }
        if (destinations == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(destinations);
        }
    }

    /**
     * Recreate object from Parcel
     */
    protected FleetAlarm(Parcel in) {
        // Reading one value out of step with writeToParcel shifts every later value and gives
        // wrong data or a read failure.
        this.id = in.readLong();
        this.deleteable = in.readByte() != 0;
        this.typeId = in.readLong();
        this.parameters = in.readString();
        this.utc = in.readLong();
        this.subject = in.readString();
        this.message = in.readString();
        this.operatorName = in.readString();

        if (in.readByte() == 0x01) {
            vehicleIds = new ArrayList<String>();
            // readList appends into the list it is given, which is why a fresh ArrayList is made
            // first; only a marker of exactly 0x01 restores a list.
            in.readList(vehicleIds, String.class.getClassLoader());
        } else {
            vehicleIds = null;
        }
        if (in.readByte() == 0x01) {
            destinations = new ArrayList<Destination>();
            in.readList(destinations, Destination.class.getClassLoader());
        } else {
            destinations = null;
        }
    }
}
