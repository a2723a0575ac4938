// Stand-in for the Maps SDK's street view panorama view, which no registry here serves (it is a
// renderer): a plain TextView that shows the panorama's position.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class StreetViewPanoramaView extends TextView {

    public StreetViewPanoramaView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        // Calls back at once, unlike the Maps SDK, which waits for the panorama.
        callback.onStreetViewPanoramaReady(new StreetViewPanorama(this));
    }
}
