/*
 * Wires the home layout's three buttons to their screens. onCreate inflates the layout and then
 * calls open once per button, so adding a screen takes a button in the layout and one more open
 * call.
 */
package com.milefen.obdtracking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.milefen.obdtracking.R;

/**
 * The launcher: one button each for the fence list, the requests and the messages.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        open(R.id.btnAllFence, AllFenceListActivity.class);
        open(R.id.btnAllRequests, AllRequestDetailsActivity.class);
        open(R.id.btnMessages, FCMmessageActivity.class);
    }

    /**
     * screen is final so the anonymous click listener can capture it; each click starts a new
     * instance of that activity.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, screen));
            }
        });
    }
}
