/*
 * Seeds the NewApp database directly, then checks ShowAllSavedLocations and the row actions of
 * HistoryLocationsAdapter: the placeholder row, sharing, the map dialog's three buttons, and
 * deletion. Each check builds a fresh activity with open, so it sees the current table. Every
 * action is tapped through tap, which presses one button of the confirming dialog and drains the
 * main looper before the result is read.
 */
package com.dalrerel.freenearbyparking.placesaround.gpsroutehistory.govehiclepark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowAllSavedLocationsTest {

    private static void saveTwoLocations() {
        // Uses the same database name and application context as the activity, and the same schema
        // its SELECT expects, so the activity reads these rows.
        SQLiteDatabase database = RuntimeEnvironment.getApplication().openOrCreateDatabase("NewApp", Context.MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS AllFav_Locations(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "StrPlaceName VARCHAR,StrLatitude VARCHAR,StrLongitude VARCHAR,StrTime VARCHAR)");
        // AUTOINCREMENT gives Home id 1 and Office id 2, and they appear as rows 0 and 1 of the
        // list.
        String[][] rows = {{"Home", "12.5", "77.1", "2026-12-01"}, {"Office", "51.5", "-0.12", "2026-12-02"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("StrPlaceName", row[0]);
            values.put("StrLatitude", row[1]);
            values.put("StrLongitude", row[2]);
            values.put("StrTime", row[3]);
            database.insert("AllFav_Locations", null, values);
        }
        database.close();
    }

    private static ShowAllSavedLocations open(Intent intent) {
        ShowAllSavedLocations activity = Robolectric.buildActivity(ShowAllSavedLocations.class, intent).setup().get();
        // Runs the queued main-thread work so the list has laid out its rows before getChildAt is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ListView list(ShowAllSavedLocations activity) {
        return activity.findViewById(R.id.list_saved_locations);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps an action of a row, then the confirming dialog's button. */
    private static AlertDialog tap(View row, int action, int button) {
        row.findViewById(action).performClick();
        // The cast requires the adapter's dialogs to be the support library's AlertDialog, not
        // android.app's.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Lets the button's queued work finish (starting an intent, showing a toast or writing
        // preferences) before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void listsEverySavedLocationOrPlaceholder() {
        // No table exists yet, so the activity takes its SQLiteException path and shows only the
        // placeholder.
        ListView empty = list(open(null));
        assertEquals(1, empty.getChildCount());
        assertEquals("No Locations Saved", text(empty.getChildAt(0), R.id.tv_placename));
        // The placeholder hides its delete action, so id 0 is never offered for deletion.
        assertEquals(View.GONE, empty.getChildAt(0).findViewById(R.id.textViewdel).getVisibility());

        saveTwoLocations();
        // A new activity rereads the table now holding two rows.
        ListView saved = list(open(null));
        assertEquals(2, saved.getChildCount());
        assertEquals("Office", text(saved.getChildAt(1), R.id.tv_placename));
        assertEquals("2026-12-02", text(saved.getChildAt(1), R.id.tv_date_place));
        // Real rows show the share action.
        assertEquals(View.VISIBLE, saved.getChildAt(1).findViewById(R.id.textViewshare_p).getVisibility());
    }

    @Test
    public void shareOffersLocationLinkWithName() {
        saveTwoLocations();
        ShowAllSavedLocations activity = open(null);
        // Row 0 is Home, whose stored 12.5 and 77.1 must appear unchanged in the shared link.
        tap(list(activity).getChildAt(0), R.id.textViewshare_p, DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://maps.google.com/maps?q=loc:12.5,77.1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Home", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void mapOpensUrlOrStreetViewOrCloses() {
        saveTwoLocations();
        ShowAllSavedLocations activity = open(null);
        View row = list(activity).getChildAt(1);
        // The positive button opens a maps URL that carries the coordinates, the name in
        // parentheses, and fixed iwloc and hl parameters. The dialog's message is the place name.
        AlertDialog dialog = tap(row, R.id.textViewviewmap, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Office", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("http://maps.google.com/maps?q=51.5,-0.12(Office)&iwloc=A&hl=es", map.getData().toString());

        // The neutral button only closes the dialog and starts nothing.
        tap(row, R.id.textViewviewmap, DialogInterface.BUTTON_NEUTRAL);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The negative button stores the two flags and starts the street view screen.
        tap(row, R.id.textViewviewmap, DialogInterface.BUTTON_NEGATIVE);
        SharedPreferences preferences = activity.getSharedPreferences("PrefsStore", Context.MODE_PRIVATE);
        assertEquals(true, preferences.getBoolean("ShowOnMappos", false));
        assertEquals(true, preferences.getBoolean("OnBack", false));
        Intent streetView = shadowOf(activity).getNextStartedActivity();
        // Building the street view screen from that intent checks the coordinates it reads back
        // from PrefsStore.
        StreetViewPanoramaNavigationDemoActivity panorama = Robolectric
                .buildActivity(StreetViewPanoramaNavigationDemoActivity.class, streetView).setup().get();
        // The content view's first child is the panorama view set by setContentView.
        TextView content = (TextView) ((ViewGroup) panorama.findViewById(android.R.id.content)).getChildAt(0);
        // The text proves the row's 51.5 and -0.12 were stored under LatView and LngView and read
        // back.
        assertEquals("Street view at 51.5,-0.12", content.getText().toString());
    }

    @Test
    public void deleteRemovesRowOnlyOnYes() {
        saveTwoLocations();
        ShowAllSavedLocations activity = open(null);
        View row = list(activity).getChildAt(0);
        // Neutral cancels: nothing is started, and a fresh activity still lists both rows.
        tap(row, R.id.textViewdel, DialogInterface.BUTTON_NEUTRAL);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, list(open(null)).getChildCount());

        // Yes deletes row 0 (Home), shows a toast, and starts an intent.
        tap(row, R.id.textViewdel, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // The screen is rebuilt from the intent that the delete started, so the reload path itself
        // is tested; only Office remains.
        ListView reloaded = list(open(shadowOf(activity).getNextStartedActivity()));
        assertEquals(1, reloaded.getChildCount());
        assertEquals("Office", text(reloaded.getChildAt(0), R.id.tv_placename));
    }
}
