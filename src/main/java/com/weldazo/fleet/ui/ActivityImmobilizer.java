/*
 * Opens the immobilizer screen for one vehicle by placing a FragmentImmobalize and passing it the
 * vehicle id and two output values. Each output value is taken from the intent extras and stays -1
 * when absent, and the toolbar title reflects which one is present. If both are present, the
 * d_output_2 check runs second, so the "Delayed Immobilizer" title wins.
 */
package com.weldazo.fleet.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.weldazo.fleet.ui.fragments.FragmentImmobalize;
import com.weldazo.intouch.R;

public class ActivityImmobilizer extends ActivityBase {

    private String vehicleId;
    private Toolbar toolbar;
    /**
     * -1 marks an output that was not supplied; the fragment receives -1 in that case.
     */
    private int dOutputOne = -1, dOutputTwo = -1;

    private void navigateTo() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new FragmentImmobalize();
        Bundle bundle = new Bundle();
        bundle.putString("vehicle_id", vehicleId);
        bundle.putInt("d_output_1", dOutputOne);
        bundle.putInt("d_output_2", dOutputTwo);
        fragment.setArguments(bundle);
        // The fragment is tagged with its class name, so it can be found again through the
        // fragment manager.
        transaction.replace(R.id.activity_immobalizer_container, fragment, FragmentImmobalize.class.getSimpleName());
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immobilizer);
        toolbar = findViewById(R.id.verify_password_tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Immobilizer");
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            vehicleId = bundle.getString("vehicle_id");
            if (bundle.getInt("d_output_1", -1) != -1) {
                dOutputOne = bundle.getInt("d_output_1");
                getSupportActionBar().setTitle("Standard Immobilizer");
            }
            if (bundle.getInt("d_output_2", -1) != -1) {
                dOutputTwo = bundle.getInt("d_output_2");
                getSupportActionBar().setTitle("Delayed Immobilizer");
            }
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Up navigation pops the back stack when it has more than one entry and otherwise
                // closes the activity.
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    onBackPressed();
                } else {
                    finish();
                }

            }
        });
        navigateTo();
    }
}
