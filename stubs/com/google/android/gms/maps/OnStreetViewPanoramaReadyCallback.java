// Stand-in for the Maps SDK's callback that hands over a panorama, which no registry here serves.
package com.google.android.gms.maps;

public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
