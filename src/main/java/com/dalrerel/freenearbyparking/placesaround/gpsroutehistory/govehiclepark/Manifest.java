/*
 * Holds the full name of the app's maps receive permission as a constant.
 */
package com.dalrerel.freenearbyparking.placesaround.gpsroutehistory.govehiclepark;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.dalrerel.freenearbyparking.placesaround.gpsroutehistory.govehiclepark.permission.MAPS_RECEIVE";
    }
}
