/*
 * Plain holder, with no JSON annotations, for url and durl strings alongside an int app version
 * and a long timestamp; every field starts null or zero until set.
 */
package com.weldazo.fleet.model.appurl;

public class UrlPrefModel {
    private String url;
    private String durl;
    private int appVer;
    private long timeStamp;

    public UrlPrefModel() {
    }

    public int getAppVer() {
        return appVer;
    }

    public void setAppVer(int appVer) {
        this.appVer = appVer;
    }

    public String getDurl() {
        return durl;
    }

    public void setDurl(String durl) {
        this.durl = durl;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
