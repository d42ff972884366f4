/*
 * Shows the jobs for one vehicle id in a sticky-header list and opens a job's details when it is
 * tapped. The id is read from saved state first and the launching intent second, and is saved
 * again in onSaveInstanceState under the same "vehicle_id" key. hitTaskApi puts the screen into a
 * loading state and asks SyncPeopleJobList for the jobs, with this activity as the TaskListener.
 * The answer comes back through onTaskList or onTaskError, which hide the progress bar and then
 * fill the list or show a message. ButterKnife must bind the view fields in onCreate before
 * hitTaskApi first touches them.
 */
package com.weldazo.fleet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldazo.fleet.adapters.MyTaskAdapter;
import com.weldazo.fleet.listeners.TaskListener;
import com.weldazo.fleet.model.people.PeopleJobSync;
import com.weldazo.fleet.model.people.SyncJobList;
import com.weldazo.fleet.modules.SyncPeopleJobList;
import com.weldazo.intouch.R;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class ActivityPeopleTask extends ActivityBase implements TaskListener {

    /**
     * The view fields are package-private so that the generated ActivityPeopleTask_ViewBinding can
     * assign them when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.toolbar_task)
    Toolbar toolbarTask;
    @BindView(R.id.list_task)
    StickyListHeadersListView listTask;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.textView_No_Data_Found)
    TextView textViewNoDataFound;
    @BindView(R.id.button_Try_Again)
    Button buttonTryAgain;
    @BindView(R.id.relative_error)
    LinearLayout relativeError;
    private String vehicleID;
    /**
     * Backs both the adapter and the item-click lookup, so a clicked position i must index the
     * same rows the adapter shows.
     */
    private ArrayList<SyncJobList> syncJobLists;

    // Copies every job that is not in status 6, 7 or 8.
    private ArrayList<SyncJobList> getFilteredJobLists(ArrayList<SyncJobList> syncJobLists) {
        // Each kept job is rebuilt as a new SyncJobList, field by field, so the returned list
        // holds none of the input objects.
        ArrayList<SyncJobList> filtereJobLists = new ArrayList<SyncJobList>();
        for (int i = 0; i < syncJobLists.size(); i++) {
            SyncJobList syncJobList;
            // Example: statuses [1, 6, 3, 8] keep the first and third jobs and return a list of
            // two.
            if (!(syncJobLists.get(i).getStatus() == 6 || syncJobLists.get(i).getStatus() == 7 || syncJobLists.get(i).getStatus() == 8)) {
                syncJobList = new SyncJobList();
                syncJobList.setId(syncJobLists.get(i).getId());
                syncJobList.setName(syncJobLists.get(i).getName());
                syncJobList.setOwnerId(syncJobLists.get(i).getOwnerId());
                syncJobList.setDueDate(syncJobLists.get(i).getDueDate());
                syncJobList.setPartnerId(syncJobLists.get(i).getPartnerId());
                syncJobList.setStatus(syncJobLists.get(i).getStatus());
                syncJobList.setDescription(syncJobLists.get(i).getDescription());
                syncJobList.setCreationDate(syncJobLists.get(i).getCreationDate());
                syncJobList.setFormId(syncJobLists.get(i).getFormId());
                syncJobList.setOwnerName(syncJobLists.get(i).getOwnerName());
                syncJobList.setCustName(syncJobLists.get(i).getCustName());
                syncJobList.setLat(syncJobLists.get(i).getLat());
                syncJobList.setLng(syncJobLists.get(i).getLng());
                syncJobList.setJobName(syncJobLists.get(i).getJobName());
                filtereJobLists.add(syncJobList);

            }
        }

        return filtereJobLists;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_tasklist);
        ButterKnife.bind(this);
        // A saved id takes precedence; an empty saved string counts as missing and falls back to
        // the intent extra.
        if (savedInstanceState != null && savedInstanceState.getString("vehicle_id") != null
                && !savedInstanceState.getString("vehicle_id").isEmpty()) {
            vehicleID = savedInstanceState.getString("vehicle_id");

        } else {
            if (getIntent().getStringExtra("vehicle_id") != null) {
                vehicleID = getIntent().getStringExtra("vehicle_id");
            } else {
                // The activity is closed when neither saved state nor the intent carries an id.
                finish();
            }
        }
        setSupportActionBar(toolbarTask);
        ActionBar actionBar = getSupportActionBar();
        // The toolbar's navigation arrow behaves exactly like the Back key.
        toolbarTask.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.txt_task));
        }
        // Replaces the progress bar's indeterminate drawable with a rounded circular spinner in
        // base_color.
        progressBar.setIndeterminateDrawable(new CircularProgressDrawable.Builder(this)
                .color(getResources().getColor(R.color.base_color))
                .sweepSpeed(1f).strokeWidth(7f).style(CircularProgressDrawable.Style.ROUNDED).build());
        // Created before the first request so that onTaskList can append into it.
        syncJobLists = new ArrayList<>();
        hitTaskApi();
    }

    /**
     * Bound to the retry button through the generated binding, which wraps it in a
     * DebouncingOnClickListener; it repeats the same request.
     */
    @OnClick({R.id.button_Try_Again})
    public void onClick() {
        hitTaskApi();
    }

    private void hitTaskApi() {
        // Clears the list so that no rows are shown while the request runs.
        listTask.setAdapter((StickyListHeadersAdapter) null);
        // The error panel is shown along with the spinner, while the retry button and message stay
        // hidden until a callback decides what to show.
        relativeError.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        buttonTryAgain.setVisibility(View.GONE);
        textViewNoDataFound.setVisibility(View.GONE);
        // Results arrive later through onTaskList or onTaskError on this listener.
        SyncPeopleJobList.getInstance(this).getJobList(this, vehicleID);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated activity take the id from saved state instead of the intent.
        outState.putString("vehicle_id", vehicleID);

    }

    @Override
    public void onTaskList(PeopleJobSync syncJobList) {

        // A null response, a null job list and an empty job list all end with the "no task"
        // message.
        if (syncJobList == null || syncJobList.getSyncJobList() == null || syncJobList.getSyncJobList().size() <= 0) {
            textViewNoDataFound.setVisibility(View.VISIBLE);
            textViewNoDataFound.setText(getString(R.string.No_avail_task));

        } else {

            syncJobLists.addAll(getFilteredJobLists(syncJobList.getSyncJobList()));
            // Checked again after filtering: if every returned job has status 6, 7 or 8, nothing
            // is added and the else branch shows the "no task" message.
            if (syncJobLists != null && syncJobLists.size() > 0) {
                MyTaskAdapter myTaskAdapter = new MyTaskAdapter(ActivityPeopleTask.this, syncJobLists);
                listTask.setAdapter(myTaskAdapter);
                listTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(ActivityPeopleTask.this, ActivityTaskDescription.class);
                        // The cast only succeeds if SyncJobList is Parcelable, otherwise a
                        // ClassCastException is thrown at click time; ActivityTaskDescription
                        // reads the job back under the "task_description" key.
                        intent.putExtra("task_description", (Parcelable) syncJobLists.get(i));
                        startActivity(intent);

                    }
                });
                // On success the error panel and message are hidden, so only the list remains
                // visible.
                relativeError.setVisibility(View.GONE);
                textViewNoDataFound.setVisibility(View.GONE);
            } else {
                textViewNoDataFound.setVisibility(View.VISIBLE);
                textViewNoDataFound.setText(getString(R.string.No_avail_task));
            }

        }
        // Runs on every path through this callback, so the spinner always stops once a list answer
        // arrives.
        progressBar.setVisibility(View.GONE);


    }

    @Override
    public void onTaskError(String error) {
        // The error text passed in is not displayed; the user sees a generic message and the retry
        // button.
        progressBar.setVisibility(View.GONE);
        buttonTryAgain.setVisibility(View.VISIBLE);
        textViewNoDataFound.setVisibility(View.VISIBLE);
        textViewNoDataFound.setText(getString(R.string.text_Something_Wrong));

    }
}
