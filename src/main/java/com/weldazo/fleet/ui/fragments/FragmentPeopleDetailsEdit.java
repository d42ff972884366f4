/*
 * Shows the edit screen for a person's details, using its toolbar as the action bar with an up
 * button titled from resources. The layout is inflated once and the cached view is reused on later
 * calls.
 */
package com.weldazo.fleet.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.weldazo.fleet.ui.ActivityPeopleDetails;
import com.weldazo.intouch.R;

public class FragmentPeopleDetailsEdit extends BaseFragment {
    private Toolbar toolbarPeopleDetailEdit;
    private View rootView = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view is detached from its old parent before reuse, since a view can have only
        // one parent.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_people_detail_edit, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) {
                parent.removeView(rootView);
            }
        }
        initViews(rootView);
        return rootView;
    }

    /**
     * The host must be ActivityPeopleDetails or the cast throws. The action bar read right after
     * setSupportActionBar wraps this toolbar.
     */
    private void initViews(View view){
        toolbarPeopleDetailEdit = view.findViewById(R.id.toolbar_people_detail_edit);
        ((ActivityPeopleDetails) getActivity()).setSupportActionBar(toolbarPeopleDetailEdit);
        ((ActivityPeopleDetails) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((ActivityPeopleDetails) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.edit_people_details_txt));
        toolbarPeopleDetailEdit.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up acts as back, so the activity's normal back handling decides what closes.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setTitle(String title) {

    }
}
