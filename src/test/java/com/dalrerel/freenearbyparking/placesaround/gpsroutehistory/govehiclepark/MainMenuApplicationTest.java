/*
 * Checks that the package's launch intent resolves to MainMenuApplication and that each menu
 * button starts the expected activity. The started intents are read from Robolectric's shadow of
 * the menu activity.
 */
package com.dalrerel.freenearbyparking.placesaround.gpsroutehistory.govehiclepark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuApplicationTest {

    @Test
    public void launcherReachesPlacesAndSavedLocations() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainMenuApplication.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start and resume, so the buttons exist before they are clicked.
        Activity menu = Robolectric.buildActivity(MainMenuApplication.class, launch).setup().get();

        menu.findViewById(R.id.btn_nearby_places).performClick();
        // getNextStartedActivity removes the intent it returns, so the second assertion sees only
        // the intent from the second click.
        assertEquals(MosetUserablePlaces.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btn_saved_locations).performClick();
        assertEquals(ShowAllSavedLocations.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
