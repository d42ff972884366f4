/*
 * Holds one decoded notification entry: Gson fills the integer type and the NotificationAlarm
 * value from the JSON keys named in each field's SerializedName annotation.
 */
package com.weldazo.fleet.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationResAll {

    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("value")
    @Expose
    private NotificationAlarm value;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public NotificationAlarm getValue() {
        return value;
    }

    public void setValue(NotificationAlarm value) {
        this.value = value;
    }

}
