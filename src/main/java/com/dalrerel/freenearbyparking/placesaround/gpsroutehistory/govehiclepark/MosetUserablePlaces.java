/*
 * Presents a screen of place-category buttons and, on a tap, opens the Google Maps app searching
 * for that category around the device's current coordinates. onCreate binds every button through
 * FindByIdes, loads the three banner ads when a network is present, and prepares an interstitial
 * ad. Each button's listener stores a search term in mapStrPlaceName. It then either calls
 * goToNextLevel at once or goes through showInterstitial, which shows a loaded ad and continues
 * from the ad's onAdClosed callback. goToNextLevel builds the map intent, or shows a connectivity
 * dialog when offline, and then replaces the interstitial with a freshly loading one. Pressing
 * back returns to MainMenuApplication.
 */
package com.dalrerel.freenearbyparking.placesaround.gpsroutehistory.govehiclepark;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The activity holds one interstitial at a time in mapmInterstitialAd and one pending search term
 * in mapStrPlaceName. Both are read later by callbacks, so each listener writes the term before it
 * triggers navigation.
 */
public class MosetUserablePlaces extends AppCompatActivity {
    /**
     * Category buttons are null until FindByIdes assigns them from the layout. onCreate attaches
     * exactly one click listener to each of the fifty buttons declared in these fields.
     */
    ImageButton mapImgAirport;
    /**
     * Banner views looked up in onCreate, which either loads an ad into each one or hides all
     * three when no network is reported.
     */
    AdView mapadb, mapadc, mapadd;
    /**
     * The interstitial that showInterstitial will display. goToNextLevel swaps in a new, freshly
     * loading instance after every navigation attempt.
     */
    InterstitialAd mapmInterstitialAd;
    /**
     * The search term sent to the map query. When a tap goes through an interstitial, this value
     * is read only after the ad closes, so it holds whichever term was written last.
     */
    String mapStrPlaceName;
    ImageButton mapImgAtm, mapImgArt, mapImgBank, mapImgBar, mapImgBakery, mapImgBeauty, mapImgBicyle;
    ImageButton mapImgBook, mapImgBus, mapImgCarRepair, mapImgTrain, mapImgTravel, mapImgTaxi, mapImgUni, mapImgZoo;
    ImageButton mapImgCarWash, mapImgCasino, mapImgChruch, mapImgCourtHouse, mapImgDentist, mapImgDepartStore, mapImgShoeStore, mapImgNightClub;
    ImageButton mapImageResturant, mapImgSchool, mapImgStadium, mapImgPharmacy, mapImgPolice, mapImgPostOffice, mapImgPet, mapImgShopingMal, mapImgPark, mapImgParking, mapImgMesuem, mapImgMosque, mapImgMovie, mapImgMailDelivery, mapImgLawyer, mapImgLibrary, mapImgLaundry, mapImgJewlery, mapImgInsurance, mapImgDoctor, mapImgEmbassy, mapImgFireStation, mapImgFood, mapImgGasStation, mapImgGym, mapImgTemple;
    /**
     * Created once in onCreate. Its latitude and longitude are read anew each time goToNextLevel
     * builds a map URI, not stored in this class.
     */
    GPSTracker mapgpsTracker;
    /**
     * Set only when the user picks "Use Application" in the offline dialog.
     */
    private CountDownTimer mapcountDownTimer;
    /**
     * Total countdown in milliseconds, so the loading dialog stays up for 3000 ms, about three
     * seconds.
     */
    private final long mapstartTime = 3000;
    /**
     * Tick spacing in milliseconds. onTick does nothing, so this value has no visible effect.
     */
    private final long mapinterval = 1000;
    /**
     * Assigned by the offline dialog's negative button and dismissed by MyCountDownTimer.onFinish.
     */
    ProgressDialog mapprogressDialog;
    int add_counter = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this activity's window before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_moset_userable_places);
        // Everything after this point sits in one try block. An exception in any step skips all
        // the remaining wiring, leaving later buttons without listeners, and is only printed.
        try {
            // This must run after setContentView, because findViewById searches the inflated
            // layout. Otherwise every button would stay null and the setOnClickListener calls
            // below would throw.
            FindByIdes();
            mapgpsTracker = new GPSTracker(MosetUserablePlaces.this);
            mapadb = findViewById(R.id.adView_b);
            mapadc = findViewById(R.id.adView_c);
            mapadd = findViewById(R.id.adView_d);
            // hasActiveNetwork only checks that an active network exists, not that it is
            // connected, so banners may be requested while a link is still coming up.
            if (hasActiveNetwork()) {
                // Each banner gets its own request object built with default settings.
                AdRequest mapadRequestb = new AdRequest.Builder().build();
                AdRequest mapadRequestc = new AdRequest.Builder().build();
                AdRequest mapadRequestd = new AdRequest.Builder().build();
                mapadb.loadAd(mapadRequestb);
                mapadc.loadAd(mapadRequestc);
                mapadd.loadAd(mapadRequestd);
            } else {
                // GONE rather than INVISIBLE, so the empty banners take no room in the layout.
                mapadb.setVisibility(View.GONE);
                mapadc.setVisibility(View.GONE);
                mapadd.setVisibility(View.GONE);
            }
            // The interstitial is created and its load started whatever the network state. A
            // failed load just leaves isLoaded false, and showInterstitial then goes straight to
            // the map.
            mapmInterstitialAd = newInterstitialAd();
            loadInterstitial();
            // Listeners that call goToNextLevel directly open the map at once with no ad. Every
            // listener sets mapStrPlaceName before the call, because goToNextLevel reads the field
            // rather than taking a parameter.
            mapImgAirport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 1;
                    mapStrPlaceName = "airport";
                    goToNextLevel();
                }
            });
            // Listeners that call showInterstitial show the ad first when one is loaded, and the
            // map opens only after the ad is closed. This route is used by atm, car repair, car
            // wash, casino, department store, embassy, cinema, park, restaurant, shopping mall,
            // train station and bar.
            mapImgAtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 2;
                        mapStrPlaceName = "atm";
                        showInterstitial();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgArt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 3;
                        // The text after "q=" in the geo URI is this string exactly as written,
                        // including its capitals and spaces.
                        mapStrPlaceName = "Art Gallery";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 4;
                        mapStrPlaceName = "bank";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgBakery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 5;
                    mapStrPlaceName = "bakery";
                    goToNextLevel();
                }
            });
            mapImgBeauty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 6;
                        mapStrPlaceName = "beauty salon";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgBicyle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 7;
                        mapStrPlaceName = "bicycle store";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 8;
                        mapStrPlaceName = "book store";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgBus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 9;
                        mapStrPlaceName = "bus station";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgCarRepair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 10;
                        mapStrPlaceName = "car repair";
                        // Through showInterstitial, a tap while no ad is loaded behaves like the
                        // direct listeners.
                        showInterstitial();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgCarWash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 11;
                        mapStrPlaceName = "car wash";
                        showInterstitial();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgCasino.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 12;
                        mapStrPlaceName = "casino";
                        showInterstitial();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgChruch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 13;
                        mapStrPlaceName = "chruch";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgCourtHouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 14;
                        mapStrPlaceName = "courthouse";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgDentist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 15;
                        mapStrPlaceName = "dentist";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgDepartStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 16;
                        mapStrPlaceName = "department store";
                        showInterstitial();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgDoctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 17;
                        mapStrPlaceName = "doctor";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgEmbassy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 19;
                        mapStrPlaceName = "embassy";
                        // With a loaded ad, this listener returns before any map opens; onAdClosed
                        // later calls goToNextLevel with the current mapStrPlaceName.
                        showInterstitial();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgFireStation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 20;
                        mapStrPlaceName = "fire station";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgFood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 21;
                        mapStrPlaceName = "food";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgGasStation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 22;
                        mapStrPlaceName = "gas station";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgGym.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 23;
                        mapStrPlaceName = "gym";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgTemple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 24;
                        mapStrPlaceName = "hindu temple";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgInsurance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 25;
                        mapStrPlaceName = "insurance agency";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgJewlery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 26;
                        mapStrPlaceName = "jewelry store";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgLaundry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 27;
                        mapStrPlaceName = "laundry";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgLibrary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 28;
                        mapStrPlaceName = "library";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgLawyer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 29;
                        mapStrPlaceName = "Lawyer";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mapImgMailDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        add_counter = 30;
                        mapStrPlaceName = "meal delivery";
                        goToNextLevel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // From here on the listeners have no local try/catch. goToNextLevel catches failures
            // from building and starting the map intent itself, and showInterstitial checks for a
            // null ad before using it.
            mapImgMosque.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 31;
                    mapStrPlaceName = "mosque";
                    goToNextLevel();
                }
            });
            mapImgMesuem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 32;
                    mapStrPlaceName = "museum";
                    goToNextLevel();
                }
            });
            mapImgMovie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 33;
                    mapStrPlaceName = "cinema";
                    // Routed through the interstitial like the other ad-gated categories listed
                    // above.
                    showInterstitial();
                }
            });
            mapImgNightClub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 34;
                    mapStrPlaceName = "night club";
                    goToNextLevel();
                }
            });
            mapImgPark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 35;
                    mapStrPlaceName = "Park";
                    showInterstitial();
                }
            });
            mapImgParking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 36;
                    mapStrPlaceName = "parking";
                    goToNextLevel();
                }
            });
            mapImgPet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 37;
                    mapStrPlaceName = "pet store";
                    goToNextLevel();
                }
            });
            mapImgPolice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 38;
                    mapStrPlaceName = "police";
                    goToNextLevel();
                }
            });
            mapImgPostOffice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 39;
                    mapStrPlaceName = "post office";
                    goToNextLevel();
                }
            });
            mapImgPharmacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 40;
                    mapStrPlaceName = "pharmacy";
                    goToNextLevel();
                }
            });
            mapImgStadium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 41;
                    mapStrPlaceName = "stadium";
                    goToNextLevel();
                }
            });
            mapImageResturant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 42;
                    mapStrPlaceName = "restaurant";
                    // If the user taps a second category while an ad is open, the field holds the
                    // newer term when onAdClosed runs.
                    showInterstitial();
                }
            });
            mapImgSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 43;
                    mapStrPlaceName = "school";
                    goToNextLevel();
                }
            });
            mapImgShoeStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 44;
                    mapStrPlaceName = "shoe store";
                    goToNextLevel();
                }
            });
            mapImgShopingMal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 45;
                    mapStrPlaceName = "shoping mall";
                    showInterstitial();
                }
            });
            mapImgTrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 46;
                    mapStrPlaceName = "train station";
                    showInterstitial();
                }
            });
            mapImgTravel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 47;
                    mapStrPlaceName = "travel agency";
                    goToNextLevel();
                }
            });
            mapImgTaxi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 48;
                    mapStrPlaceName = "taxi stand";
                    goToNextLevel();
                }
            });
            mapImgUni.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 49;
                    mapStrPlaceName = "university";
                    goToNextLevel();
                }
            });
            mapImgZoo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 50;
                    mapStrPlaceName = "zoo";
                    goToNextLevel();
                }
            });
            // Bar is wired last but uses the same ad-gated path as atm.
            mapImgBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_counter = 51;
                    mapStrPlaceName = "bar";
                    showInterstitial();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each category field to its view id in activity_moset_userable_places. The whole body
     * shares one try, so a failed lookup leaves every later field null.
     */
    public void FindByIdes() {
        try {
            mapImgAirport = findViewById(R.id.img_airport);
            mapImgAtm = findViewById(R.id.img_atm);
            mapImgArt = findViewById(R.id.img_art);
            mapImgBank = findViewById(R.id.img_bank);
            mapImgBakery = findViewById(R.id.img_bakery);
            mapImgBeauty = findViewById(R.id.img_beauty);
            mapImgBicyle = findViewById(R.id.img_bicyle);
            mapImgBook = findViewById(R.id.img_book);
            mapImgBar = findViewById(R.id.img_bar);
            mapImgBus = findViewById(R.id.img_bus);
            mapImgCarRepair = findViewById(R.id.img_car_repair);
            mapImgCarWash = findViewById(R.id.img_car_wash);
            mapImgCasino = findViewById(R.id.img_casino);
            mapImgChruch = findViewById(R.id.img_chruch);
            mapImgCourtHouse = findViewById(R.id.img_courthouse);
            // Each field is paired with the id that the layout declares for it, and the field and
            // id names need not match.
            mapImgDentist = findViewById(R.id.img_destist);
            mapImgDepartStore = findViewById(R.id.img_departmental);
            mapImgDoctor = findViewById(R.id.img_doctor);
            mapImgEmbassy = findViewById(R.id.img_embassy);
            mapImgFireStation = findViewById(R.id.img_firestation);
            mapImgFood = findViewById(R.id.img_food);
            mapImgGasStation = findViewById(R.id.img_gas);
            mapImgGym = findViewById(R.id.img_gym);
            mapImgTemple = findViewById(R.id.img_hindu);
            mapImgInsurance = findViewById(R.id.img_insurance);
            mapImgJewlery = findViewById(R.id.img_jewlery);
            mapImgLaundry = findViewById(R.id.img_laundry);
            mapImgLawyer = findViewById(R.id.img_layer);
            mapImgLibrary = findViewById(R.id.img_library);
            mapImgMailDelivery = findViewById(R.id.img_mealdilvery);
            mapImgMosque = findViewById(R.id.img_mosque);
            mapImgMovie = findViewById(R.id.img_movie);
            mapImgMesuem = findViewById(R.id.img_mesuem);
            mapImgNightClub = findViewById(R.id.img_nightclub);
            mapImgPark = findViewById(R.id.img_park);
            mapImgParking = findViewById(R.id.img_parking);
            mapImgShopingMal = findViewById(R.id.img_shoppingmal);
            mapImgPet = findViewById(R.id.img_pet);
            mapImgPharmacy = findViewById(R.id.img_pharmacy);
            mapImgPolice = findViewById(R.id.img_police);
            mapImgPostOffice = findViewById(R.id.img_postoffice);
            mapImageResturant = findViewById(R.id.img_resturant);
            mapImgSchool = findViewById(R.id.img_school);
            mapImgShoeStore = findViewById(R.id.img_shoestoor);
            mapImgStadium = findViewById(R.id.img_stdium);
            mapImgTaxi = findViewById(R.id.img_taxi);
            mapImgTrain = findViewById(R.id.img_train);
            mapImgTravel = findViewById(R.id.img_travel);
            mapImgUni = findViewById(R.id.img_uni);
            mapImgZoo = findViewById(R.id.img_zoo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new interstitial tied to this activity, with a listener whose only active callback
     * continues navigation after the user dismisses the ad. It does not start loading;
     * loadInterstitial does that.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from the string resource ad_inter_admob.
        interstitialAd.setAdUnitId(getString(R.string.ad_inter_admob));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                // This is how ad-gated taps reach the map: the ad is shown instead of navigating,
                // and navigation resumes here once it is dismissed.
                goToNextLevel();
            }
        });
        return interstitialAd;
    }

    /**
     * Shows the current interstitial if it has finished loading. Otherwise it navigates right
     * away, so a tap never waits for an ad.
     */
    private void showInterstitial() {
        // Both the null check and isLoaded must pass. An ad still loading or one that failed
        // counts as not loaded.
        if (mapmInterstitialAd != null && mapmInterstitialAd.isLoaded()) {
            mapmInterstitialAd.show();
        } else {
            goToNextLevel();
        }
    }

    /**
     * Precondition: mapmInterstitialAd must be non-null, which holds because each call here
     * directly follows an assignment from newInterstitialAd.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mapmInterstitialAd.loadAd(adRequest);
    }

    // Opens Google Maps searching for the selected place near the current location, then prepares a fresh interstitial
    private void goToNextLevel() {
        try {
            // Uses the stricter isConnected test, unlike hasActiveNetwork in onCreate. When it
            // fails, no map is opened and the tap ends with the settings dialog.
            if (isNetworkAvailable() == true) {
                // For example, latitude 51.5, longitude -0.12 and the term "bus station" give
                // "geo:51.5,-0.12?q=bus station". The doubles are concatenated with their default
                // string form.
                Uri gmmIntentUri = Uri.parse("geo:" + mapgpsTracker.getLatitude() + "," + mapgpsTracker.getLongitude() + "?q=" + mapStrPlaceName);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Restricting the intent to the maps package means a device without that app
                // throws ActivityNotFoundException from startActivity. The catch below only prints
                // it.
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            } else {
                // The dialog does not retry navigation; the user must tap a category again after
                // enabling a network.
                openWifySettings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These lines run on every call, whether the ad was shown, skipped, or the network check
        // failed. They replace any interstitial still loading with a new instance and start a new
        // load, so the next ad-gated tap has a chance of a loaded ad.
        mapmInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }

    /**
     * Returns true only when the system reports an active network that is connected. It returns
     * false if the connectivity service is unavailable or any step throws.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            // isConnected separates a usable link from one that merely exists, for example while
            // it is still connecting.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows a non-dismissible dialog offering either the Wi-Fi settings screen or a short loading
     * pause. Neither choice opens the map afterwards.
     */
    public void openWifySettings() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            // The dialog cannot be cancelled with back or an outside touch, so the user must pick
            // one of the two buttons.
            alertDialog.setCancelable(false);
            alertDialog.setTitle("Internet Disable");
            alertDialog.setMessage("Internet Disable,Do You Want To Enable It");
            alertDialog.setPositiveButton("Open Settings", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        // The settings activity is addressed by explicit package and class name.
                        // If the device has no such component, startActivity throws and the
                        // exception is only printed.
                        intent.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            alertDialog.setNegativeButton("Use Application", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The timer is started before the progress dialog is assigned. This still
                        // works because onFinish runs later on the same main thread, after this
                        // handler has stored and shown the dialog.
                        mapcountDownTimer = new MosetUserablePlaces.MyCountDownTimer(mapstartTime, mapinterval);
                        mapcountDownTimer.start();
                        mapprogressDialog = new ProgressDialog(MosetUserablePlaces.this);
                        mapprogressDialog.setMessage("Lodaing....");
                        // Non-cancelable, so the loading dialog stays for the full countdown and
                        // only onFinish removes it.
                        mapprogressDialog.setCancelable(false);
                        mapprogressDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            AlertDialog alert = alertDialog.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Starts the main menu explicitly and then finishes this activity, so back does not return
        // to whatever screen opened this one.
        startActivity(new Intent(MosetUserablePlaces.this, MainMenuApplication.class));
        finish();
    }

    /**
     * Weaker check than isNetworkAvailable: it is true whenever an active network is reported,
     * connected or not. Unlike that method it has no try/catch.
     */
    private boolean hasActiveNetwork() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null;
    }

    /**
     * Non-static inner class so that onFinish can reach the activity's mapprogressDialog field.
     * One instance is created per "Use Application" click.
     */
    public class MyCountDownTimer extends CountDownTimer {
        MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Precondition: mapprogressDialog was assigned by the same handler that started this
            // timer, as described at the timer's creation.
            mapprogressDialog.dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
