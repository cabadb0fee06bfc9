/*
 * Checks that the launch intent of the package resolves to HomeActivity, then clicks each home
 * button and checks which screen it starts.
 */
package com.milefen.obdtracking.activity;

import android.content.Intent;

import com.milefen.obdtracking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherOpensEachScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.milefen.obdtracking");
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

        // Buttons and screens pair up by index, so a new button needs its activity class at the
        // same position.
        int[] buttons = {R.id.btnAllFence, R.id.btnAllRequests, R.id.btnMessages};
        Class<?>[] screens = {AllFenceListActivity.class, AllRequestDetailsActivity.class, FCMmessageActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each turn of the loop sees
            // only the click just made.
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
