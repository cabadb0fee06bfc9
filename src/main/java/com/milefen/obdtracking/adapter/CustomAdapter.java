/*
 * Binds ModelClassDeviceNameAll items to a spinner and shows each item's getDname() text rather
 * than its toString(). The closed spinner reuses the base ArrayAdapter view and restyles it.
 * Drop-down rows are inflated from the spinnerwhite layout through getCustomView.
 */
package com.milefen.obdtracking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.milefen.obdtracking.R;
import com.milefen.obdtracking.model.ModelClassDeviceNameAll;

import java.util.List;

public class CustomAdapter extends ArrayAdapter<ModelClassDeviceNameAll> {

    /**
     * The same list passed to super, so positions in it line up with the base adapter's positions.
     */
    private List<ModelClassDeviceNameAll> data;
    LayoutInflater inflater;
    private Context context;

    /*************
     * CustomAdapter Constructor
     *****************/
    public CustomAdapter(Context context, int textViewResourceId,
                         List<ModelClassDeviceNameAll> values)
    {
        super(context, textViewResourceId, values);

        this.context = context;
        this.data = values;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    // Called for each row of the drop-down list
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    // Called for the selected item shown in the spinner
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the root of the textViewResourceId layout to be a TextView; a different
        // root throws ClassCastException.
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setMaxWidth(110);
        v.setPadding(0,5,0,5);
        v.setTextColor(Color.BLACK);
        // Replaces the text set by the base adapter with the device name.
        v.setText(data.get(position).getDname());
        return v;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // Inflating the layout for the custom Spinner
        View layout = inflater.inflate(R.layout.spinnerwhite, parent,
                false);

        TextView label = (TextView) layout
                .findViewById(R.id.spinnerTarget);
        label.setText(data.get(position).getDname());

        return layout;
    }
}
