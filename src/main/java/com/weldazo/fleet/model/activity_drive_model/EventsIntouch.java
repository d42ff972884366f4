/*
 * Holds one telemetry event record: position, speed, heading, address, engine readings, status and
 * optional nested Alarm and Geofence objects. Gson fills it from JSON, and components pass it to
 * each other as a Parcelable. writeToParcel and the Parcel constructor move the twenty-two fields
 * by position. Some strings use writeString/readString, while others, and the two nested objects,
 * use writeValue/readValue. Both methods must keep the same order and matching calls for each
 * field, because a value written one way cannot be read back the other way.
 */
package com.weldazo.fleet.model.activity_drive_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The only declared constructor takes a Parcel, so Gson builds instances without running a
 * constructor and every field whose key is missing stays null.
 */
public class EventsIntouch implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("accountId")
    @Expose
    private String accountid;
    @SerializedName("deviceId")
    @Expose
    private String deviceid;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("altitude")
    @Expose
    private String altitude;
    /**
     * The JSON key is speed while the field and accessors say kph; the value is stored exactly as
     * sent, with no unit conversion.
     */
    @SerializedName("speed")
    @Expose
    private String speedkph;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("addressid")
    @Expose
    private String addressid;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * These six engine and green-drive values are parcelled with writeValue, which puts a type tag
     * before each string, unlike the writeString fields around them.
     */
    @SerializedName("dtcCount")
    @Expose
    private String dtcCount;
    @SerializedName("dtcDistance")
    @Expose
    private String dtcDistance;
    @SerializedName("coolantTemp")
    @Expose
    private String coolantTemp;
    @SerializedName("engineRPM")
    @Expose
    private String engineRPM;
    @SerializedName("greenDriveType")
    @Expose
    private String greenDriveType;
    @SerializedName("greenDriveValue")
    @Expose
    private String greenDriveValue;
    @SerializedName("engineStatus")
    @Expose
    private String engineStatus;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("inserttime")
    @Expose
    private String inserttime;
    /**
     * Nested object from alarmLog; it is null when the key is absent, and it is parcelled by
     * writeValue as a Parcelable, so Alarm's own writeToParcel runs.
     */
    @SerializedName("alarmLog")
    @Expose
    private Alarm alarm;
    /**
     * Nested object from the geofence key, parcelled the same way as alarm; it is null when the
     * event has no geofence data.
     */
    @SerializedName("geofence")
    @Expose
    private Geofence geofence;

    /**
     * Reads in the same order as writeToParcel. Fields written with writeString must be read with
     * readString, and those written with writeValue with readValue, or the tag data shifts every
     * later read.
     */
    protected EventsIntouch(Parcel in) {
        id = in.readString();
        accountid = in.readString();
        deviceid = in.readString();
        timestamp = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        altitude = in.readString();
        speedkph = in.readString();
        heading = in.readString();
        addressid = in.readString();
        address = in.readString();
        // readValue returns an Object, so this cast relies on writeValue having stored a String or
        // null in this slot.
        dtcCount = (String) in.readValue(String.class.getClassLoader());
        dtcDistance = (String) in.readValue(String.class.getClassLoader());
        coolantTemp = (String) in.readValue(String.class.getClassLoader());
        engineRPM = (String) in.readValue(String.class.getClassLoader());

        greenDriveType = (String) in.readValue(String.class.getClassLoader());
        greenDriveValue = (String) in.readValue(String.class.getClassLoader());
        engineStatus = in.readString();
        status = in.readString();
        inserttime = in.readString();
        // readValue finds Alarm's CREATOR by the class name written with the value, loading it
        // through Alarm's class loader; a written null comes back as null.
        alarm = (Alarm) in.readValue(Alarm.class.getClassLoader());
        geofence = (Geofence) in.readValue(Geofence.class.getClassLoader());
    }

    public static final Creator<EventsIntouch> CREATOR = new Creator<EventsIntouch>() {
        @Override
        public EventsIntouch createFromParcel(Parcel in) {
            return new EventsIntouch(in);
        }

        @Override
        public EventsIntouch[] newArray(int size) {
            return new EventsIntouch[size];
        }
    };

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }


    /**
     * @return The timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp The timestamp
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @return The latitude
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * @param latitude The latitude
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * @return The longitude
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * @param longitude The longitude
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * @return The altitude
     */
    public String getAltitude() {
        return altitude;
    }

    /**
     * @param altitude The altitude
     */
    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }


    /**
     * @return The heading
     */
    public String getHeading() {
        return heading;
    }

    /**
     * @param heading The heading
     */
    public void setHeading(String heading) {
        this.heading = heading;
    }

    /**
     * @return The addressid
     */
    public String getAddressid() {
        return addressid;
    }

    /**
     * @param addressid The addressid
     */
    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    /**
     * @return The address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address The address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return The dtcCount
     */
    public String getDtcCount() {
        return dtcCount;
    }

    public void setDtcCount(String dtcCount) {
        this.dtcCount = dtcCount;
    }

    public String getDtcDistance() {
        return dtcDistance;
    }

    public void setDtcDistance(String dtcDistance) {
        this.dtcDistance = dtcDistance;
    }

    public String getCoolantTemp() {
        return coolantTemp;
    }

    public void setCoolantTemp(String coolantTemp) {
        this.coolantTemp = coolantTemp;
    }

    public String getEngineRPM() {
        return engineRPM;
    }

    public void setEngineRPM(String engineRPM) {
        this.engineRPM = engineRPM;
    }

    /**
     * @return The greenDriveType
     */
    public String getGreenDriveType() {
        return greenDriveType;
    }

    /**
     * @param greenDriveType The greenDriveType
     */
    public void setGreenDriveType(String greenDriveType) {
        this.greenDriveType = greenDriveType;
    }

    /**
     * @return The greenDriveValue
     */
    public String getGreenDriveValue() {
        return greenDriveValue;
    }

    /**
     * @param greenDriveValue The greenDriveValue
     */
    public void setGreenDriveValue(String greenDriveValue) {
        this.greenDriveValue = greenDriveValue;
    }

    /**
     * @return The engineStatus
     */
    public String getEngineStatus() {
        return engineStatus;
    }

    /**
     * @param engineStatus The engineStatus
     */
    public void setEngineStatus(String engineStatus) {
        this.engineStatus = engineStatus;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return The accountid
     */
    public String getAccountid() {
        return accountid;
    }

    /**
     * @param accountid The accountid
     */
    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    /**
     * @return The deviceid
     */
    public String getDeviceid() {
        return deviceid;
    }

    /**
     * @param deviceid The deviceid
     */
    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    /**
     * @return The speedkph
     */
    public String getSpeedkph() {
        return speedkph;
    }

    /**
     * @param speedkph The speedkph
     */
    public void setSpeedkph(String speedkph) {
        this.speedkph = speedkph;
    }

    /**
     * @return The inserttime
     */
    public String getInserttime() {
        return inserttime;
    }

    /**
     * @param inserttime The inserttime
     */
    public void setInserttime(String inserttime) {
        this.inserttime = inserttime;
    }

    /**
     * @return The alarm
     */
    public Alarm getAlarm() {
        return alarm;
    }

    /**
     * @param alarm The alarm
     */
    public void setAlarm(Alarm alarm) {
        this.alarm = alarm;
    }

    /**
     * @return The geofence
     */
    public Geofence getGeofence() {
        return geofence;
    }

    /**
     * @param geofence The geofence
     */
    public void setGeofence(Geofence geofence) {
        this.geofence = geofence;
    }


    /**
     * Returns 0 because neither this object nor the nested Alarm and Geofence hold file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor's read order, and the flags argument i is ignored. Example: an event
     * with no alarm writes writeValue's null marker in that slot, the constructor's readValue
     * yields null for alarm, and the next read is geofence.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(accountid);
        parcel.writeString(deviceid);
        parcel.writeString(timestamp);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeString(altitude);
        parcel.writeString(speedkph);
        parcel.writeString(heading);
        parcel.writeString(addressid);
        parcel.writeString(address);
        // writeValue records null with its own tag, so these six fields may be null without the
        // explicit flag bytes Alarm uses.
        parcel.writeValue(dtcCount);
        parcel.writeValue(dtcDistance);
        parcel.writeValue(coolantTemp);
        parcel.writeValue(engineRPM);
        parcel.writeValue(greenDriveType);
        parcel.writeValue(greenDriveValue);
        parcel.writeString(engineStatus);
        parcel.writeString(status);
        parcel.writeString(inserttime);
        parcel.writeValue(alarm);
        parcel.writeValue(geofence);
    }
}
