package com.weldazo.fleet.model;

/**
 * One row of the car-care lists (CarCareAdapter, CarHealthAdapter): a title, its value text and the
 * drawable resource shown in the row's round icon.
 */
public class CarCare {

    private String title;
    private String value;
    private int image;

    public CarCare(String title, String value, int image) {
        this.title = title;
        this.value = value;
        this.image = image;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
