// Stand-in for the Maps SDK's street view panorama, which no registry here serves (it is a
// renderer): it draws no imagery, and its view shows the position as plain text.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class StreetViewPanorama {
    private final StreetViewPanoramaView view;

    StreetViewPanorama(StreetViewPanoramaView view) {
        this.view = view;
    }

    public void setPosition(LatLng position) {
        view.setText("Street view at " + position.latitude + "," + position.longitude);
    }
}
