/*
 * Inflates the menu layout and wires its two buttons, each starting a separate activity on top of
 * this one without finishing it, so the back key returns to the menu.
 */
package com.dalrerel.freenearbyparking.placesaround.gpsroutehistory.govehiclepark;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The main menu and the app's start: opens the places screen or the saved locations.
 */
public class MainMenuApplication extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu_application);
        // findViewById gives null when the inflated layout lacks this id, and the chained
        // setOnClickListener call would then throw, so both ids must exist in
        // activity_main_menu_application.
        findViewById(R.id.btn_nearby_places).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainMenuApplication.this, MosetUserablePlaces.class));
            }
        });
        findViewById(R.id.btn_saved_locations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainMenuApplication.this, ShowAllSavedLocations.class));
            }
        });
    }
}
