/*
 * Shows a single circular fence on a Google map, taking its centre latitude, longitude, radius and
 * name as string intent extras. When the map fragment reports readiness, onMapReady stores the
 * map, enables its controls and calls setAllMarkerInOneViewRoundFence. That method zooms to the
 * centre, clears the map, drops a marker and has drawCircle add the circle. A spinner switches the
 * map type. onResume asks the fragment for the map again each time the screen comes to the front,
 * so the fence is redrawn then.
 */
package com.milefen.obdtracking.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.milefen.obdtracking.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The activity registers itself both as the map-ready callback and as the map's click listener.
 */
public class CircleFenceActivity extends AppCompatActivity implements GoogleMap.OnMapClickListener, OnMapReadyCallback {
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));
    private static String TAG = "CircleFenceActivity";
    private static final int GOOGLE_API_CLIENT_ID = 0;
    /**
     * Static; set in onCreate and set back to null in onDestroy. It is used for the connectivity
     * service lookup and the spinner adapter.
     */
    private static Context context;
    private List<String> listMapType = new ArrayList<>();
    private Spinner spinnerMap;
    private FrameLayout flMapContainer;
    private GoogleApiClient mGoogleApiClient;
    private Button btnDone;
    private String ttlkm2 = "0";
    private Animation anim;
    private List<String> fenceValues = new ArrayList<>();
    private ImageView imgTooltipAnimation;
    private GoogleMap googleMap;
    Timer timer2;
    private ArrayList<LatLng> allPoints = new ArrayList<>();
    Button btngo;
    /**
     * Raw strings from the intent, parsed to numbers only when the fence is drawn;
     * Double.parseDouble throws there on a null or non-numeric value.
     */
    private String lat, lng, radious;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circlemap);
        context = this;
        // Asks for fine location with request code 1; until it is granted, onMapReady leaves the
        // my-location layer off.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        radious = getIntent().getStringExtra("radious");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);


        setSupportActionBar(toolbar);
        // The toolbar title is the fence name passed in the intent.
        getSupportActionBar().setTitle(getIntent().getStringExtra("fencename"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Replaces this thread's policy with one that permits everything, so StrictMode flags no
        // disk or network access made on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        cm.getActiveNetworkInfo();
        flMapContainer = (FrameLayout) findViewById(R.id.map_container);
        spinnerMap = (Spinner) findViewById(R.id.spinnerMapType);
        // The order added here must match the positions tested in the spinner listener: 0 Map, 1
        // Satellite, 2 Hybrid, 3 Terrain.
        listMapType.clear();
        listMapType.add("Map");
        listMapType.add("Satellite");
        listMapType.add("Hybrid");
        listMapType.add("Terrain");
        ArrayAdapter<String> adapterMaptype = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, listMapType);
        adapterMaptype.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMap.setAdapter(adapterMaptype);
        if (googleMap != null) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
        spinnerMap.setVisibility(View.VISIBLE);

        spinnerMap.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
                // A selection can arrive before onMapReady, so every branch checks for a null map;
                // such a selection changes nothing and the map keeps the normal type.
                if (position == 0) {
                    if (googleMap != null) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    }
                } else if (position == 1) {
                    if (googleMap != null) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    }
                } else if (position == 2) {
                    if (googleMap != null) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    }
                } else if (position == 3) {
                    if (googleMap != null) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    }
                } else {
                    if (googleMap != null) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        imgTooltipAnimation = (ImageView) findViewById(R.id.imgTooltipAnimation);
        btnDone = (Button) findViewById(R.id.btnDone);
        ttlkm2 = "0";


    }

    /**
     * Each call clears the map first, so only one marker and one circle remain. The camera
     * animates to zoom 17 over 2000 ms. The radius string is parsed here; if parsing throws, the
     * catch logs it after the marker is already on the map, leaving it without a circle.
     */
    private void setAllMarkerInOneViewRoundFence(final LatLng currentLatLng, final String miles) {
        try {

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng
                    , 17f), 2000, null);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(currentLatLng);
            markerOptions.title(currentLatLng.latitude + " : " + currentLatLng.longitude);

            googleMap.clear();
            googleMap.addMarker(markerOptions);

            drawCircle(currentLatLng, Double.parseDouble(miles));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * rd goes straight to CircleOptions.radius, which the Maps API takes in metres, so a radius
     * extra of "250" draws a circle of 250 m radius around the marker.
     */
    private void drawCircle(final LatLng point, final double rd) {

        // Instantiating CircleOptions to draw a circle around the marker
        CircleOptions circleOptions = new CircleOptions();

        // Specifying the center of the circle
        circleOptions.center(point);

        // Radius of the circle
        circleOptions.radius(rd);

        // Border color of the circle
        circleOptions.strokeColor(Color.BLACK);

        // Fill color of the circle
        circleOptions.fillColor(0x30ff0000);

        // Border width of the circle
        circleOptions.strokeWidth(2);

        // Adding the circle to the GoogleMap
        googleMap.addCircle(circleOptions);
        createCircleNameDialog(rd);
    }

    private void createCircleNameDialog(final double rd) {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the map is requested again and the fence
        // drawn again each time.
        initializeMap();
    }

    private void initializeMap() {
        try {
            // The field is reset before asking for the map; getMapAsync hands the map over later
            // through onMapReady, which is where the fence gets drawn.
            googleMap = null;
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
            if (googleMap != null) {
                googleMap.setMyLocationEnabled(true);
                setAllMarkerInOneViewRoundFence(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), radious);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception  " + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Stored for the spinner listener and the drawing helpers, which all read this field.
        googleMap = map;
        googleMap.setIndoorEnabled(true);

        // The location layer needs the location permission, which onCreate asks for.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        System.out.println("map initialize=====");
        ttlkm2 = "0";
        // Map clicks go to onMapClick, which only prints a line.
        googleMap.setOnMapClickListener(this);
        // The centre strings are parsed each time the map becomes ready, and the radius string is
        // passed through for the helper to parse.
        setAllMarkerInOneViewRoundFence(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), radious);
    }

    @Override
    public void onMapClick(final LatLng arg0) {
        System.out.println("onmap click runnnnnnnnnnnnn");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ttlkm2 = "0";
            // Drops the static reference so the class no longer holds the finished activity.
            context = null;

        } catch (Exception e) {
        }
    }
}
