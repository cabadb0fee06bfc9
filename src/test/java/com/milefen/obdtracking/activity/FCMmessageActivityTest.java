/*
 * Tests FCMmessageActivity, which shows push messages kept in the GcmMessageDbHelper SQLite table.
 * Before each test, storeMessages writes three messages stamped 1, 2 and 40 days back. The tests
 * then open the screen through openMessages and check the 30-day list and its order, the clear-all
 * confirmation, the re-register button against a FleetServer, and the back and home keys.
 */
package com.milefen.obdtracking.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ListView;

import com.milefen.obdtracking.Fleet;
import com.milefen.obdtracking.R;
import com.milefen.obdtracking.model.FcmMessage;
import com.milefen.obdtracking.service.MyFirebaseInstanceIDService;
import com.milefen.obdtracking.sqlite.GcmMessageDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import fleet.FleetServer;

import static com.milefen.obdtracking.Fleet.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FCMmessageActivityTest {

    /**
     * Opened through the same helper and application context as the activity, so storedCount sees
     * rows the activity deletes.
     */
    private SQLiteDatabase db;

    private void store(String message, int daysAgo) {
        ContentValues values = new ContentValues();
        values.put(GcmMessageDbHelper.COLUMN_MESSAGE, message);
        // The long literal keeps the product in long range: 40 days is 3,456,000,000 ms, above the
        // int maximum of 2,147,483,647.
        values.put(GcmMessageDbHelper.COLUMN_TIME, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - daysAgo * 86400000L)));
        db.insert(GcmMessageDbHelper.TABLE_MESSAGES, null, values);
    }

    @Before
    public void storeMessages() {
        db = new GcmMessageDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        store("Vehicle MH12 AB 1234 stopped", 2);
        store("Geofence left", 40);
        store("Ignition on", 1);
    }

    private long storedCount() {
        return DatabaseUtils.queryNumEntries(db, GcmMessageDbHelper.TABLE_MESSAGES);
    }

    /**
     * The one-element array hands the built activity back to the caller alongside the returned
     * list.
     */
    private ListView openMessages(FCMmessageActivity[] activity) {
        activity[0] = Robolectric.buildActivity(FCMmessageActivity.class).setup().get();
        return activity[0].findViewById(R.id.msg);
    }

    @Test
    public void opensWithTheLast30DaysNewestFirst() {
        ListView list = openMessages(new FCMmessageActivity[1]);
        // The 40-day message falls outside the 30 days, and the 1-day message comes before the
        // 2-day one.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ignition on", ((FcmMessage) list.getAdapter().getItem(0)).getMessage());
        assertEquals("Vehicle MH12 AB 1234 stopped", ((FcmMessage) list.getAdapter().getItem(1)).getMessage());
        // Opening the screen deletes the old row from the table, not only from the list.
        assertEquals(2, storedCount());
    }

    @Test
    public void clearAllAsksFirst() {
        FCMmessageActivity[] activity = new FCMmessageActivity[1];
        ListView list = openMessages(activity);
        activity[0].findViewById(R.id.buttonclearall).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Clear Message!!!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs work posted to the main looper before the list is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getCount());

        activity[0].findViewById(R.id.buttonclearall).performClick();
        // Confirming must empty both the adapter and the table.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, storedCount());
    }

    @Test
    public void reRegisterSendsTheToken() throws Exception {
        FleetServer server = Fleet.start("101");
        // The finally block stops the server even when an assertion fails.
        try {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
            // Hands the app the token "token-42" through the messaging service, as a new push
            // token would arrive.
            Robolectric.setupService(MyFirebaseInstanceIDService.class).onNewToken("token-42");
            // The server takes saveuserkey only for a known user with the matching password; this
            // password holds &, = and a space, so sent unencoded it would split into password "s"
            // and be refused with 403.
            server.users.put("fleetadmin", "s&cret=1 x");
            // The activity sends the password saved under this preference key.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("password", "s&cret=1 x").commit();
            FCMmessageActivity[] activity = new FCMmessageActivity[1];
            openMessages(activity);
            activity[0].findViewById(R.id.buttonrereg).performClick();
            // The registration is answered asynchronously, so the test waits for the toast.
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("User register successfully..!!", ShadowToast.getTextOfLatestToast());
            // The calls log keeps only the method and URI, so this shows the password went in a
            // POST body and not in the query.
            assertFalse(server.calls.toString().contains("password"));
            // The same user, key and imei are already in the server's set, so it answers "1",
            // shown as already registered.
            activity[0].findViewById(R.id.buttonrereg).performClick();
            waitUntil(() -> ShadowToast.shownToastCount() == 2);
            assertEquals("Already Registered..!!", ShadowToast.getTextOfLatestToast());

            server.stop();
            // With the server stopped the call cannot connect, which must give the failure toast.
            activity[0].findViewById(R.id.buttonrereg).performClick();
            waitUntil(() -> ShadowToast.shownToastCount() == 3);
            assertEquals("User not registered,Please try again ...!", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void backOpensHomeAndHomeMovesTheTaskBack() {
        FCMmessageActivity[] activity = new FCMmessageActivity[1];
        openMessages(activity);
        // Back is consumed: the screen finishes and opens HomeActivity with the slide animations
        // checked below.
        assertTrue(activity[0].onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity[0].isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity[0]).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.slide_in_right, shadowOf(activity[0]).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_left, shadowOf(activity[0]).getPendingTransitionExitAnimationResourceId());

        // Builds a new activity into the same slot, since the first one is finishing.
        openMessages(activity);
        // Home is consumed too: the screen finishes and moves its task to the back.
        assertTrue(activity[0].onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertTrue(activity[0].isFinishing());
        assertTrue(shadowOf(activity[0]).isTaskMovedToBack());
    }
}
