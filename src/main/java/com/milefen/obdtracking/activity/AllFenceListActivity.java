/*
 * Shows the signed-in manager's geofences in a list, with actions to open each fence on a map and
 * to delete it. onCreate reads the manager id from shared preferences, then initComponent sets up
 * the toolbar and list and starts FenceListAsyncTask. That task fetches a JSON array, turns it
 * into FenceListModel rows and hands them to FenceAdapter. A confirmed delete runs
 * DeleteFenceAsyncTask, which on success starts a new FenceListAsyncTask so the list is rebuilt
 * from the server. Each task shows the shared progress dialog before its request and dismisses it
 * when the result arrives.
 */
package com.milefen.obdtracking.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.milefen.obdtracking.R;
import com.milefen.obdtracking.api.CustomHttpClient;
import com.milefen.obdtracking.model.FenceListModel;
import com.milefen.obdtracking.util.Apputils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllFenceListActivity extends AppCompatActivity {

    /**
     * Rebuilt by each list load; the adapter keeps a reference to this list, not a copy.
     */
    ArrayList<FenceListModel> fenceListModels;
    FenceAdapter fenceAdapter;
    /**
     * Manager id, filled in onCreate before any task runs; an empty string if the preference was
     * never saved.
     */
    String mid;

    private RecyclerView recyclerView;
    FloatingActionButton fab;
    private String TAG = "AllFenceListActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The id replaces the "<mid>" placeholder in the fence-list URL, so an empty id still
        // sends a request, just with nothing in that slot.
        mid = prefs.getString(Apputils.MANAGERID_PREFERENCE, "");
        Log.e(TAG, "mid   " + mid);
        setContentView(R.layout.activity_fencelist);

        initComponent();
    }

    /**
     * Must run after setContentView because every view is looked up by id here; the list load
     * starts last so that recyclerView is already set when results arrive.
     */
    private void initComponent() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("All Fence");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv_category);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        // The button starts MapActivity1; this screen stays in the back stack underneath it.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AllFenceListActivity.this, MapActivity1.class);
                startActivity(intent);
            }
        });
        new FenceListAsyncTask().execute();
    }

    private class FenceListAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Apputils.showDialog(AllFenceListActivity.this);
        }

        /**
         * Any exception is only printed, so a failed request returns "" and onPostExecute treats
         * it like an empty list.
         */
        @Override
        protected String doInBackground(String... params) {
            String response = "";
            try {
                response = CustomHttpClient.executeHttpGet(Apputils.fencelist.replace("<mid>",
                        mid));
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Apputils.dismissDialog();
            try {
                // A fresh list is made on every load, and an empty one clears the old adapter, so
                // a reload replaces the rows rather than adding to them.
                fenceListModels = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    FenceListModel fenceListModel = new FenceListModel();
                    fenceListModel.setFenceId(jsonObject.getString("FenceId"));
                    fenceListModel.setFencevalue(jsonObject.getString("fencevalue"));
                    fenceListModel.setFencetype(jsonObject.getString("fencetype"));
                    fenceListModel.setFencename(jsonObject.getString("fencename"));
                    fenceListModel.setManagerid(jsonObject.getString("managerid"));

                    fenceListModels.add(fenceListModel);
                }

            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
            // An empty list clears the adapter and shows a toast instead of keeping stale rows.
            if (fenceListModels.size() <= 0) {
                recyclerView.setAdapter(null);

                Toast.makeText(AllFenceListActivity.this, "No Data Found....!!!", Toast.LENGTH_SHORT).show();
            } else {
                fenceAdapter = new FenceAdapter(AllFenceListActivity.this,
                        fenceListModels);
                // A new layout manager is attached on every successful load, including reloads
                // after a delete.
                recyclerView.setLayoutManager(new LinearLayoutManager(AllFenceListActivity.this));
                recyclerView.setAdapter(fenceAdapter);


            }
        }
    }

    public class FenceAdapter extends RecyclerView.Adapter<FenceAdapter.FenceViewHolder> {
        private List<FenceListModel> fenceList;
        private Context mContext;

        /**
         * Any FragmentActivity fits here; this activity qualifies because AppCompatActivity
         * extends it.
         */
        public FenceAdapter(FragmentActivity activity, List<FenceListModel> fenceList) {
            this.mContext = activity;
            this.fenceList = fenceList;

        }

        @Override
        public FenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent and attachToRoot false; the RecyclerView attaches the row
            // itself.
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fence, null, false);

            return new FenceViewHolder(itemLayoutView);
        }

        @Override
        public void onBindViewHolder(FenceViewHolder holder, int position) {
            // Final so the click listeners below act on the fence bound at this position.
            final FenceListModel model = fenceList.get(position);
            holder.tv_name.setText(model.getFencename());
            holder.tv_type.setText(model.getFencetype());
            holder.iv_map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The type match ignores case. A circle value is "lat,lng,radius"; for
                    // "12.9,77.6,500" the extras are "12.9", "77.6" and "500", passed on as
                    // strings. The value needs at least three comma-separated parts, and any
                    // beyond the third are ignored.
                    if (model.getFencetype().equalsIgnoreCase("circle")) {
                        String fenceValue = model.getFencevalue().trim();
                        String[] separated = fenceValue.split(",");
                        String lat = separated[0];
                        String lng = separated[1];
                        String radious = separated[2];


                        Intent intent = new Intent(AllFenceListActivity.this, CircleFenceActivity.class);
                        intent.putExtra("lat", lat);
                        intent.putExtra("lng", lng);
                        intent.putExtra("radious", radious);
                        intent.putExtra("fencename", model.getFencename());
                        startActivity(intent);
                    } else if (model.getFencetype().equalsIgnoreCase("polygon")) {
                        // A polygon's value is passed whole, trimmed, for PolygonFenceActivity to
                        // parse.
                        Intent intent = new Intent(AllFenceListActivity.this, PolygonFenceActivity.class);
                        intent.putExtra("fencename", model.getFencename());
                        intent.putExtra("fencevalue", model.getFencevalue().trim());
                        startActivity(intent);

                    } else {
                        Toast.makeText(mContext, "Something Wrong...!", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            holder.iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(AllFenceListActivity.this);

                    // Setting Dialog Title
                    alertDialog.setTitle("Confirm Delete Fence...");

                    // Setting Dialog Message
                    alertDialog.setMessage("Are you sure you want delete this Fence ?");


                    // Setting Positive "Yes" Button
                    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The delete runs only after YES; its result decides whether the list
                            // is reloaded.
                            new DeleteFenceAsyncTask(model.getFenceId()).execute();

                        }
                    });

                    // Setting Negative "NO" Button
                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                        }
                    });


                    // Showing Alert Message
                    alertDialog.show();
                }
            });

        }


        @Override
        public int getItemCount() {
            // Reports zero rows when the adapter holds no list.
            return (null != fenceList ? fenceList.size() : 0);
        }

        /**
         * Looks up the four row views once per holder so binding does not search the layout again.
         */
        public class FenceViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_name, tv_type;
            private ImageView iv_map, iv_remove;


            public FenceViewHolder(View itemView) {
                super(itemView);
                // titleTxt shows the fence name and devicetitleTxt shows its type.
                tv_name = (TextView) itemView.findViewById(R.id.titleTxt);

                tv_type = (TextView) itemView.findViewById(R.id.devicetitleTxt);
                iv_map = (ImageView) itemView.findViewById(R.id.iv_map);
                iv_remove = (ImageView) itemView.findViewById(R.id.iv_remove);


            }
        }
    }


    private class DeleteFenceAsyncTask extends AsyncTask<String, Void, String> {
        /**
         * Set once in the constructor and placed into the "<fenceid>" slot of the delete URL.
         */
        String fenceId;

        public DeleteFenceAsyncTask(String fenceId) {
            this.fenceId = fenceId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Apputils.showDialog(AllFenceListActivity.this);
        }

        @Override
        protected String doInBackground(String... params) {
            String response = "";
            try {
                Log.e(TAG, "delete   " + Apputils.deleteFence.replace("<fenceid>", fenceId));
                response = CustomHttpClient.executeHttpGet(Apputils.deleteFence.replace("<fenceid>",
                        fenceId));
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.e(TAG, "result    " + result);
            Apputils.dismissDialog();
            if (result.trim().equalsIgnoreCase("1")) {
                Toast.makeText(AllFenceListActivity.this, "Fence Deleted Successfully...!", Toast.LENGTH_SHORT).show();
                // A fresh load rebuilds the list from the server, so the deleted fence disappears
                // without editing the adapter directly.
                new FenceListAsyncTask().execute();
            } else {
                Toast.makeText(AllFenceListActivity.this, "Fence not  Deleted,Please try again " +
                        "...!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
