/*
 * Shows the manager's requests as a scrollable list fetched from the server. initComponent wires
 * the back image, starts a RequestListAsyncTask and hooks pull-to-refresh, which clears the list
 * and starts another task. Each task reads the stored manager id and performs an HTTP GET off the
 * main thread. Back on the main thread it parses the JSON array into allRequestsList and attaches
 * a fresh RequestAdapter to the RecyclerView. The task and the adapter share the activity's one
 * allRequestsList, so clearing it empties what the adapter shows.
 */
package com.milefen.obdtracking.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milefen.obdtracking.R;
import com.milefen.obdtracking.api.CustomHttpClient;
import com.milefen.obdtracking.model.ModelAllRequest;
import com.milefen.obdtracking.util.Apputils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllRequestDetailsActivity extends AppCompatActivity {
 private String TAG = "AllRequestDetailsActivity";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rv_all;
    private RequestAdapter adapter;
    private ImageView imageView1;
    /**
     * Filled by RequestListAsyncTask.onPostExecute and handed to RequestAdapter by reference; it
     * is cleared before each reload so rows from an earlier fetch are not repeated.
     */
    private ArrayList<ModelAllRequest> allRequestsList = new ArrayList<ModelAllRequest>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alldetails);
        initComponent();
    }

    private void initComponent() {
        rv_all=(RecyclerView) findViewById(R.id.rv_all);
        imageView1=(ImageView)findViewById(R.id.imageView1);
        // The image works as a back control: it closes this screen and opens HomeActivity in its
        // place rather than returning to whatever screen was below.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(AllRequestDetailsActivity.this,HomeActivity.class));
            }
        });
        // The empty string argument is ignored by doInBackground, which builds its URL from
        // preferences.
        new RequestListAsyncTask().execute("");

        swiperefresh();

    }

    private void swiperefresh() {
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                     @Override
                                                     public void onRefresh() {
                                                         // Clearing the shared list and notifying the adapter
                                                         // empties the screen at once; the adapter stays null
                                                         // until a fetch has parsed successfully.
                                                         allRequestsList.clear();
                                                         if (adapter != null) {
                                                             adapter.notifyDataSetChanged();
                                                         }
                                                         new RequestListAsyncTask().execute("");
                                                         // The spinner is stopped after 100 ms whether or not
                                                         // the new fetch has finished; the progress dialog is
                                                         // what shows the actual loading state.
                                                         mSwipeRefreshLayout.postDelayed(new Runnable() {
                                                             @Override
                                                             public void run() {
                                                                 // Stop the refresh animation
                                                                 mSwipeRefreshLayout.setRefreshing(false);
                                                             }
                                                         }, 100); // Delay in millis
                                                     }


                                                 }

        );

        //Setting the colour scheme
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark);

    }

    private class RequestListAsyncTask extends AsyncTask<String, Void, String> {
        /**
         * Each task instance gets its own dialog, shown in onPreExecute and dismissed in
         * onPostExecute, so every refresh creates a new one.
         */
        final ProgressDialog progressDialog = new ProgressDialog(AllRequestDetailsActivity.this, R.style.MyTheme);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Getting Information.");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // Stays empty if the request throws, which makes the JSON parse in onPostExecute fail
            // and show the no-data toast.
            String res = "";
            try {
                String mid = PreferenceManager.getDefaultSharedPreferences(AllRequestDetailsActivity.this).getString(Apputils.MANAGERID_PREFERENCE, "");
                // The manager id is URL-encoded and put in place of every <mid> token; replaceAll
                // reads the first argument as a regular expression, and <mid> has no special
                // characters in one. A missing preference gives an empty id.
                String url = Apputils.getAllRequestIdByMid_URL.replaceAll("<mid>", URLEncoder.encode(mid));
                System.out.println(url);
                res = CustomHttpClient.executeHttpGet(url);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Cleared again here because the initial load and a refresh can both be in flight;
            // onPostExecute runs on the main thread one task at a time, so whichever finishes last
            // decides the list contents.
            allRequestsList.clear();

            try {
                // Expects a top-level JSON array of objects with VehicleName, RequestResponse,
                // Massage and UpdatedDate fields. A body of "[]" yields an empty list and no
                // toast. A non-array body or a missing key throws into the catch below, and any
                // items added before the failure stay in the list.
                JSONArray jarray = new JSONArray(result);
                System.out.println("JArray===>" + jarray);
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject jsonObject = jarray.getJSONObject(i);
                    ModelAllRequest modelAllRequest = new ModelAllRequest();
                    modelAllRequest.setVehicleName(jsonObject.getString("VehicleName"));
                    modelAllRequest.setRequestResponse(jsonObject.getString("RequestResponse"));
                    modelAllRequest.setMassage(jsonObject.getString("Massage"));
                    modelAllRequest.setDate(jsonObject.getString("UpdatedDate"));

                    allRequestsList.add(modelAllRequest);
                }
                // A new adapter and layout manager are attached on every successful load instead
                // of notifying the existing adapter.
                adapter = new RequestAdapter(AllRequestDetailsActivity.this, allRequestsList);
                RecyclerView.LayoutManager manager = new LinearLayoutManager(AllRequestDetailsActivity.this,
                        LinearLayoutManager.VERTICAL, false);
                rv_all.setLayoutManager(manager);
                rv_all.setAdapter(adapter);

            } catch (Exception e) {
                // On failure the earlier adapter, if there is one, still points at the cleared or
                // partly filled list, so notifying it updates the rows on screen.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                Toast.makeText(AllRequestDetailsActivity.this, "No Data Found....!!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds each ModelAllRequest to a row of four labelled text fields; it reads the list it was
     * given directly, so changes to that list appear after a notify call.
     */
    public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.RequestHolder> {
        List<ModelAllRequest> requests;
        Context context;
        private Dialog dialog;
        private Filter fRecords;

        public RequestAdapter(Context context, ArrayList<ModelAllRequest> requestList) {
            this.context = context;
            this.requests = requestList;
        }

        public class RequestHolder extends RecyclerView.ViewHolder {
            TextView digi_name, tv_deviceName, tv_Mobileno, tv_Email;

            public RequestHolder(View itemView) {
                super(itemView);
                digi_name = (TextView) itemView.findViewById(R.id.digi_name);
                tv_deviceName = (TextView) itemView.findViewById(R.id.tv_deviceName);
                tv_Mobileno = (TextView) itemView.findViewById(R.id.tv_Mobileno);
                tv_Email = (TextView) itemView.findViewById(R.id.tv_Email);
            }
        }

        @Override
        public int getItemCount() {
            return requests.size();
        }

        @Override
        public void onBindViewHolder(RequestHolder holder, int position) {
            // digi_name gets the vehicle name, tv_deviceName the response, tv_Mobileno the message
            // and tv_Email the date, each with a text label in front.
            ModelAllRequest request = requests.get(position);
            holder.digi_name.setText("Vehical Name : " + request.getVehicleName());
            holder.tv_deviceName.setText("Request Response : " + request.getRequestResponse());
            holder.tv_Mobileno.setText("Message : " + request.getMassage());
            holder.tv_Email.setText("Date : " + request.getDate());
        }

        @Override
        public RequestHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alldigital_row, null);
            return new RequestHolder(view);
        }


    }
}
