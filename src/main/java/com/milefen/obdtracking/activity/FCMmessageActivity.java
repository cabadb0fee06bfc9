/*
 * Lists stored push messages and lets the user clear them or send this device's push token to the
 * server. onCreate opens the GcmMessageDataSource, deletes entries older than olderDeleteDays and
 * loads the rest into notificationListmsg, shown through a LazyAdapter. The re-register button
 * runs SendTokenAsyncTask, which gathers a device id, the token and the saved credentials, posts
 * them and reports the server's answer in a toast. The list, adapter and data source are static
 * fields, so each new instance of the screen overwrites them.
 */
package com.milefen.obdtracking.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.milefen.obdtracking.R;
import com.milefen.obdtracking.adapter.LazyAdapter;
import com.milefen.obdtracking.api.CustomHttpClient;
import com.milefen.obdtracking.model.FcmMessage;
import com.milefen.obdtracking.service.MyFirebaseInstanceIDService;
import com.milefen.obdtracking.sqlite.GcmMessageDataSource;
import com.milefen.obdtracking.util.Apputils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class FCMmessageActivity extends AppCompatActivity {
    static ListView listmsg;
    /**
     * Static, so it outlives a single instance; onCreate clears and reloads it each time.
     */
    static LinkedList<FcmMessage> notificationListmsg = new LinkedList<FcmMessage>();
    static AsyncTask<Void, Void, Void> mRegisterTask;
    public static LazyAdapter adaptermsg;
    public static GcmMessageDataSource gcmMessageDataSource;
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd " +
            "HH:mm:ss", Locale.US);
    private Button buttonclearall, buttonrereg;
    private int olderDeleteDays = 30;
    /**
     * regId holds the token read from the ah_firebase preferences in onCreate; SendTokenAsyncTask
     * may replace an empty value with MyFirebaseInstanceIDService.refreshedToken.
     */
    private String regId, TAG = FCMmessageActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcmlist);

        SharedPreferences firebasePrefs = getSharedPreferences(
                "ah_firebase", Context.MODE_PRIVATE);
        regId = firebasePrefs.getString("regId", "");
        listmsg = (ListView) findViewById(R.id.msg);
        buttonrereg = (Button) findViewById(R.id.buttonrereg);
        buttonclearall = (Button) findViewById(R.id.buttonclearall);

        gcmMessageDataSource = new GcmMessageDataSource(this);
        // Must be open before the delete and get calls below and before clearInbox uses it.
        gcmMessageDataSource.open();

        Calendar c = Calendar.getInstance();
        // The cutoff is now minus 30 days, formatted with the yyyy-MM-dd HH:mm:ss pattern and
        // passed to delete.
        c.add(Calendar.DATE, -olderDeleteDays);
        gcmMessageDataSource.delete(simpleDateFormat.format(c.getTime()));

        List<FcmMessage> gMessagesList = gcmMessageDataSource.get("1000");
        // Clearing first keeps the static list from gaining duplicates when the screen is created
        // again.
        notificationListmsg.clear();
        notificationListmsg.addAll(gMessagesList);

        adaptermsg = new LazyAdapter(FCMmessageActivity.this, notificationListmsg, "M");

        listmsg.setAdapter(adaptermsg);
        adaptermsg.notifyDataSetChanged();

        buttonclearall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                clearInbox();

            }
        });

        buttonrereg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                generateToken();
            }
        });

        // Hands the launching intent to onNewIntent, the same path an intent delivered to a
        // running instance takes.
        onNewIntent(getIntent());


    }

    private void generateToken() {
        // regId comes from getString with an empty default, so an empty token still starts the
        // task, which then falls back to the service's token.
        if (regId != null) {
            try {
                new SendTokenAsyncTask().execute();
            } catch (Exception e) {
                Log.e(TAG, "semd E: " + e);
                e.printStackTrace();
            }
        }
    }

    private void clearInbox() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Clear Message!!!");
        alert.setMessage("Are you sure want to clear all Messages?.");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Deletes from storage and from the in-memory list together, so the list view
                // matches the database afterwards.
                gcmMessageDataSource.deleteall();
                notificationListmsg.clear();
                adaptermsg.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRegisterTask != null) {
            // cancel(true) also interrupts the task's thread if it is still running.
            mRegisterTask.cancel(true);
        }
    }

    private class SendTokenAsyncTask extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String res = null;
            try {
                final TelephonyManager mTelephonyMgr;
                String imei = "";
                // An SDK level above 28 means Android 10 or later, where the ANDROID_ID string
                // serves as the device id; older versions read the telephony device id.
                if (Build.VERSION.SDK_INT > 28) {


                    imei = Settings.Secure.getString(
                            getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {

                    mTelephonyMgr = (TelephonyManager) FCMmessageActivity.this
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    imei = mTelephonyMgr.getDeviceId();
                }


                TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
                // AssertionError is an Error, not an Exception, so the catch blocks here do not
                // catch it and it propagates out of doInBackground.
                if (telephonyManager == null) {
                    throw new AssertionError();
                }

                if (regId == null || regId.equals("")) {
                    regId = MyFirebaseInstanceIDService.refreshedToken;
                }

                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(FCMmessageActivity.this);
                String userName = sharedPrefs.getString(Apputils.USER_NAME_PREFERENCE, "");
                String password = sharedPrefs.getString(Apputils.PASSWORD_PREFERENCE, "");
                // The password is masked so it never reaches the log
                Log.e(TAG, "Token URL: " + Apputils.FCM_Url.replace("<username>", userName)
                        .replace("<password>", "****")
                        .replace("<key>", regId)
                        .replace("<imei>", imei));
                // Username and password are URL-encoded; the token and device id go in as they
                // are. Everything after the first '?' becomes the POST body and everything before
                // it the address: "host/path?a=1&b=2" posts "a=1&b=2" to "host/path". A template
                // with no '?' makes substring throw, the catch absorbs it and the task returns
                // null.
                String url = Apputils.FCM_Url.replace("<username>", URLEncoder.encode(userName))
                        .replace("<password>", URLEncoder.encode(password))
                        .replace("<key>", regId)
                        .replace("<imei>", imei);
                // The fields go in a POST's body, so the password stays out of the URL
                res = CustomHttpClient.executeHttpPost(url.substring(0, url.indexOf('?')),
                        url.substring(url.indexOf('?') + 1));
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // null means an exception was caught before or during the request.
            return res;
        }


        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e(TAG, "result  " + result);
            // null gives the not-registered toast. A reply of "1", after trimming and in any case,
            // means already registered. Any other reply, even an empty one, is shown as success.
            if (result == null) {
                Toast.makeText(FCMmessageActivity.this, "User not registered,Please try again ...!",
                        Toast.LENGTH_SHORT).show();
            } else if (result.trim().equalsIgnoreCase("1")) {
                Toast.makeText(FCMmessageActivity.this, "Already Registered..!!",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(FCMmessageActivity.this, "User register successfully..!!",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen and opens HomeActivity with a slide transition instead of
        // returning to the previous activity; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            startActivity(new Intent(FCMmessageActivity.this,
                    HomeActivity.class));
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            finish();
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
