/*
 * Lists status-1 vehicles from the content provider in a RecyclerView and switches a
 * ProgressLayout between progress, content and error states. The host activity supplies results
 * through setDriverList and refresh, or calls setEmptyAdapter when loading fails. setDriverList
 * and refresh share one Handler, so a new call drops any pending one. The first non-empty cursor
 * creates the adapter and installs a FilterQueryProvider, after which setFilter re-queries by
 * name. The instance is retained, so its view, adapter and selection survive configuration
 * changes.
 */
package com.weldazo.fleet.ui.fragments;

import android.app.Activity;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FilterQueryProvider;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldazo.fleet.adapters.DriverListCursorAdapter;
import com.weldazo.fleet.ui.ActivityDriverList;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.widgets.ProgressLayout;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionSelection;

/**
 * Fragment to display list of vehicles
 */
public class FragmentDriverList extends BaseFragment implements
        View.OnClickListener {

    public static final String TAG = FragmentDriverList.class
            .getSimpleName();
    /**
     * Loader id that onDetach destroys.
     */
    private final int VEHICLE_LIST = 10;
    /**
     * Each getInstance call overwrites this with the newest instance.
     */
    public static FragmentDriverList sFragmentDriverList;
    /**
     * The selection last used for a query. The filter callback writes it and refresh reads it,
     * hence volatile.
     */
    volatile AllVehiclePositionSelection positionSelectionMain;
    private View rootView;
    private RecyclerView mRecyclerView;
    private DriverListCursorAdapter mAdapterHomeList;
    private Button mRetryButton;
    private ProgressLayout mProgressLayout;
    Handler handler = new Handler();
    /**
     * Lets the first empty result from setDriverList pass without showing the no-result text.
     * Every later empty result shows it.
     */
    private boolean isFirstHit = true;

    public static FragmentDriverList getInstance() {
        return sFragmentDriverList = new FragmentDriverList();
    }

    void filterQueryProvider() {
        mAdapterHomeList.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                final AllVehiclePositionSelection selection=new AllVehiclePositionSelection();
                // A non-empty constraint adds a name-contains clause. Both branches keep status 1
                // and case-insensitive ordering by name.
                if(constraint.length()>0){

                    selection.nameContains(constraint.toString()).and().vehicleStatus(1).orderBy("name COLLATE NOCASE ASC");

                }else{
                    selection.vehicleStatus(1).orderBy("name COLLATE NOCASE ASC");

                }
                // Stored so that a later refresh repeats the current filter instead of loading the
                // full list.
                positionSelectionMain=selection;
                final Activity activity = getActivity();
                // Without an activity there is no ContentResolver, so the filter yields a null
                // cursor.
                if (activity == null)
                    return null;
                final Cursor cursor = selection.query(activity.getContentResolver());
                Log.e(TAG,"Items in the cursor= "+cursor.getCount()+" for name "+constraint);
                if (getActivity()!=null) {
                    ((ActivityDriverList) activity).setAllVehiclePositionSelection(selection);
                    // The state change goes through runOnUiThread, so it reaches the views on the
                    // main thread whichever thread runs the query.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (cursor.getCount() == 0) {
                                noResult();
                                Log.e(TAG, "NoResult");
                            } else {
                                onResult();
                                IntouchLogs.d(TAG, "onResult");
                            }

                        }
                    });
                }
                return cursor;
            }
        });
    }

    public void hideProgress() {
        if (mProgressLayout != null)
            mProgressLayout.showContent();
    }

    public void noResult() {
        mProgressLayout.showErrorTextOnly(getString(R.string.txt_no_result));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {

        // Retry from the error view shows progress again and asks the host activity to call its
        // API.
        if (v.getId() == R.id.error_button) {
            mProgressLayout.showProgress();
            ((ActivityDriverList) getActivity()).hitAPI();

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Retaining the instance keeps rootView and the adapter across configuration changes, and
        // onCreateView relies on this.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                         @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once per retained instance, and later calls reuse it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_driver_list, container, false);
            mProgressLayout = rootView.findViewById(R.id.progress_layout);
            mRecyclerView = rootView.findViewById(R.id.home_list_view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // This local selection only checks whether any positioned status-1 vehicle is stored.
            // It does not change the field that refresh uses.
            AllVehiclePositionSelection positionSelectionMain=new AllVehiclePositionSelection();
            positionSelectionMain.hasPosition(true).and().vehicleStatus(1);
            Cursor c= positionSelectionMain.query(getActivity().getContentResolver());
            try {
                // When no rows are stored, the spinner shows until data arrives. The check cursor
                // is closed in finally in every case.
                if (c == null || c.getCount() < 1)
                    mProgressLayout.showProgress();
            }
            finally {
                if (c!=null)
                    c.close();
            }
        } else {
            // retained view: detach it from its previous parent before reuse
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        // Releases the adapter's cursor. Any Throwable is swallowed so that super.onDetach() still
        // runs.
        try {
            getLoaderManager().destroyLoader(VEHICLE_LIST);
            if (mAdapterHomeList != null) {
                mAdapterHomeList.changeCursor(null);
                mAdapterHomeList = null;
            }
        } catch (Throwable e) {
        }

        super.onDetach();
    }

    public void onLoaderReset() {
        if (!isAdded())
            return;

        if (mAdapterHomeList != null) {
            mAdapterHomeList.swapCursor(null);
        }
    }

    public void onResult() {
        mProgressLayout.showContent();
    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    public void refresh() {
        // Clearing the handler drops a pending refresh or setDriverList run, so only the latest
        // request is applied.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded())
                    return;
                if (!mProgressLayout.isContent())
                    mProgressLayout.showContent();
                // When no filter selection exists yet, refresh falls back to all status-1 vehicles
                // ordered by name.
                if (positionSelectionMain==null){
                    positionSelectionMain=new AllVehiclePositionSelection();
                    positionSelectionMain.vehicleStatus(1).orderBy("name COLLATE NOCASE ASC");
                }
                if (positionSelectionMain!=null && getActivity()!=null){
                    Cursor c=positionSelectionMain.query(getActivity().getContentResolver());
                    // A non-empty cursor goes to showCursor, which then holds it. An empty cursor
                    // is closed here before the no-result text is shown.
                    if (c != null && c.getCount() > 0) {
                        onResult();
                        showCursor(c);

                    } else {
                        if (c != null)
                            c.close();
                        noResult();
                    }
                }

            }
        }, 0);

    }

    /**
     * The first non-empty result creates the adapter and enables filtering. Later results only
     * change the cursor, which closes the previous one.
     */
    private void showCursor(Cursor c) {
        if (mAdapterHomeList == null) {
            mAdapterHomeList = new DriverListCursorAdapter(getActivity(), c, null);
            mRecyclerView.setAdapter(mAdapterHomeList);
            filterQueryProvider();
        } else {
            mAdapterHomeList.changeCursor(c);
        }
    }

    public void setDriverList(final Cursor cursor, final AllVehiclePositionSelection positionSelection) {
        handler.removeCallbacksAndMessages(null);
        // The query runs 500 ms later on the handler. Any newer refresh or setDriverList call
        // within that window replaces it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || positionSelection==null)
                    return;

                if (getActivity() != null) {
                    Cursor c = positionSelection.query(getActivity().getContentResolver());
                    if (c != null && c.getCount() > 0) {
                        showCursor(c);
                        onResult();
                    } else {
                        if (c != null)
                            c.close();
                        if(!isFirstHit) {
                            noResult();
                        }else {
                            isFirstHit = false;
                        }
                    }
                }
            }
        }, 500);
    }


    public void setEmptyAdapter(String message) {
        if (!isAdded())
            return;
        AllVehiclePositionSelection positionSelection = new AllVehiclePositionSelection();
        // Any stored row with a position suppresses the error, so cached vehicles stay on screen
        // when loading fails.
        positionSelection.hasPosition(true).orderByName(false);
        CursorWrapper cursor = positionSelection.query(getActivity().getContentResolver());
        if (!cursor.moveToFirst()) {
            // Only the no-internet text, compared ignoring case, is shown as given. Every other
            // message, null included, becomes the generic error.
            if (message != null && message.equalsIgnoreCase(getString(R.string.internet_not_available))) {
                mProgressLayout.showErrorText(message);
            } else {
                mProgressLayout.showErrorText(getString(R.string.something_went_wrong));
            }
            // Retry taps are routed to onClick.
            mProgressLayout.setOnRetryListener(this);
        }

        if (!cursor.isClosed())
            cursor.close();

    }

    public void setFilter(String filter) {
        // Filtering works only after showCursor has created the adapter. Before that, this call
        // does nothing.
        if (mAdapterHomeList != null) {
            mAdapterHomeList.getFilter().filter(filter);
        }
    }

    @Override
    public String getTitle() {
        return "MY DEVICE(S)";
    }

    @Override
    public void setTitle(String title) {

    }
}
