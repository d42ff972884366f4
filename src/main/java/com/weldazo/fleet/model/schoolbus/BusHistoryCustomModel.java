/*
 * Holds a heading, subheading and time string plus the showLine and isGreenDot flags for one
 * entry. It has only the full constructor, with no no-argument constructor, JSON annotations or
 * Parcel support.
 */
package com.weldazo.fleet.model.schoolbus;

public class BusHistoryCustomModel {

    private String heading;
    private String subHeading;
    private String time;
    private boolean showLine;
    private boolean isGreenDot;

    /**
     * Stores each argument as given; null strings are not checked and reach the getters unchanged.
     */
    public BusHistoryCustomModel(String heading, String subHeading, String time, boolean showLine, boolean isGreenDot) {
        this.heading = heading;
        this.subHeading = subHeading;
        this.time = time;
        this.showLine = showLine;
        this.isGreenDot = isGreenDot;
    }

    public String getHeading() {
        return heading;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public String getTime() {
        return time;
    }

    public boolean isGreenDot() {
        return isGreenDot;
    }

    public boolean isShowLine() {
        return showLine;
    }

    /**
     * Writes the isGreenDot field that isGreenDot() reads.
     */
    public void setGreenDot(boolean greenDot) {
        isGreenDot = greenDot;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
