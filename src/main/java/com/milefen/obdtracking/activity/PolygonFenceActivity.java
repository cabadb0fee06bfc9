/*
 * Shows a saved polygon geofence on a Google map. onCreate parses the comma-separated "fencevalue"
 * extra into vertices in allPoints and sets up the toolbar and a map-type spinner. onResume asks
 * the map fragment for its map asynchronously. onMapReady then stores the map and calls
 * setAllMarkerInOneViewGeoFence, which centers on the first vertex, clears the map, adds a marker
 * and has countPolygonPoints draw the fence. googleMap stays null until onMapReady runs, so the
 * spinner listener checks it before each use.
 */
package com.milefen.obdtracking.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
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
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.milefen.obdtracking.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PolygonFenceActivity extends AppCompatActivity implements GoogleMap.OnMapClickListener, OnMapReadyCallback, LocationListener
{

    private String lat;
    private String lng;
    private String radious;
    private static Context context = null;
    private static String TAG = "MapActivity1";
    private FrameLayout flMapContainer;
    private GoogleMap googleMap;
    private GoogleApiClient mGoogleApiClient;
    private List<String> listMapType = new ArrayList<String>();
    private Spinner spinnerMap;
    Button btngo;
    private ImageView imgTooltipAnimation;
    private Animation anim;
    private Button btnDone;

    private static final int GOOGLE_API_CLIENT_ID = 0;
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(new LatLng(37.39816, -122.180831),
            new LatLng(37.43061, -121.97209));

    Timer timer2;
    /**
     * Trimmed tokens of the "fencevalue" extra, in order; even indexes are latitudes and odd
     * indexes longitudes.
     */
    private List<String> fenceValues = new ArrayList<String>();
    private String ttlkm2 = "0";
    /**
     * Polygon vertices parsed in onCreate; onMapReady and countPolygonPoints read it.
     */
    private ArrayList<LatLng> allPoints = new ArrayList<LatLng>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circlemap);
        context = this;
        allPoints.clear();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }


        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // The title comes from the "fencename" extra passed in by the caller.
        getSupportActionBar().setTitle(getIntent().getStringExtra("fencename"));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        String data = getIntent().getStringExtra("fencevalue");

        Log.e(TAG, "data   " + data);

        // The "fencevalue" extra must be present, since a missing extra leaves data null and split
        // throws; every token read as a coordinate must parse as a double.
        String[] values = data.split(",");


        for (String value : values)
        {
            fenceValues.add(value.trim());

        }

        // Values come as latitude,longitude pairs; the trailing entries are not part of the polygon
        for (int i = 0; i < fenceValues.size() - 3; i = i + 2)
        {

            Log.e(TAG, "start i " + i);
            Log.e(TAG, "lat " + i + "    " + Double.parseDouble(fenceValues.get(i)));
            Log.e(TAG, "lng " + (i + 1) + "   " + Double.parseDouble(fenceValues.get(i + 1)));
            allPoints.add(new LatLng(Double.parseDouble(fenceValues.get(i)),
                    Double.parseDouble(fenceValues.get(i + 1))));

        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


        cm.getActiveNetworkInfo();


        flMapContainer = (FrameLayout) findViewById(R.id.map_container);



        //==== map type=====
        spinnerMap = (Spinner) findViewById(R.id.spinnerMapType);
        // The order of these labels must match the positions tested in the listener below: 0
        // normal, 1 satellite, 2 hybrid, 3 terrain.
        listMapType.clear();
        listMapType.add("Map");
        listMapType.add("Satellite");
        listMapType.add("Hybrid");
        listMapType.add("Terrain");


        // Creating adapter for spinner
        ArrayAdapter<String> adapterMaptype = new ArrayAdapter<String > (context, android.R.layout.simple_spinner_item, listMapType);

        // Drop down layout style - list view with radio button
        adapterMaptype.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnerMap.setAdapter(adapterMaptype);


        if (googleMap != null)
        {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        }

        spinnerMap.setVisibility(View.VISIBLE);


        spinnerMap.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id)
            {
                // A selection made before onMapReady changes nothing, because googleMap is still
                // null.
                if (position == 0)
                {
                    if (googleMap != null)
                    {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                    }

                }
                else if (position == 1)
                {
                    if (googleMap != null)
                    {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

                    }


                }
                else if (position == 2)
                {
                    if (googleMap != null)
                    {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

                    }

                }
                else if (position == 3)
                {
                    if (googleMap != null)
                    {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

                    }

                }
                else
                {
                    if (googleMap != null)
                    {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {

            }

        });


        imgTooltipAnimation = (ImageView) findViewById(R.id.imgTooltipAnimation);

        btnDone = (Button) findViewById(R.id.btnDone);


        ttlkm2 = "0";
    }

    /**
     * Draws the fence only when there are at least three vertices, so with zero to two parsed
     * points nothing is drawn. googleMap must already be set, which holds when this is reached
     * through onMapReady.
     */
    public void countPolygonPoints() {
        if (allPoints.size() >= 3)
        {
            PolygonOptions polygonOptions = new PolygonOptions();
            // Vertices are used in the order they were parsed, so the token order in the extra
            // sets the shape of the outline.
            polygonOptions.addAll(allPoints);
            polygonOptions.strokeColor(Color.BLUE);
            polygonOptions.strokeWidth(7);
            polygonOptions.fillColor(Color.CYAN);
            googleMap.addPolygon(polygonOptions);
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so the map is fetched again and onMapReady redraws the fence each
        // time.
        initializeMap();
    }

    private void initializeMap()
    {
        try
        {
            // The map is delivered later through onMapReady, which sets googleMap again.
            googleMap = null;
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            // The layout must contain a SupportMapFragment with id map; otherwise mapFragment is
            // null, and the catch below only logs the exception.
            mapFragment.getMapAsync(this);
            if (googleMap != null)
            {
                googleMap.setMyLocationEnabled(true);
            }

        }
        catch (Exception e)
        {
            Log.e(TAG, "Exception  " + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {

        this.googleMap = googleMap;
        this.googleMap.setIndoorEnabled(true);
        // The location layer needs the location permission, which onCreate asks for.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
        {
            this.googleMap.setMyLocationEnabled(true);
        }

        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        System.out.println("map initialize=====");
        ttlkm2 = "0";

        // Clicks reach onMapClick, which only prints a line.
        this.googleMap.setOnMapClickListener(this);

        // allPoints.get(0) throws when no vertex was parsed, so the extra must hold at least one
        // full pair before the unread trailing tokens.
        setAllMarkerInOneViewGeoFence(allPoints.get(0));
    }


    private void setAllMarkerInOneViewGeoFence(LatLng latLngmain)
    {
        try
        {

            // Zoom level 17 over 2000 ms, centered on the first vertex rather than on the bounds
            // of the whole polygon.
            googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(latLngmain, 17),
                    2000, null);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLngmain);
            markerOptions.title(latLngmain.latitude + " : " + latLngmain.longitude);

            // Clearing first removes any earlier marker and polygon, so repeated onResume and
            // onMapReady calls do not stack copies of the fence.
            googleMap.clear();

            googleMap.addMarker(markerOptions);


            // Draws the polygon after clear, so the fence survives alongside the new marker.
            countPolygonPoints();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    @Override
    public void onMapClick(LatLng arg0)
    {
        System.out.println("onmap click runnnnnnnnnnnnn");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            ttlkm2 = "0";
            // Drops the static reference to this activity so that the class does not keep it after
            // it is destroyed.
            context = null;
        }
        catch (Exception e)
        {
        }

    }

    @Override
    public void onLocationChanged(Location location)
    {

        Log.e(TAG, "lat  " + location.getLatitude());
        Log.e(TAG, "lang  " + location.getLongitude());
        // clear also removes the fence polygon and first-vertex marker, leaving only the
        // current-position marker.
        googleMap.clear();
        MarkerOptions mp = new MarkerOptions();

        mp.position(new LatLng(location.getLatitude(), location.getLongitude()));

        mp.title("my position");

        googleMap.addMarker(mp);

        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));


    }


}
