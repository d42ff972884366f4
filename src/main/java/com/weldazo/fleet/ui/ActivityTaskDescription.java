/*
 * Shows the details of one job, received as the Parcelable "task_description", reading it from
 * saved state first and the launching intent second. onSaveInstanceState saves the job again under
 * the same key. getTaskDes copies the trimmed text fields into the views bound by ButterKnife and
 * formats the due date, given in seconds, as a date and a time. When both coordinates are
 * positive, it loads an image from the URL that InTouchUrls.getLocUrl builds for that point.
 */
package com.weldazo.fleet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldazo.fleet.model.people.SyncJobList;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityTaskDescription extends ActivityBase {
    @BindView(R.id.toolbar_task_des)
    Toolbar toolbar_task_des;
    @BindView(R.id.txt_job_title)
    TextView txt_job_title;
    @BindView(R.id.txt_task_title)
    TextView txt_task_title;
    @BindView(R.id.txt_due_time)
    TextView txt_due_time;
    @BindView(R.id.txt_task_due_date)
    TextView txt_task_due_date;
    @BindView(R.id.txt_partner_name)
    TextView txt_partner_name;
    @BindView(R.id.partner_imageView)
    ImageView partner_imageView;
    @BindView(R.id.txt_task_des)
    TextView txt_task_des;
    /**
     * Both formats use the device's default locale and time zone, so the same due date can show
     * different text on different devices.
     */
    private SimpleDateFormat simpleDate = new SimpleDateFormat("MMMM dd, yyyy");
    private SimpleDateFormat simpleTime = new SimpleDateFormat("hh:mm a");
    /**
     * These stay at 0 unless the job has positive coordinates.
     */
    private double partnerLat=0;
    private double partnerLng=0;
    private SyncJobList syncJobList;

    /**
     * A null job leaves every view as the layout set it.
     */
    private void getTaskDes(SyncJobList syncJobList) {

        if (syncJobList != null) {
            // This and the other text fields follow one pattern: null or empty values give "", and
            // anything else is shown trimmed.
            txt_job_title.setText(syncJobList.getJobName() != null && syncJobList.getJobName().length() > 0 ? syncJobList.getJobName().trim() : "");
            txt_task_title.setText(syncJobList.getName() != null && syncJobList.getName().length() > 0 ? syncJobList.getName().trim() : "");
            // A due date of 0 or less leaves both the date and time views untouched.
            if (syncJobList.getDueDate() > 0) {
                // due date is in seconds
                txt_task_due_date.setText("" + simpleDate.format(new Date(syncJobList.getDueDate() * 1000L)));
                // The same instant is shown again as a 12-hour clock time with an AM/PM marker.
                txt_due_time.setText("" + simpleTime.format(new Date(syncJobList.getDueDate() * 1000L)));
            }
            txt_task_des.setText(syncJobList.getDescription() != null && syncJobList.getDescription().length() > 0 ? syncJobList.getDescription().trim() : "");
            txt_partner_name.setText(syncJobList.getCustName() != null && syncJobList.getCustName().length() > 0 ? syncJobList.getCustName().trim() : "");
            // Both values must be above zero, so a job with any negative or zero coordinate has
            // its image hidden.
            if (syncJobList.getLat() > 0 && syncJobList.getLng() > 0) {
                partner_imageView.setVisibility(View.VISIBLE);
                partnerLat=syncJobList.getLat();
                partnerLng=syncJobList.getLng();
                // Passes the device width and half of it, for example 1080 and 540, along with the
                // application object.
                String url = InTouchUrls.getLocUrl(partnerLat, partnerLng, Utils.getDeviceWidth(this),
                        Utils.getDeviceWidth(this) / 2,(FleetApplication) getApplication());
                Utils.loadImageUsingPicasso(ActivityTaskDescription.this, partner_imageView, url);
            } else {
                partner_imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_des);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar_task_des);
        ActionBar actionBar = getSupportActionBar();

        getIntent();

        // Saved state wins over the intent, so a recreated screen shows the job it saved.
        if (savedInstanceState != null && savedInstanceState.getParcelable("task_description") != null) {
            syncJobList = savedInstanceState.getParcelable("task_description");
        } else if (getIntent().getParcelableExtra("task_description") != null) {
            syncJobList = getIntent().getParcelableExtra("task_description");
        } else {
            finish();
        }
        getTaskDes(syncJobList);

        toolbar_task_des.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.txt_task_description));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the displayed job so that recreation can restore it without the intent.
        outState.putParcelable("task_description", syncJobList);

    }


}
