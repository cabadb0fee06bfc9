/*
 * Tests helpers in Apputils and CommonUtilities: joining an array while skipping empty entries,
 * building the URL fields from the saved user type, and the ten-minute check in checktimings.
 */
package com.milefen.obdtracking.util;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void arrayToStringJoinsOnlyTheNonEmptyEntries() {
        // Empty and null entries are dropped, and no comma is left at either end.
        assertEquals("a,b", Apputils.arrayToString(new String[]{"", "a", null, "b", ""}));
    }

    @Test
    public void savedUserTypeNamesThePageOfTheUrls() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // saveUser reads this preference, and AllUrl then builds the URL fields from it, so
        // saveUser must run first.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(Apputils.SELECTUSER, "getandrojsonforuserfleettrack").commit();
        Apputils.saveUser(activity);
        Apputils.AllUrl();
        // The bracketed placeholders stay literal in the stored URL.
        assertEquals("https://fleet.example/getandrojsonforuserfleettrack.jsp?opr=getdevicelistByMid&mid=<mid>",
                Apputils.getdevice_name_all);
        assertEquals("https://fleet.example/getandrojsonforuserfleettrack.jsp?opr=getplayback&did=<dd>&sdate=<sdt>&edate=<edt>",
                Apputils.playback_list);
    }

    private static String minutesAgo(int minutes) {
        // Formats in the default time zone and adds a fixed ".900" milliseconds part to the
        // seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss'.900'")
                .format(new Date(System.currentTimeMillis() - minutes * 60000L));
    }

    @Test
    public void checktimingsIsTrueWithinTenMinutesOnly() {
        // Five minutes is inside the ten-minute window and twenty is outside; text that does not
        // parse gives false rather than an exception.
        assertTrue(CommonUtilities.checktimings(minutesAgo(5)));
        assertFalse(CommonUtilities.checktimings(minutesAgo(20)));
        assertFalse(CommonUtilities.checktimings("not a date"));
    }
}
