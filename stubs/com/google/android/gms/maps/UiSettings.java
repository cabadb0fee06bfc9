/*
 * Stand-in for the Google Maps Android API, whose map lives in the Google Play services app on a
 * device and so never answers here. It draws nothing; see GoogleMap.
 */
package com.google.android.gms.maps;

import android.util.Log;

public final class UiSettings {
    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        Log.i(GoogleMap.TAG, "setZoomControlsEnabled " + enabled);
    }
}
