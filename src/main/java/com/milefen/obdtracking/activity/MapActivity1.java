/*
 * Lets the user draw a polygon fence on a Google map and save it. Each map tap appends to
 * allPoints and redraws every marker, and from the third point on the polygon too; the spinner
 * switches the map type through MAP_TYPES. Done needs three points and then asks for a name.
 * AddFenceAsyncTask then sends the manager id, the name and the closed point list as an HTTP GET,
 * and finishes the screen when the server answers 1. allPoints lasts as long as the activity, so
 * the drawing survives the map being fetched again on each resume.
 */
package com.milefen.obdtracking.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.milefen.obdtracking.R;
import com.milefen.obdtracking.api.CustomHttpClient;
import com.milefen.obdtracking.util.Apputils;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Adds a polygon fence: each map tap adds a point, and Done asks for the fence's name and sends
 * the points to the server for the manager id saved in default preferences.
 */
public class MapActivity1 extends AppCompatActivity implements GoogleMap.OnMapClickListener, OnMapReadyCallback
{
    private static String TAG = "MapActivity1";
    // In the order of the spinner's entries: Map, Satellite, Hybrid, Terrain.
    private static final int[] MAP_TYPES = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_SATELLITE,
            GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_TERRAIN};
    /**
     * Assigned in onMapReady and null until the first callback.
     */
    private GoogleMap googleMap;
    private Spinner spinnerMap;
    private Button btnDone;
    /**
     * Read once in onCreate; it is an empty string when no manager id is stored, and is put into
     * the request as it is.
     */
    private String mid;
    /**
     * Tapped points in tap order; that order is the polygon's vertex order and the order sent to
     * the server.
     */
    private ArrayList<LatLng> allPoints = new ArrayList<LatLng>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circlemap);
        mid = PreferenceManager.getDefaultSharedPreferences(this).getString("managerid", "");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add Fence");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        spinnerMap = (Spinner) findViewById(R.id.spinnerMapType);
        ArrayAdapter<String> adapterMaptype = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, new String[]{"Map", "Satellite", "Hybrid", "Terrain"});
        adapterMaptype.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMap.setAdapter(adapterMaptype);
        spinnerMap.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // A selection can fire before the map is ready; it is not lost, because onMapReady
                // applies the spinner's current position.
                if (googleMap != null)
                {
                    googleMap.setMapType(MAP_TYPES[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });

        btnDone = (Button) findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fewer than three points make no polygon, so the name dialog is not offered.
                if (allPoints.size() < 3)
                {
                    Toast.makeText(MapActivity1.this, "Please mark at least three points...!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    createFenceNameDialog();
                }
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // getMapAsync runs on every resume, so onMapReady is called again after the screen
        // returns.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Applies a choice made perhaps before the map existed; for example, Satellite at position
        // 1 picks MAP_TYPES[1].
        this.googleMap.setMapType(MAP_TYPES[spinnerMap.getSelectedItemPosition()]);
        this.googleMap.setOnMapClickListener(this);
        // Redraws points gathered before this callback, such as after a pause and resume.
        drawPoints();
    }

    @Override
    public void onMapClick(LatLng point)
    {
        allPoints.add(point);
        drawPoints();
    }

    /**
     * Marks every point, and draws the polygon once there are three or more.
     */
    private void drawPoints()
    {
        // Starts from an empty map each time so markers and the polygon are never drawn twice; any
        // other overlay on the map is removed too.
        googleMap.clear();
        for (LatLng point : allPoints)
        {
            googleMap.addMarker(new MarkerOptions().position(point)
                    .title(point.latitude + " : " + point.longitude));
        }
        if (allPoints.size() >= 3)
        {
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(allPoints);
            polygonOptions.strokeColor(Color.BLUE);
            polygonOptions.strokeWidth(7);
            // ARGB colour whose top byte, 0x30, is a low alpha, so the map shows through the fill.
            polygonOptions.fillColor(0x3000ffff);
            googleMap.addPolygon(polygonOptions);
        }
    }

    private void createFenceNameDialog()
    {
        final EditText etName = new EditText(this);
        etName.setHint("Fence Name");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Save Fence");
        alertDialog.setView(etName);
        alertDialog.setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Trimmed, so a name of only spaces counts as empty; the dialog closes on either
                // path, so after the toast the user presses Done again.
                String name = etName.getText().toString().trim();
                if (name.isEmpty())
                {
                    Toast.makeText(MapActivity1.this, "Please enter the fence name...!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // fenceValue is built now, from the points as they stand at save time.
                    new AddFenceAsyncTask(name, fenceValue()).execute();
                }
            }
        });
        alertDialog.setNegativeButton("CANCEL", null);
        alertDialog.show();
    }

    /**
     * The points as "lat,lng" pairs joined by commas, closed by repeating the first point.
     */
    private String fenceValue()
    {
        // One slot more than there are points, so the last slot can repeat the first point and
        // close the ring. This is called only after the three-point check, so the modulo below
        // never divides by zero.
        String[] pairs = new String[allPoints.size() + 1];
        for (int i = 0; i < pairs.length; i++)
        {
            // i % size wraps the extra index back to 0. With points A, B and C the slots are A, B,
            // C, A, giving e.g. 18.1,73.1,18.2,73.2,18.3,73.1,18.1,73.1.
            LatLng point = allPoints.get(i % allPoints.size());
            pairs[i] = point.latitude + "," + point.longitude;
        }
        return Apputils.arrayToString(pairs);
    }

    private class AddFenceAsyncTask extends AsyncTask<String, Void, String> {
        String name, fencevalue;

        public AddFenceAsyncTask(String name, String fencevalue) {
            this.name = name;
            this.fencevalue = fencevalue;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A progress dialog covers the screen until onPostExecute dismisses it.
            Apputils.showDialog(MapActivity1.this);
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays empty when the request throws, which onPostExecute then reports as a failure.
            String grptext = "";
            try {
                // Fills the placeholders of the addFence URL template. Only the name passes
                // through URLEncoder; for example, North Gate becomes North+Gate.
                grptext = CustomHttpClient.executeHttpGet(Apputils.addFence.replace("<mid>", mid)
                        .replace("<name>", URLEncoder.encode(name, "UTF-8"))
                        .replace("<fencevalue>", fencevalue)
                        .replace("<fencetype>", "polygon"));
            } catch (Exception e) {
                Log.e(TAG, "Exception  " + e);
            }
            return grptext;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Apputils.dismissDialog();
            // Only a reply of 1 counts as success, ignoring surrounding whitespace and case;
            // success finishes the screen, returning the user to the one before.
            if (result.trim().equalsIgnoreCase("1")) {
                Toast.makeText(MapActivity1.this, "Fence Added Successfully...!", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(MapActivity1.this, "Fence not Added,Please try again ...!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
