/*
 * Builds a CustomAdapter over two devices named through setDname and checks that both the spinner
 * view and its drop-down show the dname at the given position.
 */
package com.milefen.obdtracking.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.milefen.obdtracking.R;
import com.milefen.obdtracking.model.ModelClassDeviceNameAll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CustomAdapterTest {

    @Test
    public void showsEachDevicesNameInTheSpinnerAndItsDropDown() {
        List<ModelClassDeviceNameAll> devices = new ArrayList<ModelClassDeviceNameAll>();
        for (String name : new String[]{"MH12 AB 1234", "MH12 CD 5678"}) {
            ModelClassDeviceNameAll device = new ModelClassDeviceNameAll();
            device.setDname(name);
            devices.add(device);
        }
        // Gives the adapter a parent to inflate its rows against.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        CustomAdapter adapter = new CustomAdapter(RuntimeEnvironment.getApplication(), R.layout.spinnerwhite, devices);

        // getView must return the TextView itself, while the drop-down row is a layout holding
        // R.id.spinnerTarget; this test depends on both shapes.
        assertEquals("MH12 CD 5678", ((TextView) adapter.getView(1, null, parent)).getText().toString());
        TextView dropDown = adapter.getDropDownView(0, null, parent).findViewById(R.id.spinnerTarget);
        assertEquals("MH12 AB 1234", dropDown.getText().toString());
    }
}
