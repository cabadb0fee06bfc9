/*
 * Stand-in for the Google Maps Android API, whose map lives in the Google Play services app on a
 * device and so never answers here. It draws nothing; see GoogleMap.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

/** Logs each call that would change what the map shows, under the tag "GoogleMap", with its values. */
public final class GoogleMap {
    static final String TAG = "GoogleMap";

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final Context context;

    GoogleMap(Context context) {
        this.context = context;
    }

    public void setMapType(int type) {
        Log.i(TAG, "setMapType " + type);
    }

    /** As on a device, the location layer needs the app to hold a location permission. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        Log.i(TAG, "setMyLocationEnabled " + enabled);
    }

    public void setIndoorEnabled(boolean enabled) {
        Log.i(TAG, "setIndoorEnabled " + enabled);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Map taps would reach the listener; here none come. */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void animateCamera(CameraUpdate update) {
        Log.i(TAG, "animateCamera " + update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        animateCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void clear() {
        Log.i(TAG, "clear");
    }

    public void addMarker(MarkerOptions options) {
        Log.i(TAG, "addMarker " + options);
    }

    public void addCircle(CircleOptions options) {
        Log.i(TAG, "addCircle " + options);
    }

    public void addPolygon(PolygonOptions options) {
        Log.i(TAG, "addPolygon " + options);
    }
}
