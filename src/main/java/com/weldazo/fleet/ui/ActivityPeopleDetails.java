/*
 * Shows one person's details for the vehicle id it receives: name, email, mobile number and a
 * backdrop image under a collapsing toolbar. onCreate works out the id, styles the toolbar and
 * spinner, then asks PeopleDetailsModule for details, with this activity as the
 * PeopleDetailsListener. onResponse fills the views and hides the progress overlay; onError hides
 * the overlay, shows the error panel and a toast. The Try Again button repeats the same request
 * through hitDetailsAPi.
 */
package com.weldazo.fleet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.weldazo.fleet.listeners.PeopleDetailsListener;
import com.weldazo.fleet.model.people.PeopleDetails;
import com.weldazo.fleet.modules.PeopleDetailsModule;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.intouch.R;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class ActivityPeopleDetails extends ActivityBase implements PeopleDetailsListener {


    /**
     * These fields have no access modifier, so the binding class can assign them directly.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.backdrop_imageView)
    ImageView backdropImageView;
    @BindView(R.id.txt_partner_name)
    TextView txtPeopleName;
    @BindView(R.id.txt_people_mobile)
    TextView txtPeopleMobile;
    @BindView(R.id.relative_ProgressBar)
    RelativeLayout relativeProgressBar;
    @BindView(R.id.linear_error)
    LinearLayout linearError;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    /**
     * Kept across recreation by onSaveInstanceState and sent with every details request, including
     * retries.
     */
    private String vehicleID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_detail);
        ButterKnife.bind(this);
        // A non-empty saved id takes precedence; otherwise a non-null intent extra is used, and
        // with neither, finish() is called.
        if (savedInstanceState != null && savedInstanceState.getString("vehicle_id") != null
                && !savedInstanceState.getString("vehicle_id").isEmpty()) {
            vehicleID = savedInstanceState.getString("vehicle_id");
        } else if (getIntent().getStringExtra("vehicle_id") != null) {
            vehicleID = getIntent().getStringExtra("vehicle_id");
        } else finish();

        // initView runs before the first request, so the toolbar and the spinner drawable are
        // ready when the overlay appears.
        initView();
        hitDetailsAPi();
    }

    /**
     * Shared by the first load and by Try Again: it shows the overlay, hides any error panel left
     * from an earlier failure, then makes the request.
     */
    private void hitDetailsAPi() {
        relativeProgressBar.setVisibility(View.VISIBLE);
        // isShown is true only when the panel and all its ancestors are visible.
        if (linearError.isShown()) linearError.setVisibility(View.GONE);
        PeopleDetailsModule.getInstance(this).getPeopleDetails(this, vehicleID);
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            collapsingToolbarLayout.setTitle(getResources().getString(R.string.txt_people_detail));
        }
        // Replaces the default indeterminate spinner with a rounded circular drawable in
        // base_color, with a stroke width of 7.
        progressBar.setIndeterminateDrawable(new CircularProgressDrawable.Builder(this)
                .color(getResources().getColor(R.color.base_color)).sweepSpeed(1f).strokeWidth(7f)
                .style(CircularProgressDrawable.Style.ROUNDED).build());
    }

    @Override
    public void onResponse(PeopleDetails peopleDetails) {
        // A null response leaves the text and image views unchanged, but the overlay is still
        // hidden.
        if (peopleDetails != null) {
            txtPeopleName.setText(peopleDetails.getName());
            txtEmail.setText(peopleDetails.getEmailId());
            txtPeopleMobile.setText(peopleDetails.getMobile());
            // The stored picture value is turned into a full image URL before Picasso loads it
            // into the backdrop.
            Utils.loadImageUsingPicasso(this, backdropImageView,
                    InTouchUrls.getShowImageUrl(this, peopleDetails.getPic()));
        }
        relativeProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(String responseMessage) {
        relativeProgressBar.setVisibility(View.GONE);
        linearError.setVisibility(View.VISIBLE);
        Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }

    /**
     * Session expiry is not handled on this screen; the callback does nothing.
     */
    @Override
    public void onLogOut(boolean expired) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vehicle_id", vehicleID);
    }

    /**
     * Wired by the binding class through a debouncing click listener on button_Try_Again.
     */
    @OnClick(R.id.button_Try_Again)
    public void onClick() {
        hitDetailsAPi();

    }
}
