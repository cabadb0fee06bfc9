/*
 * Turns a list of FcmMessage objects into list rows. getCount and getItem read the held list
 * directly, and getView fills the row_message layout's message and time views for each position.
 * The list reference is kept, not copied, so changes to it show after notifyDataSetChanged.
 */
package com.milefen.obdtracking.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milefen.obdtracking.R;
import com.milefen.obdtracking.model.FcmMessage;

import java.util.List;

/**
 * The message list's adapter: a row each with the message's text and time.
 */
public class LazyAdapter extends BaseAdapter {

    private final List<FcmMessage> data;
    private final LayoutInflater inflater;

    /** type names the kind of list; FCMmessageActivity passes "M", for messages. */
    public LazyAdapter(Activity activity, List<FcmMessage> data, String type) {
        this.data = data;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; inflating with attachToRoot false takes the
        // parent's layout params without adding the row to it.
        View row = convertView != null ? convertView
                : inflater.inflate(R.layout.row_message, parent, false);
        FcmMessage message = data.get(position);
        ((TextView) row.findViewById(R.id.message)).setText(message.getMessage());
        ((TextView) row.findViewById(R.id.time)).setText(message.getTime());
        return row;
    }
}
