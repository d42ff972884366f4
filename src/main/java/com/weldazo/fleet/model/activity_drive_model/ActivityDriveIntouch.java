/*
 * Holds one drive or trip record that Gson fills from JSON and that Android components pass to
 * each other as a Parcelable. Gson sets each field from the key named in its @SerializedName. The
 * Parcel constructor and writeToParcel copy all twenty-three fields by position: twenty strings,
 * then three ints. A Parcel stores values without names, so the read order in the constructor must
 * stay identical to the write order in writeToParcel. A field added to one must be added to the
 * other at the same place.
 */
package com.weldazo.fleet.model.activity_drive_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The only declared constructor takes a Parcel, so Gson creates instances without running any
 * constructor, and fields whose keys are absent keep Java defaults: null for the strings and 0 for
 * the counts.
 */
public class ActivityDriveIntouch implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("tripid")
    @Expose
    private String tripid;
    @SerializedName("accountid")
    @Expose
    private String accountid;
    @SerializedName("deviceid")
    @Expose
    private String deviceid;
    @SerializedName("startLat")
    @Expose
    private String startlat;
    @SerializedName("startLon")
    @Expose
    private String startlon;
    @SerializedName("startAddress")
    @Expose
    private String startaddress;
    @SerializedName("startTimestamp")
    @Expose
    private String starttimestamp;
    @SerializedName("movementTime")
    @Expose
    private String movementtime;
    @SerializedName("idleTime")
    @Expose
    private String idletime;
    /**
     * The key here is lower-case endlat while its partner is endLon; Gson matches names
     * case-sensitively, so only a key spelled exactly endlat fills this field.
     */
    @SerializedName("endlat")
    @Expose
    private String endlat;
    @SerializedName("endLon")
    @Expose
    private String endlon;
    @SerializedName("endAddress")
    @Expose
    private String endaddress;
    @SerializedName("endTimestamp")
    @Expose
    private String endtimestamp;
    @SerializedName("maxSpeed")
    @Expose
    private String maxspeed;
    /**
     * The key is spelled maxspeedTimestamp with a lower-case s, unlike maxSpeed, and must match
     * that spelling to be filled.
     */
    @SerializedName("maxspeedTimestamp")
    @Expose
    private String maxspeedTimestamp;
    @SerializedName("avgSpeed")
    @Expose
    private String avgspeed;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("drivestatus")
    @Expose
    private String drivestatus;
    @SerializedName("haCount")
    @Expose
    private int haCount;
    @SerializedName("hbCount")
    @Expose
    private int hbCount;
    @SerializedName("hcCount")
    @Expose
    private int hcCount;


    /**
     * Reads the fields in exactly the order writeToParcel wrote them; readString gives back null
     * where a null string was written, so nulls survive the round trip.
     */
    protected ActivityDriveIntouch(Parcel in) {
        id = in.readString();
        tripid = in.readString();
        accountid = in.readString();
        deviceid = in.readString();
        startlat = in.readString();
        startlon = in.readString();
        startaddress = in.readString();
        starttimestamp = in.readString();
        movementtime = in.readString();
        idletime = in.readString();
        endlat = in.readString();
        endlon = in.readString();
        endaddress = in.readString();
        endtimestamp = in.readString();
        maxspeed = in.readString();
        maxspeedTimestamp = in.readString();
        avgspeed = in.readString();
        duration = in.readString();
        distance = in.readString();
        drivestatus = in.readString();
        // The ints come after all twenty strings; reading them earlier would shift every later
        // read and corrupt the object.
        haCount = in.readInt();
        hbCount = in.readInt();
        hcCount = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel and to allocate typed arrays,
     * for example when DriveResponseIntouch reads its list back with this class's loader.
     */
    public static final Creator<ActivityDriveIntouch> CREATOR = new Creator<ActivityDriveIntouch>() {
        @Override
        public ActivityDriveIntouch createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes exactly the values writeToParcel
            // produced for one object.
            return new ActivityDriveIntouch(in);
        }

        @Override
        public ActivityDriveIntouch[] newArray(int size) {
            return new ActivityDriveIntouch[size];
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
     * @return The tripid
     */
    public String getTripid() {
        return tripid;
    }

    /**
     * @param tripid The tripid
     */
    public void setTripid(String tripid) {
        this.tripid = tripid;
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
     * @return The startlat
     */
    public String getStartlat() {
        return startlat;
    }

    /**
     * @param startlat The startlat
     */
    public void setStartlat(String startlat) {
        this.startlat = startlat;
    }

    /**
     * @return The startlon
     */
    public String getStartlon() {
        return startlon;
    }

    /**
     * @param startlon The startlon
     */
    public void setStartlon(String startlon) {
        this.startlon = startlon;
    }

    /**
     * @return The startaddress
     */
    public String getStartaddress() {
        return startaddress;
    }

    /**
     * @param startaddress The startaddress
     */
    public void setStartaddress(String startaddress) {
        this.startaddress = startaddress;
    }

    /**
     * @return The starttimestamp
     */
    public String getStarttimestamp() {
        return starttimestamp;
    }

    /**
     * @param starttimestamp The starttimestamp
     */
    public void setStarttimestamp(String starttimestamp) {
        this.starttimestamp = starttimestamp;
    }

    /**
     * @return The movementtime
     */
    public String getMovementtime() {
        return movementtime;
    }

    /**
     * @param movementtime The movementtime
     */
    public void setMovementtime(String movementtime) {
        this.movementtime = movementtime;
    }

    /**
     * @return The idletime
     */
    public String getIdletime() {
        return idletime;
    }

    /**
     * @param idletime The idletime
     */
    public void setIdletime(String idletime) {
        this.idletime = idletime;
    }

    /**
     * @return The endlat
     */
    public String getEndlat() {
        return endlat;
    }

    /**
     * @param endlat The endlat
     */
    public void setEndlat(String endlat) {
        this.endlat = endlat;
    }

    /**
     * @return The endlon
     */
    public String getEndlon() {
        return endlon;
    }

    /**
     * @param endlon The endlon
     */
    public void setEndlon(String endlon) {
        this.endlon = endlon;
    }

    /**
     * @return The endaddress
     */
    public String getEndaddress() {
        return endaddress;
    }

    /**
     * @param endaddress The endaddress
     */
    public void setEndaddress(String endaddress) {
        this.endaddress = endaddress;
    }

    /**
     * @return The endtimestamp
     */
    public String getEndtimestamp() {
        return endtimestamp;
    }

    /**
     * @param endtimestamp The endtimestamp
     */
    public void setEndtimestamp(String endtimestamp) {
        this.endtimestamp = endtimestamp;
    }


    /**
     * @return The maxspeed
     */
    public String getMaxspeed() {
        return maxspeed;
    }

    /**
     * @param maxspeed The maxspeed
     */
    public void setMaxspeed(String maxspeed) {
        this.maxspeed = maxspeed;
    }

    /**
     * @return The maxspeedTimestamp
     */
    public String getMaxspeedTimestamp() {
        return maxspeedTimestamp;
    }

    /**
     * @param maxspeedTimestamp The maxspeedTimestamp
     */
    public void setMaxspeedTimestamp(String maxspeedTimestamp) {
        this.maxspeedTimestamp = maxspeedTimestamp;
    }

    /**
     * @return The avgspeed
     */
    public String getAvgspeed() {
        return avgspeed;
    }

    /**
     * @param avgspeed The avgspeed
     */
    public void setAvgspeed(String avgspeed) {
        this.avgspeed = avgspeed;
    }

    /**
     * @return The duration
     */
    public String getDuration() {
        return duration;
    }

    /**
     * @param duration The duration
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * @return The distance
     */
    public String getDistance() {
        return distance;
    }

    /**
     * @param distance The distance
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * @return The drivestatus
     */
    public String getDrivestatus() {
        return drivestatus;
    }

    /**
     * @param drivestatus The drivestatus
     */
    public void setDrivestatus(String drivestatus) {
        this.drivestatus = drivestatus;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order as the Parcel constructor reads, and the flags argument i is not
     * used. Example: a trip with haCount 2, hbCount 0 and hcCount 1 ends its parcel with the ints
     * 2, 0, 1 after the twenty strings.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(id);
        parcel.writeString(tripid);
        parcel.writeString(accountid);
        parcel.writeString(deviceid);
        parcel.writeString(startlat);
        parcel.writeString(startlon);
        parcel.writeString(startaddress);
        parcel.writeString(starttimestamp);
        parcel.writeString(movementtime);
        parcel.writeString(idletime);
        parcel.writeString(endlat);
        parcel.writeString(endlon);
        parcel.writeString(endaddress);
        parcel.writeString(endtimestamp);
        parcel.writeString(maxspeed);
        parcel.writeString(maxspeedTimestamp);
        parcel.writeString(avgspeed);
        parcel.writeString(duration);
        parcel.writeString(distance);
        parcel.writeString(drivestatus);
        // writeInt stores the primitive directly, so the counts need no null marker, unlike the
        // nullable Integers in Alarm and Geofence.
        parcel.writeInt(haCount);
        parcel.writeInt(hbCount);
        parcel.writeInt(hcCount);
    }

    public int getHaCount() {
        return haCount;
    }

    public int getHbCount() {
        return hbCount;
    }

    public int getHcCount() {
        return hcCount;
    }
    /**
     * The count setters assign without checks, so a negative value is stored and parcelled as
     * given.
     */
    public void setHaCount(int ha_count) {
        this.haCount = ha_count;
    }

    public void setHbCount(int hb) {
        this.hbCount = hb;
    }

    public void setHcCount(int hc) {
        this.hcCount = hc;
    }
}
