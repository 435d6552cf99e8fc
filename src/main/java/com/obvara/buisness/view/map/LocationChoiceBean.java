/*
 * Plain holder for one place on the map: a display name and address, its area split into province,
 * city and district, its coordinates and a checked flag that the list adapter turns into a tick.
 * No field is validated or defaulted, so the strings may be null and the coordinates stay 0.0
 * until set.
 */
package com.obvara.buisness.view.map;

/**
 * A place to choose on the map; checked marks the chosen one.
 */
public class LocationChoiceBean {
    private String name;
    private String address;
    private String province;
    private String city;
    private String district;
    private double latitude;
    private double longitude;
    /**
     * Kept on each item. Nothing here clears the other items, so keeping a single choice is up to
     * whoever updates the list.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
