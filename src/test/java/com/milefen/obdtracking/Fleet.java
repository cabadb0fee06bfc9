package com.milefen.obdtracking;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import fleet.FleetServer;

/** Test and start helpers: the fleet stand-in with a stored user, and reading the screens. */
public final class Fleet {

    /** Starts the fleet stand-in from its data file, points the app at it and stores the user. */
    public static FleetServer start(String managerId) throws Exception {
        FleetServer server = new FleetServer(System.getProperty("fleet.data", "stubs/fleet-data.json"));
        System.setProperty("fleet.server", server.url());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("managerid", managerId)
                .putString("username", System.getProperty("fleet.username", "fleetadmin"))
                .putString("password", System.getProperty("fleet.password", "secret")).commit();
        return server;
    }

    /** Runs the main looper until done holds, as the app's background tasks answer on it. */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The texts of the row that the list's own adapter makes for that position. */
    @SuppressWarnings("unchecked")
    public static String rowText(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return texts(holder.itemView);
    }

    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** What the map stand-in was asked to show, a line a call. */
    public static String mapLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleMap")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }
}
