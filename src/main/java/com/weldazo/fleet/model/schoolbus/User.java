/*
 * Describes one decoded record with ids, route details, a name, timestamps held as Long, a status
 * and a nested Location, and makes it Parcelable; LiveChild's user list writes each element
 * through this code. writeToParcel writes twelve fields in a fixed order: id, actualStartTime,
 * boardPoint, plannedETA, routeStatus, location, name, statusTime, routeType, route, entityId and
 * status. The Parcel constructor, reached through CREATOR, reads them in exactly that order, so
 * adding, removing or reordering a field needs the same change in both methods.
 */
package com.weldazo.fleet.model.schoolbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("actualStartTime")
    @Expose
    private Integer actualStartTime;
    @SerializedName("boardPoint")
    @Expose
    private Integer boardPoint;
    @SerializedName("plannedETA")
    @Expose
    private Long plannedETA;
    @SerializedName("routeStatus")
    @Expose
    private Integer routeStatus;
    /**
     * Defaults to null; the parcel code handles null through writeValue rather than a marker byte.
     */
    @SerializedName("location")
    @Expose
    private Location location = null;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("statusTime")
    @Expose
    private Long statusTime;
    @SerializedName("routeType")
    @Expose
    private Integer routeType;
    @SerializedName("route")
    @Expose
    private String route;
    @SerializedName("entityId")
    @Expose
    private Integer entityId;
    @SerializedName("status")
    @Expose
    private Integer status;


    /**
     * Nine of the twelve fields use a presence byte before their value; the two Strings and the
     * Location do not. For id=7, actualStartTime=null, boardPoint=3 the Parcel starts byte 1, int
     * 7, byte 0, byte 1, int 3, and this constructor reads those back as 7, null and 3.
     */
    protected User(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            actualStartTime = null;
        } else {
            actualStartTime = in.readInt();
        }
        if (in.readByte() == 0) {
            boardPoint = null;
        } else {
            boardPoint = in.readInt();
        }
        // plannedETA is a Long, so it is read with readLong to match writeLong; reading it as an
        // int would shift every later field.
        if (in.readByte() == 0) {
            plannedETA = null;
        } else {
            plannedETA = in.readLong();
        }
        if (in.readByte() == 0) {
            routeStatus = null;
        } else {
            routeStatus = in.readInt();
        }
        // readValue reads the type tag that writeValue put down, returns null for a null Location,
        // and otherwise uses the Location class loader to find Location.CREATOR.
        location = (Location) in.readValue(Location.class.getClassLoader());
        name = in.readString();
        if (in.readByte() == 0) {
            statusTime = null;
        } else {
            statusTime = in.readLong();
        }
        if (in.readByte() == 0) {
            routeType = null;
        } else {
            routeType = in.readInt();
        }
        route = in.readString();
        if (in.readByte() == 0) {
            entityId = null;
        } else {
            entityId = in.readInt();
        }
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
    }


    /**
     * Android finds this static CREATOR by name to rebuild single User objects and arrays of them.
     */
    public final static Parcelable.Creator<User> CREATOR = new Creator<User>() {


        @SuppressWarnings({
                "unchecked"
        })
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        public User[] newArray(int size) {
            return (new User[size]);
        }

    };
    public Integer getActualStartTime() {
        return actualStartTime;
    }

    public Integer getBoardPoint() {
        return boardPoint;
    }

    public Integer getEntityId() {
        return entityId;
    }

    public Integer getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public Long getPlannedETA() {
        return plannedETA;
    }

    public String getRoute() {
        return route;
    }

    public Integer getRouteStatus() {
        return routeStatus;
    }

    public Integer getRouteType() {
        return routeType;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getStatusTime() {
        return statusTime;
    }

    public void setActualStartTime(Integer actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public void setBoardPoint(Integer boardPoint) {
        this.boardPoint = boardPoint;
    }

    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlannedETA(Long plannedETA) {
        this.plannedETA = plannedETA;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setRouteStatus(Integer routeStatus) {
        this.routeStatus = routeStatus;
    }

    public void setRouteType(Integer routeType) {
        this.routeType = routeType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusTime(Long statusTime) {
        this.statusTime = statusTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor: each nullable number gets byte 0 alone or
     * byte 1 plus its value, which also avoids unboxing a null into writeInt or writeLong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(id);
        }
        if (actualStartTime == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(actualStartTime);
        }
        if (boardPoint == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(boardPoint);
        }
        if (plannedETA == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(plannedETA);
        }
        if (routeStatus == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(routeStatus);
        }
        // writeValue writes a type tag and then, for a non-null Location, its class name and its
        // own writeToParcel output, so Location's field order is nested here.
        dest.writeValue(location);
        dest.writeString(name);
        // statusTime, like plannedETA, is a Long written with writeLong, taking eight bytes
        // instead of four.
        if (statusTime == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(statusTime);
        }
        if (routeType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(routeType);
        }
        dest.writeString(route);
        if (entityId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(entityId);
        }
        if (status == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(status);
        }
    }
}
