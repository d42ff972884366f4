/*
 * Holds one title/value row plus three int settings for a dealer list, with no logic beyond plain
 * accessors and three constructors.
 */
package com.weldazo.fleet.model;

public class DealerListInfo {

    /**
     * Package-private fields, so code in the same package can read or change them without the
     * accessors.
     */
    String title = null;
    String value = null;
    int image;
    int typeMobnoOrEmail;
    int callTo;

    public DealerListInfo(String title, String value, int image, int typeMobnoOrEmail, int callTo) {
        this.title = title;
        this.value = value;
        this.image = image;
        this.typeMobnoOrEmail = typeMobnoOrEmail;
        this.callTo = callTo;
    }

    public int getCallTo() {
        return callTo;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeMobnoOrEmail() {
        return typeMobnoOrEmail;
    }

    public String getValue() {
        return value;
    }

    public void setCallTo(int callTo) {
        this.callTo = callTo;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeMobnoOrEmail(int typeMobnoOrEmail) {
        this.typeMobnoOrEmail = typeMobnoOrEmail;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Sets only the two strings; image, typeMobnoOrEmail and callTo stay at 0.
     */
    public DealerListInfo(String title, String value) {
        this.title = title;
        this.value = value;
    }

    /**
     * Leaves every field at its default: null strings and zero ints.
     */
    public DealerListInfo() {
    }
}
