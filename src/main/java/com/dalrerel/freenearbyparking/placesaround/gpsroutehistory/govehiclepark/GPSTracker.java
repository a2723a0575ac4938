/*
 * Reads a position once, when the object is built, and keeps it; the getters never query the
 * providers again, so a newer position needs a new instance.
 */
package com.dalrerel.freenearbyparking.placesaround.gpsroutehistory.govehiclepark;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, read once from the GPS provider, else from the network
 * provider. Both coordinates stay 0 when neither knows a position or location is not permitted.
 */
public class GPSTracker {
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Last known fixes are only cached ones and no update is requested, so a device that
            // never had a fix from either provider yields null from both calls.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
