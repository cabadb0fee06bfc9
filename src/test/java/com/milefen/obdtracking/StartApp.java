package com.milefen.obdtracking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import fleet.FleetServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric: the fleet stand-in on a loopback port, the user of
 * -Dfleet.managerid (-Dfleet.username, -Dfleet.password) stored, then the manifest's launcher.
 * It prints the home screen, then opens each of its buttons' screens and prints what they show.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        FleetServer server = Fleet.start(System.getProperty("fleet.managerid", "101"));
        System.out.println("fleet stand-in at " + server.url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.milefen.obdtracking");
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("== " + home.getLocalClassName() + "\n" + Fleet.texts(home.getWindow().getDecorView()));
        for (View button : home.getWindow().getDecorView().getTouchables()) {
            button.performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            System.out.println("== " + screen.getLocalClassName() + "\n" + Fleet.texts(screen.getWindow().getDecorView()));
        }
        server.stop();
    }
}
