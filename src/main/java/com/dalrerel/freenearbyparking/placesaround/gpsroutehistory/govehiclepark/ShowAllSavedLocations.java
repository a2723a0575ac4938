/*
 * Reads every row of AllFav_Locations from the private NewApp database into HistoryDetailList
 * objects, closes the database, then hands the list to HistoryLocationsAdapter, which draws and
 * handles the rows. All of this runs on each onCreate, so a fresh start of the screen rereads the
 * table.
 */
package com.dalrerel.freenearbyparking.placesaround.gpsroutehistory.govehiclepark;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists every saved location of table AllFav_Locations, or one "No Locations Saved" row when
 * there is none.
 */
public class ShowAllSavedLocations extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_saved_locations);
        ArrayList<HistoryDetailList> historyDetailLists = new ArrayList<>();
        // Opening creates an empty NewApp file when none exists, so a first run reaches the query
        // with no table and lands in the catch below.
        SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("NewApp", MODE_PRIVATE, null);
        // Indexes 0 to 4 below follow this SELECT's column order, so the two must change together;
        // the cursor closes before the finally closes the database.
        try (Cursor cursor = sqLiteDatabase.rawQuery("SELECT id, StrPlaceName, StrLatitude, StrLongitude, StrTime FROM AllFav_Locations", null)) {
            while (cursor.moveToNext()) {
                historyDetailLists.add(new HistoryDetailList(cursor.getInt(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4)));
            }
        } catch (SQLiteException e) {
            // No table yet: nothing was ever saved.
        } finally {
            sqLiteDatabase.close();
        }
        // Guarantees at least one row, so an empty table or a missing table still shows the
        // placeholder with id 0.
        if (historyDetailLists.isEmpty()) {
            historyDetailLists.add(new HistoryDetailList(0, "No Locations Saved", "", "", ""));
        }
        ListView listView = findViewById(R.id.list_saved_locations);
        listView.setAdapter(new HistoryLocationsAdapter(historyDetailLists, this));
    }
}
