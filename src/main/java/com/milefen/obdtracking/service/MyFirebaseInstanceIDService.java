package com.milefen.obdtracking.service;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Keeps the push token: in refreshedToken and as "regId" in the "ah_firebase" preferences, where
 * FCMmessageActivity reads it.
 */
public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    public static String refreshedToken;

    @Override
    public void onNewToken(String token) {
        refreshedToken = token;
        getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit()
                .putString("regId", token).apply();
    }
}
