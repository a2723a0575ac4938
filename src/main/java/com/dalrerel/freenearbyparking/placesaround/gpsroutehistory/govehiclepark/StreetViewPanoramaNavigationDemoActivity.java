/*
 * Reads two coordinates that another screen stored as strings in PrefsStore, makes a full-screen
 * panorama view the whole content, and moves the panorama there once its callback arrives. The
 * position is captured in a final local so the callback can still use it after onCreate returns.
 */
package com.dalrerel.freenearbyparking.placesaround.gpsroutehistory.govehiclepark;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.LatLng;

/**
 * Shows the street view panorama at the position that the saved-locations list stored in
 * PrefsStore under LatView and LngView.
 */
public class StreetViewPanoramaNavigationDemoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("PrefsStore", MODE_PRIVATE);
        // Missing keys fall back to "0", so with nothing stored the panorama is placed at
        // LatLng(0, 0); stored "51.5" and "-0.12" become 51.5 and -0.12.
        final LatLng position = new LatLng(Double.parseDouble(preferences.getString("LatView", "0")),
                Double.parseDouble(preferences.getString("LngView", "0")));
        StreetViewPanoramaView panoramaView = new StreetViewPanoramaView(this);
        setContentView(panoramaView);
        panoramaView.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {
            @Override
            public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
                panorama.setPosition(position);
            }
        });
    }
}
