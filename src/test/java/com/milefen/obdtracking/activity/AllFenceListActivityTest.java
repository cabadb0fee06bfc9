/*
 * Robolectric tests of the fence screens against a local fleet server with fixed data: manager 101
 * has three fences (a circle, a polygon and one of another type), 202 has one and 999 has none.
 * Each test starts the server through Fleet.start, which stores the manager id, then builds
 * AllFenceListActivity and waits on the main looper until the rows or a toast appear. Rows are
 * bound with fresh view holders and clicked. Map calls are checked through the GoogleMap log lines
 * that mapLog reads, and server.fences shows what was added or removed.
 */
package com.milefen.obdtracking.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.milefen.obdtracking.Fleet;
import com.milefen.obdtracking.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import fleet.FleetServer;

import static com.milefen.obdtracking.Fleet.mapLog;
import static com.milefen.obdtracking.Fleet.rowText;
import static com.milefen.obdtracking.Fleet.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllFenceListActivityTest {

    private FleetServer server;
    private AllFenceListActivity activity;
    private RecyclerView list;

    private void openList(String managerId, final int rows) throws Exception {
        // The server starts once per test; a second openList in the same test reuses it, with any
        // data it has changed.
        if (server == null) {
            server = Fleet.start(managerId);
        }
        activity = Robolectric.buildActivity(AllFenceListActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_category);
        // With rows 0 the wait ends on any toast, since an empty list leaves the adapter unset;
        // otherwise it waits until the adapter holds exactly that many rows.
        waitUntil(() -> rows == 0 ? ShadowToast.getTextOfLatestToast() != null
                : list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    /** Binds the row and clicks one of its views. */
    private void clickInRow(int position, int viewId) {
        // The holder is never attached to the list; binding it is enough to set the row's texts
        // and click listeners.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.findViewById(viewId).performClick();
    }

    private String fenceIds() throws Exception {
        StringBuilder ids = new StringBuilder();
        // Ids come in the server's stored order, each followed by a space, e.g. "1 2 3 4 " with
        // all four fences.
        for (int i = 0; i < server.fences.length(); i++) {
            ids.append(server.fences.getJSONObject(i).getString("FenceId")).append(' ');
        }
        return ids.toString();
    }

    @After
    public void tearDown() {
        // Every test sets server, through openList or directly, so it is not null here.
        server.stop();
    }

    @Test
    public void listsTheManagersFences() throws Exception {
        openList("101", 3);
        // Each row reads the name, then the type, then the Map and Delete labels.
        assertEquals("Pune Depot\ncircle\nMap\nDelete\n", rowText(list, 0));
        assertEquals("Yard Area\npolygon\nMap\nDelete\n", rowText(list, 1));
    }

    @Test
    public void noFencesGivesTheToast() throws Exception {
        openList("999", 0);
        assertEquals("No Data Found....!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void circleFenceOpensWithItsCentreAndRadius() throws Exception {
        openList("101", 3);
        clickInRow(0, R.id.iv_map);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleFenceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("18.5204", intent.getStringExtra("lat"));
        assertEquals("73.8567", intent.getStringExtra("lng"));
        // All three extras are strings, keyed lat, lng and radious.
        assertEquals("500", intent.getStringExtra("radious"));

        // Clearing the log first means the assertions see only the new map's calls.
        ShadowLog.clear();
        Robolectric.buildActivity(CircleFenceActivity.class, intent).setup();
        waitUntil(() -> mapLog().contains("addCircle"));
        assertTrue(mapLog().contains("addMarker position=(18.5204,73.8567)"));
        assertTrue(mapLog().contains("addCircle center=(18.5204,73.8567) radius=500.0"));
    }

    @Test
    public void polygonFenceOpensWithItsPointsAndTheMapTypeAndBackWork() throws Exception {
        openList("101", 3);
        clickInRow(1, R.id.iv_map);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolygonFenceActivity.class.getName(), intent.getComponent().getClassName());

        ShadowLog.clear();
        PolygonFenceActivity map = Robolectric.buildActivity(PolygonFenceActivity.class, intent).setup().get();
        waitUntil(() -> mapLog().contains("addPolygon"));
        assertTrue(mapLog().contains("addMarker position=(18.5,73.8)"));
        assertTrue(mapLog().contains("addPolygon points=[(18.5,73.8), (18.52,73.84), (18.49,73.86)]"));

        ((Spinner) map.findViewById(R.id.spinnerMapType)).setSelection(1);
        // Picking the second spinner entry must end the log with setMapType 2, the value of
        // GoogleMap.MAP_TYPE_SATELLITE; endsWith checks that it was the latest call.
        waitUntil(() -> mapLog().endsWith("setMapType 2\n"));
        Toolbar toolbar = map.findViewById(R.id.toolbar);
        // The toolbar's navigation button is its ImageButton child; clicking it goes back and
        // finishes the map screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(map.isFinishing());
    }

    @Test
    public void otherFenceTypeIsRefused() throws Exception {
        openList("101", 3);
        clickInRow(2, R.id.iv_map);
        // The third fence of manager 101 has a type that opens no map and shows only a toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Something Wrong...!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationShowsOnlyMyPosition() throws Exception {
        server = Fleet.start("101");
        // Four pairs, the last repeating the first, as MapActivity1 saves them; this test opens
        // the map without the list.
        Intent intent = new Intent().putExtra("fencename", "Yard Area")
                .putExtra("fencevalue", "18.50,73.80,18.52,73.84,18.49,73.86,18.50,73.80");
        ActivityController<PolygonFenceActivity> controller = Robolectric.buildActivity(PolygonFenceActivity.class, intent).setup();
        PolygonFenceActivity map = controller.get();
        waitUntil(() -> mapLog().contains("addPolygon"));
        // Without the location permission, my-location stays off and the permission is requested
        // instead.
        assertFalse(mapLog().contains("setMyLocationEnabled"));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(map.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLog.clear();
        // After the grant, a pause and resume fetches the map again, which now turns my-location
        // on.
        controller.pause().resume();
        waitUntil(() -> mapLog().contains("addPolygon"));
        assertTrue(mapLog().contains("setMyLocationEnabled true"));
        ShadowLog.clear();
        Location location = new Location("gps");
        location.setLatitude(18.6);
        location.setLongitude(73.9);
        map.onLocationChanged(location);
        // The whole log is compared, so a location update must only clear the map, mark the
        // position and animate to zoom 16, with no redraw of the fence.
        assertEquals("clear\naddMarker position=(18.6,73.9) title=my position\n"
                + "animateCamera target=(18.6,73.9) zoom=16.0\n", mapLog());
    }

    private void answerDelete(int button) {
        // The confirmation opened by the row's delete view is the latest dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
    }

    @Test
    public void deletingTheLastFenceEmptiesTheList() throws Exception {
        // Manager 202's single fence has FenceId 4.
        openList("202", 1);
        clickInRow(0, R.id.iv_remove);
        answerDelete(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "No Data Found....!!!".equals(ShadowToast.getTextOfLatestToast()));
        // showedToast also searches earlier toasts, since the latest one is the empty-list toast
        // from the reload.
        assertTrue(ShadowToast.showedToast("Fence Deleted Successfully...!"));
        // Reloading an empty list leaves it without an adapter.
        assertNull(list.getAdapter());
        assertEquals("1 2 3 ", fenceIds());
    }

    @Test
    public void deleteAnsweredNoKeepsTheFence() throws Exception {
        openList("202", 1);
        clickInRow(0, R.id.iv_remove);
        answerDelete(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, list.getAdapter().getItemCount());
        // Answering no sends nothing, so all four ids remain.
        assertEquals("1 2 3 4 ", fenceIds());
    }

    @Test
    public void refusedDeleteAsksToTryAgain() throws Exception {
        openList("202", 1);
        // Removes index 3, fence 4, from the server first, so the delete for the still-listed row
        // is answered as failed.
        server.fences.remove(3);
        clickInRow(0, R.id.iv_remove);
        answerDelete(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Fence not  Deleted,Please try again ...!", ShadowToast.getTextOfLatestToast());
        // A failed delete keeps the row in place.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private MapActivity1 openAddFence() throws Exception {
        activity.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity1.class.getName(), intent.getComponent().getClassName());
        MapActivity1 map = Robolectric.buildActivity(MapActivity1.class, intent).setup().get();
        // setZoomControlsEnabled is logged from onMapReady, so taps made after this wait reach a
        // ready map.
        waitUntil(() -> mapLog().contains("setZoomControlsEnabled"));
        return map;
    }

    private void saveFenceNamed(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // setView places the EditText in the dialog's custom frame as its only child.
        EditText etName = (EditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom))
                .getChildAt(0);
        etName.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void tappedPointsAreAddedAsAPolygonFence() throws Exception {
        openList("101", 3);
        MapActivity1 map = openAddFence();
        map.onMapClick(new LatLng(18.1, 73.1));
        map.onMapClick(new LatLng(18.2, 73.2));
        // Clearing before the third tap shows that the polygon appears only once three points
        // exist.
        ShadowLog.clear();
        map.onMapClick(new LatLng(18.3, 73.1));
        assertTrue(mapLog().contains("addPolygon points=[(18.1,73.1), (18.2,73.2), (18.3,73.1)]"));

        map.findViewById(R.id.btnDone).performClick();
        saveFenceNamed("North Gate");
        // The screen finishes only when the server replies 1.
        waitUntil(map::isFinishing);
        assertEquals("Fence Added Successfully...!", ShadowToast.getTextOfLatestToast());
        // The new fence gets FenceId 5 at index 4. Its value repeats the first point to close the
        // ring, and its manager id comes from the stored preference.
        assertEquals("{\"FenceId\":\"5\",\"fencevalue\":\"18.1,73.1,18.2,73.2,18.3,73.1,18.1,73.1\","
                        + "\"fencetype\":\"polygon\",\"fencename\":\"North Gate\",\"managerid\":\"101\"}",
                server.fences.getJSONObject(4).toString());

        // With the same server, the list reloads with four rows and the new fence last.
        openList("101", 4);
        assertEquals("North Gate\npolygon\nMap\nDelete\n", rowText(list, 3));
    }

    @Test
    public void fenceWithoutThreePointsOrANameIsRefused() throws Exception {
        openList("101", 3);
        MapActivity1 map = openAddFence();
        map.onMapClick(new LatLng(18.1, 73.1));
        map.onMapClick(new LatLng(18.2, 73.2));
        // The latest dialog before Done; its still being the latest afterwards shows that no name
        // dialog opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        map.findViewById(R.id.btnDone).performClick();
        assertEquals("Please mark at least three points...!", ShadowToast.getTextOfLatestToast());
        assertEquals(progress, ShadowDialog.getLatestDialog());

        map.onMapClick(new LatLng(18.3, 73.1));
        map.findViewById(R.id.btnDone).performClick();
        // Only spaces, which trim to an empty name.
        saveFenceNamed("  ");
        waitUntil(() -> "Please enter the fence name...!".equals(ShadowToast.getTextOfLatestToast()));
        // Gives any stray request time to reach the server before its fences are counted.
        Thread.sleep(200);
        // Still the four starting fences of managers 101 and 202.
        assertEquals(4, server.fences.length());
        assertFalse(map.isFinishing());
    }
}
