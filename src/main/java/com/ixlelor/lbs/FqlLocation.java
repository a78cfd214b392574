package com.ixlelor.lbs;

public class FqlLocation {
    private final double latitude;
    private final double longitude;
    private final String address;

    public FqlLocation(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address == null ? "" : address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "FqlLocation{latitude=" + latitude + ", longitude=" + longitude + ", address='" + address + "'}";
    }
}
