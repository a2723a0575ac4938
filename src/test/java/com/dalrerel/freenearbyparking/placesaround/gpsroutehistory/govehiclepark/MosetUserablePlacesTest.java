/*
 * Drives MosetUserablePlaces under Robolectric with a chosen network state and a chosen provider
 * fix. The tests cover the maps searches started by the place buttons, the offline dialog and its
 * two outcomes, the banners' visibility, and the back key. Each test builds its own activity
 * through open, which must configure the shadows before onCreate runs.
 */
package com.dalrerel.freenearbyparking.placesaround.gpsroutehistory.govehiclepark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MosetUserablePlacesTest {

    /** Builds the places screen with the given active network (null for none) and position. */
    private MosetUserablePlaces open(NetworkInfo network, String provider, double lat, double lng) {
        // buildActivity does not call onCreate yet, so the network and location set below are in
        // place when setup runs it.
        ActivityController<MosetUserablePlaces> controller = Robolectric.buildActivity(MosetUserablePlaces.class);
        MosetUserablePlaces activity = controller.get();
        // A null network means there is no active network, which the activity treats as offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        if (provider != null) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            // simulateLocation makes this the provider's last known fix; when provider is null, no
            // fix is set for either provider.
            shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        }
        // setup runs create, start and resume with the shadows already set.
        return controller.setup().get();
    }

    private static NetworkInfo network(NetworkInfo.DetailedState state) {
        // Only a CONNECTED detailed state gets State.CONNECTED; any other state is reported as
        // CONNECTING, still available, on Wi-Fi.
        return ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true,
                state == NetworkInfo.DetailedState.CONNECTED ? NetworkInfo.State.CONNECTED : NetworkInfo.State.CONNECTING);
    }

    @Test
    public void placeButtonsOpenMapsSearchAtPosition() {
        // With the GPS fix 51.5, -0.12, the bank button must produce "geo:51.5,-0.12?q=bank"; the
        // coordinates appear as Double's text form.
        MosetUserablePlaces activity = open(network(NetworkInfo.DetailedState.CONNECTED), LocationManager.GPS_PROVIDER, 51.5, -0.12);
        int[] ids = {R.id.img_bank, R.id.img_atm, R.id.img_train, R.id.img_embassy};
        String[] places = {"bank", "atm", "train station", "embassy"};
        // Each getNextStartedActivity call removes one intent, so every click is checked against
        // its own search term.
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("com.google.android.apps.maps", intent.getPackage());
            assertEquals("geo:51.5,-0.12?q=" + places[i], intent.getData().toString());
        }
    }

    @Test
    public void positionFallsBackToNetworkProvider() {
        // Only the network provider has a fix here, so the search position must come from it when
        // GPS has none.
        MosetUserablePlaces activity = open(network(NetworkInfo.DetailedState.CONNECTED), LocationManager.NETWORK_PROVIDER, 12.5, 77.1);
        activity.findViewById(R.id.img_zoo).performClick();
        assertEquals("geo:12.5,77.1?q=zoo", shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void offlineTapOffersSettingsOrWaitsThreeSeconds() {
        // No network and no fix: any place tap must raise the offline dialog instead of a search.
        MosetUserablePlaces activity = open(null, null, 0, 0);
        activity.findViewById(R.id.img_bank).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Internet Disable", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper tasks queued by the button, so the settings intent has been started
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The positive button must open this exact Wi-Fi settings component.
        assertEquals("com.android.settings.wifi.WifiSettings", settings.getComponent().getClassName());

        // A second tap raises a new dialog, and its negative button is pressed instead.
        activity.findViewById(R.id.img_bank).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The message must match the activity's text exactly, spelling included.
        assertEquals("Lodaing....", shadowOf((ProgressDialog) loading).getMessage().toString());
        assertTrue(loading.isShowing());
        // Advancing the paused clock by 3 seconds lets the delayed dismissal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(loading.isShowing());
        // After the wait nothing has been started, so no search follows the negative button.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void connectingNetworkKeepsBannersButNoneHidesThem() {
        // A connecting network counts as online for the banners: adView_b and adView_d stay
        // visible.
        MosetUserablePlaces connecting = open(network(NetworkInfo.DetailedState.CONNECTING), null, 0, 0);
        assertEquals(View.VISIBLE, connecting.findViewById(R.id.adView_b).getVisibility());
        assertEquals(View.VISIBLE, connecting.findViewById(R.id.adView_d).getVisibility());
        // With no network at all, the three banners b, c and d are set to GONE.
        MosetUserablePlaces offline = open(null, null, 0, 0);
        assertEquals(View.GONE, offline.findViewById(R.id.adView_b).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.adView_c).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.adView_d).getVisibility());
    }

    @Test
    public void backStartsMainMenuAndFinishes() {
        MosetUserablePlaces activity = open(network(NetworkInfo.DetailedState.CONNECTED), null, 0, 0);
        // Back must start the main menu and also finish this screen, so the places screen does not
        // stay under the menu.
        activity.onBackPressed();
        assertEquals(MainMenuApplication.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
