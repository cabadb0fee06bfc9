/*
 * Tests AllRequestDetailsActivity under Robolectric against a FleetServer that setUp starts fresh
 * and tearDown stops around each test, so requests one test adds never reach the next. Each test
 * builds the activity and polls with waitUntil until its RecyclerView adapter has loaded from the
 * server. It then reads rows through rowText, fires a refresh by calling the SwipeRefreshLayout's
 * listener directly, or clicks the back image.
 */
package com.milefen.obdtracking.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milefen.obdtracking.Fleet;
import com.milefen.obdtracking.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import fleet.FleetServer;

import static com.milefen.obdtracking.Fleet.rowText;
import static com.milefen.obdtracking.Fleet.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllRequestDetailsActivityTest {

    /**
     * Shared by setUp, the tests and tearDown; tests append to its requests array, which the
     * server reads again on every call.
     */
    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = Fleet.start("101");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheManagersRequestsAndRefreshes() throws Exception {
        AllRequestDetailsActivity activity = Robolectric.buildActivity(AllRequestDetailsActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_all);
        // The list fills only after the server answers, so the test polls until the two requests
        // the server starts with are shown.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Vehical Name : MH12 AB 1234\nRequest Response : Engine Off Done\n"
                + "Message : Engine Off\nDate : 2026-12-01 09:15:00\n", rowText(list, 0));

        // Added to the server's in-memory requests, so the next fetch returns it with no restart.
        server.requests.put(new JSONObject().put("mid", "101").put("VehicleName", "MH14 GH 3456")
                .put("RequestResponse", "Pending").put("Massage", "Engine Off").put("UpdatedDate", "2026-12-17 10:00:00"));
        refresh(activity);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // The new row lands at index 2, after the two earlier ones, because the server lists
        // requests in the order they were stored.
        assertTrue(rowText(list, 2).startsWith("Vehical Name : MH14 GH 3456\n"));
    }

    private void refresh(AllRequestDetailsActivity activity) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener and offers no
        // getter, so reflection fetches it and calls onRefresh as a pull gesture would; the test
        // fails with NoSuchFieldException if the library renames that field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.mSwipeRefreshLayout))).onRefresh();
    }

    @Test
    public void scrollingWhileARefreshLoadsKeepsTheListWhole() throws Exception {
        // Thirty requests plus the two the server starts with give the 32 rows awaited below.
        for (int i = 0; i < 30; i++) {
            server.requests.put(new JSONObject().put("mid", "101").put("VehicleName", "MH14 " + i)
                    .put("RequestResponse", "Pending").put("Massage", "Engine Off").put("UpdatedDate", "2026-12-17 10:00:00"));
        }
        AllRequestDetailsActivity activity = Robolectric.buildActivity(AllRequestDetailsActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_all);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 32);
        // A fixed 480 by 800 size and layout lay rows out, so that scrollBy has a list to scroll
        // through.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        refresh(activity);
        // Scrolls while the refresh started just before may still be loading.
        list.scrollBy(0, 3000);
        // After the reload the list must hold exactly 32 rows again, neither doubled nor emptied.
        waitUntil(() -> list.getAdapter().getItemCount() == 32);
    }

    @Test
    public void backImageOpensHome() {
        AllRequestDetailsActivity activity = Robolectric.buildActivity(AllRequestDetailsActivity.class).setup().get();
        // The back image must both finish this screen and start HomeActivity.
        activity.findViewById(R.id.imageView1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
