/*
 * Immutable holder that ShowAllSavedLocations fills from one cursor row, taking its fields in the
 * query's column order: id, name, latitude, longitude, time. The list's empty-state placeholder
 * reuses it with id 0 and empty strings.
 */
package com.dalrerel.freenearbyparking.placesaround.gpsroutehistory.govehiclepark;

/**
 * One saved location: a row of AllFav_Locations.
 */
public class HistoryDetailList {
    /**
     * The row's AUTOINCREMENT id, which SQLite starts at 1, so the placeholder's 0 never matches a
     * stored row.
     */
    private final int valueId;
    private final String strPlacename;
    /**
     * Coordinates stay as the stored text, e.g. "12.5" and "77.1", and are not parsed here.
     */
    private final String strLatitude;
    private final String strLongitude;
    private final String strDate;

    public HistoryDetailList(int valueId, String strPlacename, String strLatitude, String strLongitude, String strDate) {
        this.valueId = valueId;
        this.strPlacename = strPlacename;
        this.strLatitude = strLatitude;
        this.strLongitude = strLongitude;
        this.strDate = strDate;
    }

    public int getValueId() {
        return valueId;
    }

    public String getStrPlacename() {
        return strPlacename;
    }

    public String getStrLatitude() {
        return strLatitude;
    }

    public String getStrLongitude() {
        return strLongitude;
    }

    public String getStrDate() {
        return strDate;
    }
}
