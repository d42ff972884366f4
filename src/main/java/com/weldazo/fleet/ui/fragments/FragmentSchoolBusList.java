/*
 * Lists the live children stored in the local content provider as school-bus rows in a
 * RecyclerView, and sends a tapped row to either a detail screen or a history screen.
 * setUpListView builds the first adapter when the view is created. setBusList later requests
 * live-child data and, after a one-second delay on the shared handler, rebuilds the adapter from a
 * fresh query. Each new adapter gets its own filter provider, so setFilter can narrow the rows by
 * name while the progress layout switches between the list and a no-result message.
 */
package com.weldazo.fleet.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FilterQueryProvider;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldazo.fleet.adapters.SchoolBusAdapter;
import com.weldazo.fleet.adapters.SchoolBusListCursorAdapter;
import com.weldazo.fleet.listeners.LiveChildListener;
import com.weldazo.fleet.model.schoolbus.User;
import com.weldazo.fleet.modules.GetLiveChildModule;
import com.weldazo.fleet.ui.ActivityBusHistory;
import com.weldazo.fleet.ui.ActivityDetail;
import com.weldazo.fleet.ui.ActivityDriverList;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.RouteStatusUtils;
import com.weldazo.fleet.utils.UserPreference;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.ProgressLayout;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.livechild.LiveChildSelection;

import java.util.ArrayList;

public class FragmentSchoolBusList extends BaseFragment implements SchoolBusListCursorAdapter.OnBusItemClickListener, SchoolBusAdapter.OnSchoolBusItemClickListener, LiveChildListener {
    private static final String TAG = FragmentSchoolBusList.class.getSimpleName();
    private static FragmentSchoolBusList fragmentSchoolBusList;
    private View rootView = null;
    private String title = "";
    private RecyclerView mRecyclerView;
    private SchoolBusAdapter schoolBusAdapter;
    private ProgressLayout mProgressLayout;
    private ArrayList<User> allChildlrenList = null;
    /**
     * Created in setUpUi and again when a cached view is reused, and cleared in onDestroyView;
     * setBusList posts its delayed query on it.
     */
    private Handler handler;
    /**
     * Lets setBusList skip the no-result message the first time its delayed query finds no rows;
     * later empty queries do show it.
     */
    private boolean isFirstHit = true;

    /**
     * Installs a query provider on the current adapter only, so it must run again each time
     * schoolBusAdapter is replaced.
     */
    private void filterQueryProvider() {
        schoolBusAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence name) {
                LiveChildSelection childSelection = new LiveChildSelection();
                // An empty name returns every child; otherwise only names containing the text
                // match, e.g. "an" matches any name with that substring, and both cases are sorted
                // case-insensitively.
                if (name.length() > 0) {
                    childSelection.nameContains(name.toString()).orderBy("name COLLATE NOCASE ASC");
                } else {
                    childSelection.orderBy("name COLLATE NOCASE ASC");
                }
                final Activity activity = getActivity();
                // Returns null without querying when the fragment is no longer attached to an
                // activity.
                if (activity == null) {
                    return null;
                }
                final Cursor cursor = childSelection.query(activity.getContentResolver());
                Log.e(TAG, "Items in the cursor= " + cursor.getCount() + " for name " + name);
                if (getActivity() != null) {
                    ((ActivityDriverList) activity).setLivePositionSelection(childSelection);
                    // The switch between content and no-result changes views, so it is posted to
                    // the main thread rather than done on whichever thread runs the query.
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

    /**
     * Creates a new fragment on every call and keeps it in the static field, replacing the
     * previous one.
     */
    public static FragmentSchoolBusList getInstance() {
        fragmentSchoolBusList = new FragmentSchoolBusList();
        return fragmentSchoolBusList;
    }

    /**
     * Only the child-id extra is sent, and onSchoolBusItemClick fills it with the entity id.
     */
    private void navigateToBusHistory(int childId, int childEntityId) {
        Intent intent = new Intent(getActivity(), ActivityBusHistory.class);
        intent.putExtra(Utils.EXTRA_SELECTED_CHILD_ID, childId);
        startActivity(intent);
    }

    /**
     * onSchoolBusItemClick passes the adapter position first and the entity id second; the entity
     * id goes under the child-id extra and the position under the entity-id extra.
     */
    private void navigateToDetailActivity(int position, int childId) {
        Intent intent = new Intent(getActivity(), ActivityDetail.class);
        intent.putExtra(Utils.EXTRA_SELECTED_CHILD_ID, childId);
        intent.putExtra(Utils.EXTRA_SELECTED_CHILD_ENTITY_ID, position);
        startActivity(intent);
    }

    @Override
    public void onBusClick(String id) {
    }

    @Override
    public String getTitle() {
        return "SCHOOL BUS";
    }

    @Override
    public void setTitle(String title) {
    }

    /**
     * Builds the first adapter only when the provider already has rows. An empty cursor is closed
     * and no adapter is set, so setFilter does nothing until setBusList finds rows.
     */
    private void setUpListView() {
        allChildlrenList = new ArrayList<>();
        Cursor cursor = null;
        LiveChildSelection liveChildSelection = new LiveChildSelection();
        if (getActivity() != null) {
            cursor = liveChildSelection.query(getActivity().getContentResolver());
            if (cursor != null && cursor.getCount() > 0) {
                schoolBusAdapter = new SchoolBusAdapter(getActivity(), cursor, this);
                mRecyclerView.setAdapter(schoolBusAdapter);
                filterQueryProvider();
            } else if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void setUpUi() {
        // A Handler made without a Looper argument binds to the calling thread, which here is the
        // main thread during onCreateView.
        handler = new Handler();
        mProgressLayout = rootView.findViewById(R.id.progress_layout);
        mRecyclerView = rootView.findViewById(R.id.school_bus_list_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void hitLiveChildAPI() {
        // Requests live-child data only when a stored user with a token exists; results come back
        // to onLiveChildResponse and onLiveChildError, which only log.
        if (UserPreference.getUser(getContext()) != null && UserPreference.getUser(getContext()).getToken() != null) {
            GetLiveChildModule.getInstance(getActivity()).getLiveChildData(this, UserPreference.getUser(getContext()).getToken());
        }
    }

    public void noResult() {

        mProgressLayout.showErrorTextOnly(getString(R.string.txt_no_result));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept after onDestroyView, so a returning fragment reuses it instead
        // of inflating and querying again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_schoolbus_list, container, false);
            setUpUi();
            setUpListView();
        } else {
            // The handler is recreated because onDestroyView set it to null.
            handler = new Handler();
            // A view can have only one parent, so the cached view is removed from its old
            // container before it is returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops any pending delayed query from setBusList so it cannot touch views after they
            // are destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onLiveChildError(String msg) {
        IntouchLogs.d(TAG, "onLiveChildError");
    }

    @Override
    public void onLiveChildResponse(ArrayList<User> responseList) {
        IntouchLogs.d(TAG, "onLiveChildResponse");
    }

    public void onResult() {

        mProgressLayout.showContent();
    }

    @Override
    public void onSchoolBusItemClick(int position, int entityId) {
        IntouchLogs.e(TAG, "EntityId-id: " + entityId);
        // If the fragment is detached, the status stays -1 and is checked against the same two
        // constants.
        int statusId = -1;
        if (getActivity() != null) {
            statusId = Utils.getRouteStatus(entityId, getActivity());
        }
        // Routes with status 0 or 1 open the detail screen, anything else the history
        if (statusId != RouteStatusUtils.ROUTE_INACTIVE && statusId != RouteStatusUtils.ROUTE_ACTIVE) {
            navigateToBusHistory(entityId, position);
        } else {
            navigateToDetailActivity(position, entityId);
        }
    }

    /**
     * Requests fresh data, then waits one second before querying all live children through a new
     * selection.
     */
    public void setBusList(LiveChildSelection childSelection) {
        if (getContext() != null) {
            hitLiveChildAPI();
        }
        // Clearing pending callbacks first collapses repeated calls within the second into one
        // query, the one from the last call.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    Cursor cursor = null;
                    LiveChildSelection liveChildSelection = new LiveChildSelection();
                    if (getActivity() != null) {
                        cursor = liveChildSelection.query(getActivity().getContentResolver());
                        // A non-empty cursor replaces the adapter and its filter provider, then
                        // shows the list content.
                        if (cursor != null && cursor.getCount() > 0) {
                            schoolBusAdapter = new SchoolBusAdapter(getActivity(), cursor, FragmentSchoolBusList.this);
                            mRecyclerView.setAdapter(schoolBusAdapter);
                            filterQueryProvider();
                            onResult();
                        } else {
                            if (cursor != null) {
                                cursor.close();
                            }
                            // The first empty result only flips isFirstHit and leaves the current
                            // screen as it is; every later empty result shows the no-result
                            // message.
                            if (!isFirstHit) {
                                noResult();
                            } else {
                                isFirstHit = false;
                            }
                        }
                    }
                }
            }
        }, 1000);
    }

    public void setFilter(String querry) {
        // Filtering waits until an adapter exists, and until then the query is ignored.
        if (schoolBusAdapter != null) {
            schoolBusAdapter.getFilter().filter(querry);
        }
    }
}
