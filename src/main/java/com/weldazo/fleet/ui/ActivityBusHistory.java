/*
 * Shows one child's school-bus trip as a timeline of status rows built from a LiveChildDetails
 * record, plus a top panel with stop, route and status text. The record either comes as a
 * parcelable in the launching intent, and then the top panel and list are filled at once, or is
 * fetched by childId through GetLiveChildDetailsModule. On the fetch path the top panel stays
 * hidden and onLiveChildDetailsResponse builds only the list. getBusHistoryList turns the record
 * into rows by route type, pick or drop, and setUpListView hands them to HistoricalBusAdapter or
 * shows the no-data text. The local live-child content provider is queried by childId for the
 * toolbar title and a cached status.
 */
package com.weldazo.fleet.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.weldazo.fleet.adapters.HistoricalBusAdapter;
import com.weldazo.fleet.listeners.LiveChildDetailsListener;
import com.weldazo.fleet.model.schoolbus.BusHistoryCustomModel;
import com.weldazo.fleet.model.schoolbus.LiveChildDetails;
import com.weldazo.fleet.modules.GetLiveChildDetailsModule;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.livechild.LiveChildCursor;
import com.weldazo.safemate.provider.livechild.LiveChildSelection;
import com.weldazo.services.api.distance.MapmyIndiaDistanceMatrix;
import com.weldazo.services.api.distance.models.DistanceResponse;
import com.weldazo.services.api.distance.models.DistanceResults;
import com.weldazo.util.GeoPoint;

import com.mapbox.geojson.Point;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.util.ArrayList;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

/**
 * The activity acts as its own LiveChildDetailsListener, so the fetch started in onCreate writes
 * its result into the fields here, mainly liveChildDetails, rather than returning a value.
 */
public class ActivityBusHistory extends ActivityBase implements LiveChildDetailsListener {

    private static String TAG = ActivityBusHistory.class.getSimpleName();

    CircularContactView circularContactView;
    private TextView routes;
    private ProgressDialog progressDialog = null;
    private HistoricalBusAdapter historicalBusAdapter;
    private RelativeLayout progressBarLayout;
    private Toolbar mToolbar;
    /**
     * -1 means the intent carried no child id. setUpTopLayout then skips its provider query, while
     * onCreate's fetch and the other provider queries still use the value as it is.
     */
    private int childId = -1;
    /**
     * Null until it is filled from the intent extra or by onLiveChildDetailsResponse.
     * getBusHistoryList and setUpTopLayout read it and add nothing while it is null.
     */
    private LiveChildDetails liveChildDetails = null;
    private TextView noChildData;
    private ListView listView;
    /**
     * Replaced by each getBusHistoryList call whose record has a route type. Otherwise it keeps
     * its earlier value, which is null before the first build.
     */
    private ArrayList<BusHistoryCustomModel> busHistoryCustomModelList = null;
    /**
     * Set to true only on the path where the record is fetched instead of passed in.
     */
    private boolean isFromSchoolList;
    private ProgressBar progressBar;
    private String childName = null;
    private TextView etaTxt;
    private String vehicleID;

    LinearLayout historicalTopLayout;
    CircularContactView busStatusIconCircularContactView;
    CircularContactView busRouteNosContactView;
    TextView busStatusTxt;
    private TextView myCarLocation;
    TextView busRouteNos;
    private String deviceType;
    /**
     * Stays -1 unless getChildStatus finds a provider row whose status time is set.
     */
    int childStatus = -1;


    /**
     * 45 minutes in seconds, the unit of the trip times: 45 × 60 = 2,700. In the pick timeline, an actual end
     * later than the planned end plus this margin turns the school row into "Route Closed" instead
     * of "Reached School". The sum with an int is a long, so it cannot overflow.
     */
    private static final long ADD_45_MINS = 2700;

    /**
     * The views are wired and the toolbar is installed before the intent is read, so either data
     * path below can write into them. setUpUi has to follow setContentView because it looks up
     * every view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_history);
        setUpUi();
        setUpToolbar();

        if (getIntent() != null) {
            // Without the extra, childId stays -1 and that value is still used for the fetch and
            // provider queries below.
            childId = getIntent().getIntExtra(Utils.EXTRA_SELECTED_CHILD_ID, -1);

            // A parcelable record means the caller already has the data, so no network call is
            // made and the top panel is filled right away.
            if (getIntent().getParcelableExtra(Utils.EXTRA_CHILD_DETAILS_OBJ) != null) {

                liveChildDetails = getIntent().getParcelableExtra(Utils.EXTRA_CHILD_DETAILS_OBJ);
                setUpTopLayout();
                setUpListView();

            } else {
                // Without a record the top panel is hidden for good. onLiveChildDetailsResponse
                // sets only the title and the list, never this panel.
                historicalTopLayout.setVisibility(View.GONE);
                isFromSchoolList = true;
                // Offline, only a toast appears. The progress layout stays hidden and neither a
                // list nor the no-data text is shown.
                if (Connectivity.isConnected(ActivityBusHistory.this)) {

                    progressBarLayout.setVisibility(View.VISIBLE);
                    // Reads the cached status from the content provider before the fetch is
                    // started.
                    getChildStatus();
                    // The child id is sent as a string, and this activity, which implements
                    // LiveChildDetailsListener, is passed in.
                    GetLiveChildDetailsModule.getInstance(ActivityBusHistory.this).getLiveChildDetailsData(ActivityBusHistory.this, String.valueOf(childId));


                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    /**
     * This method creates the list and populate the data to the list.
     */
    private ArrayList<BusHistoryCustomModel> getBusHistoryList() {

        // Builds rows in timeline order, each with a title, a description, a time string and two
        // flags. In most rows the fourth flag is true when the value for the next step in the
        // timeline is present. Every row with an empty time string has the fifth flag false. With
        // no record or no route type, the field is returned unchanged. A route type that is
        // neither PICK_CASE nor DROP_CASE gives a new, empty list.
        if (liveChildDetails != null && liveChildDetails.getRouteType() != null) {
            // A new list for each build, so a second call does not append to the first result.
            busHistoryCustomModelList = new ArrayList<>();
            /** Pick Trip **/
            if (liveChildDetails.getRouteType() == Utils.PICK_CASE) {
                // A pick trip with no activity adds no rows. setUpListView shows the resulting
                // empty list as no data.
                if (liveChildDetails.getActivity() != null) {
                    /** Planned Start Time **/
                    if (liveChildDetails.getActivity().getStart() != null) {
                        // Only the flag depends on whether the bus actually started. For example,
                        // with a start time and no actual start the row is ("Planned Start Time",
                        // text, start time, false, true).
                        if (liveChildDetails.getActivity().getActualStart() != null) {
                            busHistoryCustomModelList.add(new BusHistoryCustomModel("Planned Start Time",
                                    "Bus planned to start from school @",
                                    Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStart().intValue()), true, true));
                        } else {
                            busHistoryCustomModelList.add(new BusHistoryCustomModel("Planned Start Time",
                                    "Bus planned to start from school @",
                                    Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStart().intValue()), false, true));
                        }
                    }
                    /** Actual Start Time **/
                    if (liveChildDetails.getActivity().getActualStart() != null) {
                        // Actual start row. Its fourth flag follows the boarding time held in
                        // stop, which is the next pick step.
                        if (liveChildDetails.getActivity().getStop() != null) {
                            busHistoryCustomModelList.add(new BusHistoryCustomModel("Actual Start Time",
                                    "Bus started from school @",
                                    Utils.getDtcDateFromLong(liveChildDetails.getActivity().getActualStart().intValue()), true, true));
                        } else {
                            busHistoryCustomModelList.add(new BusHistoryCustomModel("Actual Start Time",
                                    "Bus started from school @",
                                    Utils.getDtcDateFromLong(liveChildDetails.getActivity().getActualStart().intValue()), false, true));
                        }
                    } else {
                        // With no actual start, the actual end chooses between "did not start" for
                        // a finished trip and "yet to start" for an open one. Both rows carry an
                        // empty time, and the flag follows stop as above.
                        if (liveChildDetails.getActivity().getActualEnd() != null) {
                            if (liveChildDetails.getActivity().getStop() != null) {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Actual Start Time",
                                        "Bus did not start from school", "", true, false));
                            } else {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Actual Start Time",
                                        "Bus did not start from school", "", false, false));
                            }
                        } else {
                            if (liveChildDetails.getActivity().getStop() != null) {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Actual Start Time",
                                        "Bus yet to start from school", "", true, false));
                            } else {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Actual Start Time",
                                        "Bus yet to start from school", "", false, false));
                            }
                        }
                    }

                    /** Boarded at Time **/
                    if (liveChildDetails.getActivityStatus() != null && liveChildDetails.getActivityStatus() == 5) {
                        // Status 5 is the code setUpTopLayout shows as a wrong boarding. A row is
                        // added only when the stop time and the location are both set, and the
                        // location has a geofence or an address. Otherwise this step adds no row
                        // at all.
                        if (liveChildDetails.getActivity().getStop() == null) {
                            // no action
                        } else {
                            if (liveChildDetails.getLocation() != null) {
                                if (liveChildDetails.getActivity().getActualEnd() != null) {
                                    // The geofence name is checked before the address here, the
                                    // reverse of the order setUpTopLayout uses for its status
                                    // text. The time shown after " @ " is the stop time.
                                    if (liveChildDetails.getLocation().getGeofenceId() != null) {
                                        busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                                "Boarded bus from wrong location at ",
                                                Utils.getGeofenceName(liveChildDetails.getLocation().getGeofenceId().intValue(), ActivityBusHistory.this) + " @ " + Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStop().intValue()), true, true));

                                    } else if (liveChildDetails.getLocation().getAddress() != null) {
                                        busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                                "Boarded bus from wrong location at ",
                                                liveChildDetails.getLocation().getAddress() + " @ " + Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStop().intValue()), true, true));

                                    }
                                } else {
                                    if (liveChildDetails.getLocation().getGeofenceId() != null) {
                                        busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                                "Boarded bus from wrong location at ",
                                                Utils.getGeofenceName(liveChildDetails.getLocation().getGeofenceId().intValue(), ActivityBusHistory.this) + " @ " + Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStop().intValue()), false, true));
                                    } else if (liveChildDetails.getLocation().getAddress() != null) {
                                        busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                                "Boarded bus from wrong location at ",
                                                liveChildDetails.getLocation().getAddress() + " @ " + Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStop().intValue()), false, true));
                                    }
                                }
                            }
                        }
                    } else {
                        // Normal boarding, where stop holds the boarding time. The fourth flag
                        // follows whether the trip has an actual end, the next pick step.
                        if (liveChildDetails.getActivity().getStop() != null) {
                            if (liveChildDetails.getActivity().getActualEnd() != null) {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                        "Boarded bus @",
                                        Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStop().intValue()), true, true));
                            } else {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                        "Boarded bus @",
                                        Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStop().intValue()), false, true));
                            }
                        } else {
                            // No boarding time and the trip has ended, so the row reads "Did not
                            // board the bus". Since actual end is set at this point, the inner
                            // test is true and the row gets a true fourth flag.
                            if (liveChildDetails.getActivity().getActualEnd() != null) {
                                if (liveChildDetails.getActivity().getActualEnd() != null) {
                                    busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                            "Did not board the bus",
                                            "", true, false));
                                } else {
                                    busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                            "Did not board the bus",
                                            "", false, false));
                                }
                            } else {
                                // Here actual end is null, because this is the outer else, so the
                                // second branch adds "Yet to board the bus" with flags false,
                                // false.
                                if (liveChildDetails.getActivity().getActualEnd() != null) {
                                    busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                            "Yet to board the bus",
                                            "", true, false));
                                } else {
                                    busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                            "Yet to board the bus",
                                            "", false, false));
                                }
                            }
                        }
                    }

                    /** Reached School At Time**/
                    if (liveChildDetails.getActivity().getActualEnd() != null) {
                        // The fourth flag in both closing rows follows the school time, which in a
                        // pick trip is the deboarding time of the next row.
                        if (liveChildDetails.getActivity().getEnd() != null) {
                            // Example: with planned end E, an actual end of E + 2,701 is past
                            // the margin and shows "Route Closed". An actual end of E + 2,700
                            // or earlier shows "Reached School". If the planned end is missing, no
                            // row is added for this step at all.
                            if (liveChildDetails.getActivity().getEnd().intValue() + ADD_45_MINS < liveChildDetails.getActivity().getActualEnd().intValue()) {
                                // The route closed late. The row shows the actual end time as the
                                // closing time.
                                if (liveChildDetails.getActivity().getSchool() != null) {
                                    busHistoryCustomModelList.add(new BusHistoryCustomModel("Route Closed",
                                            "Route closed @",
                                            Utils.getDtcDateFromLong(liveChildDetails.getActivity().getActualEnd().intValue()), true, true));
                                } else {
                                    busHistoryCustomModelList.add(new BusHistoryCustomModel("Route Closed",
                                            "Route closed @",
                                            Utils.getDtcDateFromLong(liveChildDetails.getActivity().getActualEnd().intValue()), false, true));
                                }

                            } else {
                                // The route closed within the margin. The row shows the actual end
                                // as the arrival at school.
                                if (liveChildDetails.getActivity().getSchool() != null) {
                                    busHistoryCustomModelList.add(new BusHistoryCustomModel("Reached School",
                                            "Bus Reached School @",
                                            Utils.getDtcDateFromLong(liveChildDetails.getActivity().getActualEnd().intValue()), true, true));
                                } else {
                                    busHistoryCustomModelList.add(new BusHistoryCustomModel("Reached School",
                                            "Bus Reached School @",
                                            Utils.getDtcDateFromLong(liveChildDetails.getActivity().getActualEnd().intValue()), false, true));
                                }
                            }
                        }
                    } else {
                        // The trip has not ended. The planned end is shown with the fifth flag
                        // false, so it reads as a plan and not as an event.
                        if (liveChildDetails.getActivity().getEnd() != null) {
                            if (liveChildDetails.getActivity().getSchool() != null) {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Reached School",
                                        "Bus planned to reach school @",
                                        Utils.getDtcDateFromLong(liveChildDetails.getActivity().getEnd().intValue()), true, false));
                            } else {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Reached School",
                                        "Bus planned to reach school @",
                                        Utils.getDtcDateFromLong(liveChildDetails.getActivity().getEnd().intValue()), false, false));
                            }
                        } else {
                            // no planned end time is known here
                            if (liveChildDetails.getActivity().getSchool() != null) {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Reached School",
                                        "Route not closed @",
                                        "", true, false));
                            } else {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Reached School",
                                        "Route not closed @",
                                        "", false, false));
                            }
                        }

                    }

                    /** Deboarded Time **/
                    if (liveChildDetails.getActivity().getSchool() != null) {
                        // In a pick trip the school value is the time the child deboarded at
                        // school. Every pick trip with an activity ends with a Deboarded row, so
                        // such a list always has at least the Actual Start Time and Deboarded
                        // rows.
                        busHistoryCustomModelList.add(new BusHistoryCustomModel("Deboarded",
                                "Deboarded bus in school @",
                                Utils.getDtcDateFromLong(liveChildDetails.getActivity().getSchool().intValue()), true, true));
                    } else {
                        // No school swipe. The row has an empty time and flags false, false.
                        busHistoryCustomModelList.add(new BusHistoryCustomModel("Deboarded",
                                "Did not swipe the card while Debording",
                                "", false, false));
                    }
                }
            } else if (liveChildDetails.getRouteType() == Utils.DROP_CASE) {
                /** Drop Trip **/
                if (liveChildDetails.getActivity() != null) {
                    /** Planned Start Time (DROP) **/
                    if (liveChildDetails.getActivity().getStart() != null) {
                        // Drop planned start. Its flag follows the school time, which in a drop
                        // trip is the boarding at school, the next drop step.
                        if (liveChildDetails.getActivity().getSchool() != null) {

                            busHistoryCustomModelList.add(new BusHistoryCustomModel("Planned Start Time",
                                    "Bus planned to start from school @",
                                    Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStart().intValue()), true, true));

                        } else {
                            busHistoryCustomModelList.add(new BusHistoryCustomModel("Planned Start Time",
                                    "Bus planned to start from school @",
                                    Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStart().intValue()), false, true));
                        }
                    }

                    /** Boarded at Time **/
                    if (liveChildDetails.getActivity().getSchool() != null) {
                        // In a drop trip the school value is the boarding time at school, and it
                        // comes before the bus starts. The flag follows whether the bus has
                        // actually started.
                        if (liveChildDetails.getActivity().getActualStart() != null) {
                            busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                    "Boarded bus in school @",
                                    Utils.getDtcDateFromLong(liveChildDetails.getActivity().getSchool().intValue()), true, true));
                        } else {
                            busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                    "Boarded bus in school @",
                                    Utils.getDtcDateFromLong(liveChildDetails.getActivity().getSchool().intValue()), false, true));
                        }

                    } else {
                        // No school swipe. An ended trip reads "Did not swipe the card while
                        // boarding" and an open one reads "Yet to board the bus". activity is
                        // already non-null here, so the extra null test does not change which flag
                        // is chosen.
                        if (liveChildDetails.getActivity().getActualEnd() != null) {
                            if (liveChildDetails.getActivity() != null && liveChildDetails.getActivity().getActualStart() != null) {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                        "Did not swipe the card while boarding",
                                        "", true, false));
                            } else {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                        "Did not swipe the card while boarding",
                                        "", false, false));
                            }
                        } else {
                            if (liveChildDetails.getActivity() != null && liveChildDetails.getActivity().getActualStart() != null) {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                        "Yet to board the bus",
                                        "", true, false));
                            } else {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Boarded",
                                        "Yet to board the bus",
                                        "", false, false));
                            }
                        }
                    }

                    /** Actual Start Time **/
                    if (liveChildDetails.getActivity().getActualStart() != null) {
                        // The drop actual start follows boarding. Its flag follows stop, which the
                        // deboarding rows below show as the drop-off time.
                        if (liveChildDetails.getActivity().getStop() != null) {
                            busHistoryCustomModelList.add(new BusHistoryCustomModel("Actual Start Time",
                                    "Bus Started from school @",
                                    Utils.getDtcDateFromLong(liveChildDetails.getActivity().getActualStart().intValue()), true, true));
                        } else {
                            busHistoryCustomModelList.add(new BusHistoryCustomModel("Actual Start Time",
                                    "Bus Started from school @",
                                    Utils.getDtcDateFromLong(liveChildDetails.getActivity().getActualStart().intValue()), false, true));
                        }

                    } else {
                        // Same choice as in the pick trip. An ended trip without an actual start
                        // "did not start", and an open one is "yet to start", both with empty
                        // times.
                        if (liveChildDetails.getActivity().getActualEnd() != null) {
                            if (liveChildDetails.getActivity().getStop() != null) {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Actual Start Time",
                                        "Bus did not start from school", "", true, false));
                            } else {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Actual Start Time",
                                        "Bus did not start from school", "", false, false));
                            }
                        } else {
                            if (liveChildDetails.getActivity().getStop() != null) {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Actual Start Time",
                                        "Bus yet to start from school", "", true, false));
                            } else {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Actual Start Time",
                                        "Bus yet to start from school", "", false, false));
                            }
                        }
                    }
                }
                /** Deboarded at Time **/
                if (liveChildDetails.getActivityStatus() != null && liveChildDetails.getActivityStatus() == 6) {
                    // This section sits outside the activity null check, so it also runs when
                    // activity is null. Under status 6, the code setUpTopLayout shows as a wrong
                    // deboarding, a row is added only when the stop time and the location are set.
                    // The geofence name is tried before the address.
                    if (liveChildDetails.getActivity() == null || liveChildDetails.getActivity().getStop() == null) {
                        // no action
                    } else {
                        if (liveChildDetails.getLocation() != null) {
                            // The trip has ended, so the row gets flags true, true. Otherwise the
                            // rows below get false, false.
                            if (liveChildDetails.getActivity().getActualEnd() != null) {
                                if (liveChildDetails.getLocation().getGeofenceId() != null) {
                                    busHistoryCustomModelList.add(new BusHistoryCustomModel("Deboarded",
                                            "Deboarded from wrong location at ",
                                            Utils.getGeofenceName(liveChildDetails.getLocation().getGeofenceId().intValue(), ActivityBusHistory.this) + " @ " + Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStop().intValue()), true, true));

                                } else if (liveChildDetails.getLocation().getAddress() != null) {
                                    busHistoryCustomModelList.add(new BusHistoryCustomModel("Deboarded",
                                            "Deboarded from wrong location at ",
                                            liveChildDetails.getLocation().getAddress() + " @ " + Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStop().intValue()), true, true));

                                }
                            } else {
                                // Either outcome of this test adds the same rows, so the planned
                                // end does not change the result.
                                if (liveChildDetails.getActivity().getEnd() != null) {

                                    if (liveChildDetails.getLocation().getGeofenceId() != null) {
                                        busHistoryCustomModelList.add(new BusHistoryCustomModel("Deboarded",
                                                "Deboarded from wrong location at ",
                                                Utils.getGeofenceName(liveChildDetails.getLocation().getGeofenceId().intValue(), ActivityBusHistory.this) + " @ " + Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStop().intValue()), false, false));
                                    } else if (liveChildDetails.getLocation().getAddress() != null) {
                                        busHistoryCustomModelList.add(new BusHistoryCustomModel("Deboarded",
                                                "Deboarded from wrong location at ",
                                                liveChildDetails.getLocation().getAddress() + " @ " + Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStop().intValue()), false, false));
                                    }
                                } else {
                                    if (liveChildDetails.getLocation().getGeofenceId() != null) {
                                        busHistoryCustomModelList.add(new BusHistoryCustomModel("Deboarded",
                                                "Deboarded from wrong location at ",
                                                Utils.getGeofenceName(liveChildDetails.getLocation().getGeofenceId().intValue(), ActivityBusHistory.this) + " @ " + Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStop().intValue()), false, false));
                                    } else if (liveChildDetails.getLocation().getAddress() != null) {
                                        busHistoryCustomModelList.add(new BusHistoryCustomModel("Deboarded",
                                                "Deboarded from wrong location at ",
                                                liveChildDetails.getLocation().getAddress() + " @ " + Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStop().intValue()), false, false));
                                    }
                                }

                            }
                        }
                    }
                } else {
                    // Normal deboarding. Without activity or a stop time, an ended trip reads "Did
                    // not Deboard" with the fourth flag true, and anything else reads "Yet to
                    // Deboard" with false, false. For example, a null activity gives "Yet to
                    // Deboard".
                    if (liveChildDetails.getActivity() == null || liveChildDetails.getActivity().getStop() == null) {
                        if (liveChildDetails.getActivity() != null && liveChildDetails.getActivity().getActualEnd() != null) {
                            busHistoryCustomModelList.add(new BusHistoryCustomModel("Deboarded",
                                    "Did not Deboard ",
                                    "", true, false));
                        } else {
                            busHistoryCustomModelList.add(new BusHistoryCustomModel("Deboarded",
                                    "Yet to Deboard ",
                                    "", false, false));
                        }
                    } else {
                        // With a stop time the row shows it as the drop-off. Only the fourth flag
                        // varies: it is true once the trip has an actual end. The planned end
                        // leaves the row unchanged.
                        if (liveChildDetails.getActivity().getActualEnd() != null) {
                            busHistoryCustomModelList.add(new BusHistoryCustomModel("Deboarded",
                                    "Deboarded the Bus @",
                                    Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStop().intValue()), true, true));
                        } else {
                            if (liveChildDetails.getActivity().getEnd() != null) {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Deboarded",
                                        "Deboarded the Bus @",
                                        Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStop().intValue()), false, true));
                            } else {
                                busHistoryCustomModelList.add(new BusHistoryCustomModel("Deboarded",
                                        "Deboarded the Bus @",
                                        Utils.getDtcDateFromLong(liveChildDetails.getActivity().getStop().intValue()), false, true));
                            }
                        }
                    }
                }

                // Every drop list ends with a Route closed row whose fourth flag is false. It
                // holds the actual end if set, else the planned end as "planned to reach last stop
                // point" with the fifth flag false, else an empty "Route not closed @". So a drop
                // trip with a null activity still returns the rows "Yet to Deboard" and "Route not
                // closed @", or only the latter under status 6.
                if (liveChildDetails.getActivity() != null && liveChildDetails.getActivity().getActualEnd() != null) {
                    busHistoryCustomModelList.add(new BusHistoryCustomModel("Route closed",
                            "Route closed @",
                            Utils.getDtcDateFromLong(liveChildDetails.getActivity().getActualEnd().intValue()), false, true));
                } else if (liveChildDetails.getActivity() != null && liveChildDetails.getActivity().getEnd() != null) {
                    busHistoryCustomModelList.add(new BusHistoryCustomModel("Route closed",
                            "Bus planned to reach last stop point @",
                            Utils.getDtcDateFromLong(liveChildDetails.getActivity().getEnd().intValue()), false, false));
                } else {
                    // no planned end time is known here
                    busHistoryCustomModelList.add(new BusHistoryCustomModel("Route closed",
                            "Route not closed @",
                            "", false, false));
                }

            }
        }
        // Returns the field, not a local. When the record or its route type is null, the list from
        // any earlier build comes back, which is null before the first build.
        return busHistoryCustomModelList;
    }

    /**
     * Looks up the child's cached status in the local live-child provider. The status is taken
     * only from the first matching row, and only when that row's status time is set. With no
     * cursor, no row or no status time, childStatus keeps its previous value.
     */
    private void getChildStatus() {
        LiveChildSelection liveChildSelection = new LiveChildSelection();
        liveChildSelection.childId(childId);
        LiveChildCursor liveChildCursor = liveChildSelection.query(getContentResolver());
        if (liveChildCursor != null && liveChildCursor.getCount() > 0) {
            // A new cursor sits before its first row, so it has to be moved before any column is
            // read.
            liveChildCursor.moveToFirst();
            if (liveChildCursor.getStatusTime() != null) {
                childStatus = liveChildCursor.getStatus();
            }
        }
        // The cursor is closed whenever the query returned one, whether or not a row matched.
        if (liveChildCursor != null) {
            liveChildCursor.close();
        }
    }


    /**
     * Requests the distance matrix for the given coordinates and shows the ETA to the first point.
     */
    private void setDistanceData(GeoPoint vehicleDestination, ArrayList<GeoPoint> geoPointArrayList) {

        // Sends the vehicle position and the stop points to the MapmyIndia distance-matrix API
        // with the driving profile, asynchronously through enqueueCall. The callback writes the
        // ETA into etaTxt. Any exception while building or enqueueing the request, such as one
        // from a null point, is caught and logged, and etaTxt stays unchanged.
        try {
            ArrayList<Point> mapPoints = new ArrayList<>();
            // The vehicle point goes first, at index 0, so the first stop ends up at index 1.
            // Point.fromLngLat takes longitude before latitude, the GeoJSON order.
            mapPoints.add(Point.fromLngLat(vehicleDestination.getLongitude(), vehicleDestination.getLatitude()));
            for (GeoPoint geoPoint : geoPointArrayList) {

                mapPoints.add(Point.fromLngLat(geoPoint.getLongitude(), geoPoint.getLatitude()));
            }

            MapmyIndiaDistanceMatrix matrix = MapmyIndiaDistanceMatrix.builder()
                    .resource("distance_matrix_eta")
                    .profile("driving")
                    .coordinates(mapPoints).build();

            matrix.enqueueCall(new Callback<DistanceResponse>() {
                @Override
                public void onResponse(Call<DistanceResponse> call, Response<DistanceResponse> response) {

                    // Any other HTTP code is dropped without a log.
                    if (response.code() == 200) {

                        if (response.body() != null) {
                            DistanceResponse distanceResponse = response.body();
                            DistanceResults distanceResults = distanceResponse.results();
                            if (distanceResults != null) {

                                /*** Get ETA for 0th index only**/
                                if (distanceResults.durations() != null && distanceResults.durations().size() > 0) {
                                    // Row 0 holds durations from the first coordinate, the
                                    // vehicle, and entry 1 is the duration to the first stop
                                    // point. For example, the vehicle plus two stops gives a row
                                    // of three values, and the ETA uses the second one. With no
                                    // stops the row has one value and etaTxt is left as it was.
                                    if (distanceResults.durations().get(0).length > 1) {
                                        etaTxt.setText("ETA: " + Utils.getEtaDuration(distanceResults.durations().get(0)[1]) + "");
                                    }
                                }
                            } else {
                                // The results are missing, so the service's own response code is
                                // logged.
                                IntouchLogs.d(TAG, "code= " + distanceResponse.responseCode());
                            }
                        } else {
                            // A 200 with no body, so the HTTP code is logged.
                            IntouchLogs.d(TAG, "code= " + response.code());
                        }
                    }
                }

                @Override
                public void onFailure(Call<DistanceResponse> call, Throwable t) {

                    // A network or conversion failure is only logged, and the ETA text keeps its
                    // previous content.
                    IntouchLogs.d(TAG, String.valueOf(t));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            IntouchLogs.d(TAG, String.valueOf(e));
        }

    }


    /**
     * Builds the rows from the current liveChildDetails and shows them through a new
     * HistoricalBusAdapter on each call. The empty list made first is replaced by
     * getBusHistoryList's result. On null or empty rows the no-data text is shown and the adapter
     * is removed. On success the no-data text's visibility is not touched.
     */
    private void setUpListView() {

        ArrayList<BusHistoryCustomModel> busHistoryList = new ArrayList<>();
        busHistoryList.clear();
        busHistoryList = getBusHistoryList();
        if (busHistoryList != null && busHistoryList.size() > 0) {
            historicalBusAdapter = new HistoricalBusAdapter(ActivityBusHistory.this, busHistoryList);
            listView.setAdapter(historicalBusAdapter);
        } else {
            noChildData.setVisibility(View.VISIBLE);
            if (listView != null) {
                listView.setAdapter(null);
            }
        }
    }

    /**
     * Looks up the progress layout and spinner and gives the spinner a rounded circular drawable
     * in the base colour. It runs inside setUpUi, after setContentView, so the views exist. The
     * layout is shown only while the fetch from onCreate is pending.
     */
    private void setUpProgressBar() {
        progressBarLayout = findViewById(R.id.relative_ProgressBar);
        progressBar = findViewById(R.id.progress_map);
        CircularProgressDrawable.Builder circularProgressDrawable = new CircularProgressDrawable.Builder(this)
                .color(getResources().getColor(R.color.base_color))
                .sweepSpeed(1.0F)
                .strokeWidth(7.0F)
                .style(CircularProgressDrawable.Style.ROUNDED);
        progressBar.setIndeterminateDrawable(circularProgressDrawable.build());
    }

    /**
     * Resolves every view field and sets placeholders: grey icons, the "Stop Point" label, and the
     * no-bus-stops text in routes until setUpTopLayout replaces it with a stop name. It must run
     * before setUpToolbar, which needs mToolbar.
     */
    private void setUpUi() {

        setUpProgressBar();

        mToolbar = findViewById(R.id.bus_history_toolbar);
        noChildData = findViewById(R.id.no_child_data_txt);
        listView = findViewById(R.id.historical_list_view);
        historicalTopLayout = findViewById(R.id.historical_top_layout);
        busStatusIconCircularContactView = findViewById(R.id.bus_status_icon);
        busStatusIconCircularContactView.setImageResource(R.drawable.ic_bus_status, Color.GRAY);
        busStatusTxt = findViewById(R.id.bus_status_txt);
        etaTxt = findViewById(R.id.eta_txt);
        busRouteNosContactView = findViewById(R.id.bus_route_icon);
        busRouteNosContactView.setImageResource(R.drawable.ic_new_icons_white_distance_between, Color.GRAY);

        busRouteNos = findViewById(R.id.bus_route_nos_text_view);
        circularContactView = findViewById(R.id.car_location_icon);
        circularContactView.setImageResource(R.drawable.ic_marker_white, Color.GRAY);
        myCarLocation = findViewById(R.id.myCarLocation);
        myCarLocation.setText("Stop Point");
        routes = findViewById(R.id.latitude_longitude_text_view);
        routes.setText(getResources().getString(R.string.no_bus_stops_available));
        routes.setTextColor(getResources().getColor(R.color.text_color_info_page_sup_heading));

    }


    /**
     * Makes the toolbar the support action bar, so the setTitle calls in setUpTopLayout and
     * onLiveChildDetailsResponse land on it. Tapping the navigation icon closes the screen with
     * finish().
     */
    private void setUpToolbar() {
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * sets up the top layout
     */
    private void setUpTopLayout() {
        // Fills the top panel from liveChildDetails: the stop name, the toolbar title from the
        // provider row, the status text and the "stop on route" line. It runs only on the intent
        // path. The whole body is inside try, so an exception at any step skips the later steps
        // and is logged, and finally closes the cursor whether or not that happens.
        String stopName = "";
        LiveChildCursor cursor = null;
        try {

            // Without a stop name the routes text keeps the placeholder from setUpUi, and the
            // route line at the end is skipped.
            if (liveChildDetails != null && liveChildDetails.getStop() != null && liveChildDetails.getStop().getName() != null) {
                stopName = liveChildDetails.getStop().getName();
                routes.setText(stopName);
            }

            // A value of -1 means no id was passed, so the provider is not queried and the title
            // stays as it was.
            if (childId != -1) {

                LiveChildSelection liveChildSelection = new LiveChildSelection();
                liveChildSelection.childId(childId);
                cursor = liveChildSelection.query(getContentResolver());
                if (cursor != null && cursor.getCount() > 0) {
                    // Only the first matching row is read for the name.
                    cursor.moveToFirst();
                    if (cursor.getName() != null) {
                        childName = cursor.getName();
                        getSupportActionBar().setTitle(childName);
                    }
                }
            }

            // Status 3, and any code other than 5 and 6, use the text from Utils.getChildStatus.
            // Codes 5 and 6 build a wrong-boarding or wrong-deboarding text instead.
            if (liveChildDetails != null && liveChildDetails.getActivityStatus() != null) {
                if (liveChildDetails.getActivityStatus() == 3) {
                    busStatusTxt.setText(Utils.getChildStatus(liveChildDetails.getActivityStatus()));

                } else if (liveChildDetails.getActivityStatus() == 5 || liveChildDetails.getActivityStatus() == 6) {

                    // The address is preferred. The geofence is used only when there is no
                    // address, its id is not 0, and its looked-up name is not empty. If none of
                    // these holds, busStatusTxt keeps its current text.
                    if (liveChildDetails.getLocation() != null && liveChildDetails.getLocation().getAddress() != null) {
                        if (liveChildDetails.getActivityStatus() == 5) {
                            busStatusTxt.setText("Wrong boarded at: " + liveChildDetails.getLocation().getAddress());
                        } else {
                            busStatusTxt.setText("Wrong deboarded at: " + liveChildDetails.getLocation().getAddress());
                        }
                    } else if (liveChildDetails.getLocation() != null && liveChildDetails.getLocation().getGeofenceId() != null && liveChildDetails.getLocation().getGeofenceId().intValue() != 0) {
                        // The geofence id is turned into a string and parsed back into an Integer
                        // for the name lookup.
                        String geofenceName = Utils.getGeofenceName(Integer.valueOf(String.valueOf(liveChildDetails.getLocation().getGeofenceId())), ActivityBusHistory.this);
                        if (!TextUtils.isEmpty(geofenceName)) {
                            if (liveChildDetails.getActivityStatus() == 5) {
                                busStatusTxt.setText("Wrong boarded at " + geofenceName);
                            } else {
                                busStatusTxt.setText("Wrong deboarded at " + geofenceName);
                            }

                        }
                    }

                } else {
                    busStatusTxt.setText(Utils.getChildStatus(liveChildDetails.getActivityStatus()));
                }

            }

            // stopName is non-empty only if liveChildDetails was non-null above, so getRouteName
            // is never called on null here. For example, stop "Gate 2" on route "R5" shows "Gate 2
            // on R5".
            if (!stopName.isEmpty() && liveChildDetails.getRouteName() != null) {
                busRouteNos.setText(stopName + " on " + liveChildDetails.getRouteName());

            }

        } catch (Exception e) {
            IntouchLogs.e(TAG, "setUpTopLayout-exception: " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }


    /**
     * Hides the progress layout as the activity is torn down. progressBarLayout is always set by
     * then, because onCreate calls setUpUi right after setContentView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        progressBarLayout.setVisibility(View.GONE);
    }

    /**
     * Handles an error from the fetch started in onCreate. It stops the spinner and shows the
     * message in the no-data text. Appending an empty string turns a null message into the text
     * "null" instead of passing null to setText.
     */
    @Override
    public void onLiveChildDetailsError(String message) {
        progressBarLayout.setVisibility(View.GONE);
        noChildData.setVisibility(View.VISIBLE);
        noChildData.setText(message + "");
        IntouchLogs.e(TAG, message);

    }

    /**
     * Stores the fetched record in the field that getBusHistoryList reads, hides the spinner, sets
     * the title from the provider row for childId, and then builds the list. setUpTopLayout is not
     * called, since the panel is hidden on this path. A null record leaves the field null, so on a
     * first build the no-data text is shown.
     */
    @Override
    public void onLiveChildDetailsResponse(LiveChildDetails liveChildDetails) {

        this.liveChildDetails = liveChildDetails;
        progressBarLayout.setVisibility(View.GONE);

        LiveChildSelection liveChildSelection = new LiveChildSelection();
        liveChildSelection.childId(childId);
        LiveChildCursor liveChildCursor = liveChildSelection.query(getContentResolver());

        if (liveChildCursor != null && liveChildCursor.getCount() > 0) {
            liveChildCursor.moveToFirst();
            if (liveChildCursor.getName() != null) {
                getSupportActionBar().setTitle(liveChildCursor.getName());
            }
        }

        // The cursor is closed before the list is built, because only the name was needed from it.
        if (liveChildCursor != null) {
            liveChildCursor.close();
        }
        setUpListView();


    }
}
