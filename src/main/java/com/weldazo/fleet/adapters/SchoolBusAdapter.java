/*
 * Binds each row of a cursor of live child records to a list item that shows the child's name,
 * vehicle number, a status line, a route line and an ETA. onCreateViewHolder loads the color
 * palette that onBindViewHolderCursor indexes, so a holder must be created before any bind.
 * Binding stores the row's entity and child ids as a view tag, and the item's click listener
 * parses that tag back into the ids it passes to the listener. setDistanceData sends an
 * asynchronous driving distance-matrix request and writes the returned ETA into a given TextView
 * when the reply arrives.
 */
package com.weldazo.fleet.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.RouteStatusUtils;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.livechild.LiveChildCursor;
import com.weldazo.services.api.distance.MapmyIndiaDistanceMatrix;
import com.weldazo.services.api.distance.models.DistanceResponse;
import com.weldazo.services.api.distance.models.DistanceResults;
import com.weldazo.util.GeoPoint;

import com.mapbox.geojson.Point;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolBusAdapter extends CursorRecyclerAdapter<SchoolBusAdapter.ViewHolder> {
    /**
     * Used as the log tag for every log call in this adapter.
     */
    private static String TAG = SchoolBusAdapter.class.getSimpleName();
    /**
     * Filled in onCreateViewHolder and indexed by cursor position modulo its length, so item
     * colors repeat in a cycle.
     */
    private int[] PHOTO_TEXT_BACKGROUND_COLORS;
    private Context mContext;
    private OnSchoolBusItemClickListener onSchoolBusItemClickListener;

    /**
     * Stores the click listener; a null listener makes item clicks do nothing.
     */
    public SchoolBusAdapter(Context mContext, Cursor cursor, OnSchoolBusItemClickListener onSchoolBusItemClickListener) {
        super(cursor);
        this.mContext = mContext;
        this.onSchoolBusItemClickListener = onSchoolBusItemClickListener;
    }

    public interface OnSchoolBusItemClickListener {
        /**
         * Receives the ids that were parsed from the clicked item's tag.
         */
        void onSchoolBusItemClick(int entityId, int childId);
    }

    private void setDistanceData(GeoPoint mParentGeoPoint, ArrayList<GeoPoint> geoPointList, Activity mContext, TextView etaTxt) {
        try {

            // The parent point goes first, so index 0 of the request is the parent and index 1 is
            // the first entry of geoPointList.
            ArrayList<Point> coordinatesList = new ArrayList<>();
            coordinatesList.add(Point.fromLngLat(mParentGeoPoint.getLongitude(), mParentGeoPoint.getLatitude()));
            for (GeoPoint geoPoint : geoPointList) {
                coordinatesList.add(Point.fromLngLat(geoPoint.getLongitude(), geoPoint.getLatitude()));
            }
            MapmyIndiaDistanceMatrix client = MapmyIndiaDistanceMatrix.builder()
                    .resource("distance_matrix_eta")
                    .profile("driving")
                    .coordinates(coordinatesList)
                    .build();


            // The reply arrives later, so etaTxt is written only after this method has returned,
            // and only when a usable duration comes back.
            client.enqueueCall(new Callback<DistanceResponse>() {
                @Override
                public void onResponse(Call<DistanceResponse> call, Response<DistanceResponse> response) {
                    // b() is the HTTP status code, a() the response body
                    if (response.code() == 200) {
                        DistanceResponse result = response.body();
                        if (result != null) {
                            DistanceResults distanceResults = result.results();
                            if (distanceResults != null) {
                                // Reads the second value of the first durations row, the entry
                                // paired with the parent point and the first listed point; with no
                                // durations or a row shorter than 2, the ETA text is left as it
                                // was.
                                if (distanceResults.durations() != null && distanceResults.durations().size() > 0 && distanceResults.durations().get(0).length > 1) {
                                    etaTxt.setText("ETA: " + Utils.getEtaDuration(distanceResults.durations().get(0)[1]) + "");
                                }
                            } else {
                                // Reached when the body has no results; the body's own response
                                // code is logged.
                                IntouchLogs.d(TAG, "code= " + result.responseCode());
                            }

                        } else {
                            // Reached when a 200 reply has no body. A reply with any other code
                            // falls through without a log.
                            IntouchLogs.d(TAG, "code= " + response.code());
                        }
                    }
                }

                @Override
                public void onFailure(Call<DistanceResponse> call, Throwable t) {
                    // A network or parse failure only prints the trace and leaves the ETA text
                    // unchanged.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            // Covers failures while the request is built, for example a null parent point, so the
            // caller gets no exception.
            e.printStackTrace();
            IntouchLogs.d(TAG, "setDistanceData: " + e);
        }
    }

    @Override
    public void onBindViewHolderCursor(ViewHolder holder, Cursor cursor) {
        // Wraps the shared cursor at its current position, so every getter below reads this row.
        LiveChildCursor liveChildCursor = new LiveChildCursor(cursor);
        if (liveChildCursor.getName() != null) {
            holder.childName.setText("" + liveChildCursor.getName());
        } else {
            holder.childName.setText("");
        }

        // The vehicle number is looked up by entity id; an empty result hides the bus number view
        // and a non-empty one shows it.
        String vehicleNo = Utils.getNameFromLiveData(liveChildCursor.getEntityId(), mContext);
        if (!TextUtils.isEmpty(vehicleNo)) {
            // Visibility is changed only when it differs, because a recycled holder may keep
            // either state from an earlier row.
            if (holder.busNoTxt.getVisibility() == View.GONE)
                holder.busNoTxt.setVisibility(View.VISIBLE);
            holder.busNoTxt.setText("" + vehicleNo);
        } else {
            if (holder.busNoTxt.getVisibility() == View.VISIBLE)
                holder.busNoTxt.setVisibility(View.GONE);

        }

        try {
            // Holders are recycled, so all three lines are cleared first; otherwise a row that
            // sets none of them would keep the previous row's text.
            holder.status.setText("");
            holder.routeName.setText("");
            holder.etaTxt.setText("");
            // A null or -1 status leaves the status and route lines blank. The route-status
            // block below still runs.
            if (liveChildCursor.getStatus() != null && liveChildCursor.getStatus() != -1) {
                // Statuses 5 and 6 build "Wrong boarded" and "Wrong deboarded" text. The address
                // is used when present; otherwise the place comes from the geofence name of a
                // non-zero geofence id.
                if (liveChildCursor.getStatus() == 5 || liveChildCursor.getStatus() == 6) {
                    if (liveChildCursor.getAddress() != null) {
                        if (liveChildCursor.getStatus() == 5) {
                            holder.status.setText("Wrong boarded at: " + liveChildCursor.getAddress() + " @ " + Utils.getDtcDateFromLong(liveChildCursor.getStatusTime().intValue()));
                        } else {
                            holder.status.setText("Wrong deboarded at: " + liveChildCursor.getAddress() + " @ " + Utils.getDtcDateFromLong(liveChildCursor.getStatusTime().intValue()));

                        }
                        if (liveChildCursor.getRoute() != null) {
                            // The route line pairs the boarding point's geofence name with the
                            // route, as "<boarding point name> on <route>".
                            holder.routeName.setText(Utils.getGeofenceName(Integer.valueOf(String.valueOf(liveChildCursor.getBoardingPoint())), mContext) + " on " + liveChildCursor.getRoute());
                        }
                    } else if (liveChildCursor.getGeofenceId() != 0) {
                        String geofence = Utils.getGeofenceName(Integer.valueOf(String.valueOf(liveChildCursor.getGeofenceId())), mContext);
                        // An empty geofence name leaves both the status and the route lines blank.
                        if (!TextUtils.isEmpty(geofence)) {
                            if (liveChildCursor.getStatus() == 5) {
                                holder.status.setText("Wrong boarded at " + geofence + " @ " + Utils.getDtcDateFromLong(liveChildCursor.getStatusTime().intValue()));
                            } else {
                                holder.status.setText("Wrong deboarded at " + geofence + " @ " + Utils.getDtcDateFromLong(liveChildCursor.getStatusTime().intValue()));
                            }
                        }
                        if (!TextUtils.isEmpty(liveChildCursor.getRoute()) && !TextUtils.isEmpty(geofence)) {
                            holder.routeName.setText(Utils.getGeofenceName(Integer.valueOf(String.valueOf(liveChildCursor.getBoardingPoint())), mContext) + " on " + liveChildCursor.getRoute());
                        }
                    }
                } else {
                    // For every other status the route line is set only when both the route and
                    // the boarding point's geofence name are non-empty.
                    if (liveChildCursor.getBoardingPoint() != null) {
                        String geofenceName = Utils.getGeofenceName(Integer.valueOf(String.valueOf(liveChildCursor.getBoardingPoint())), mContext);
                        IntouchLogs.e(TAG, "geofenceName: " + geofenceName + " :: Boarding_pt_id" + Integer.valueOf(String.valueOf(liveChildCursor.getBoardingPoint())));
                        if (!TextUtils.isEmpty(liveChildCursor.getRoute()) && !TextUtils.isEmpty(geofenceName)) {
                            holder.routeName.setText(geofenceName + " on " + liveChildCursor.getRoute());
                        }
                    }

                    // Only a positive status time is shown as "<status text> @ <time>"; a null,
                    // zero or negative time shows the waiting text instead.
                    if (liveChildCursor.getStatusTime() != null && liveChildCursor.getStatusTime() != 0 && liveChildCursor.getStatusTime() > 0) {
                        holder.status.setText(Utils.getChildStatus(liveChildCursor.getStatus()) + " @ " +
                                Utils.getDtcDateFromLong(liveChildCursor.getStatusTime().intValue()));
                    } else {
                        holder.status.setText(mContext.getString(R.string.txt_waiting_for_response) + "");
                    }

                    // A pick route at status 4, or a drop route at status 3, replaces the line
                    // with "<status text> bus in school @ <time>", or with the waiting text when
                    // there is no positive time.
                    if (liveChildCursor.getRouteType() == Utils.PICK_CASE) {
                        if (liveChildCursor.getStatus() != null && liveChildCursor.getStatus() == 4) {
                            if (liveChildCursor.getStatusTime() != null && liveChildCursor.getStatusTime() != 0 && liveChildCursor.getStatusTime() > 0) {
                                holder.status.setText(Utils.getChildStatus(liveChildCursor.getStatus()) + " bus in school" + " @ " +
                                        Utils.getDtcDateFromLong(liveChildCursor.getStatusTime().intValue()));
                            } else {
                                holder.status.setText(mContext.getString(R.string.txt_waiting_for_response) + "");
                            }
                        }
                    } else if (liveChildCursor.getRouteType() == Utils.DROP_CASE) {
                        if (liveChildCursor.getStatus() != null && liveChildCursor.getStatus() == 3) {
                            if (liveChildCursor.getStatusTime() != null && liveChildCursor.getStatusTime() != 0 && liveChildCursor.getStatusTime() > 0) {
                                holder.status.setText(Utils.getChildStatus(liveChildCursor.getStatus()) + " bus in school" + " @ " +
                                        Utils.getDtcDateFromLong(liveChildCursor.getStatusTime().intValue()));
                            } else {
                                holder.status.setText(mContext.getString(R.string.txt_waiting_for_response) + "");
                            }

                        }
                    }
                }
            }


            // This block runs after the status logic above and can overwrite the status line. An
            // inactive route with a planned ETA shows that ETA and the bare status text.
            if (liveChildCursor.getRouteStatus() != null) {
                if (liveChildCursor.getRouteStatus() == RouteStatusUtils.ROUTE_INACTIVE) {
                    if (liveChildCursor.getPlannedEta() != null) {
                        IntouchLogs.e(TAG, "Planned ETA: " + Utils.getDtcDateFromLong(liveChildCursor.getPlannedEta().intValue()));
                        holder.etaTxt.setText("ETA: " + Utils.getDtcDateFromLong(liveChildCursor.getPlannedEta().intValue()));
                        holder.status.setText(Utils.getChildStatus(liveChildCursor.getStatus()));
                    }
                } else if (liveChildCursor.getRouteStatus() == RouteStatusUtils.ROUTE_ACTIVE) {
                    // When the route is active and has a non-zero actual start time, the status is
                    // shown with its time. The pick/4 and drop/3 cases add "bus in school", and
                    // drop at status 2 shows the planned ETA as its time.
                    if (liveChildCursor.getActualStartTime() != 0) {
                        holder.status.setText(Utils.getChildStatus(liveChildCursor.getStatus()) + " @ " +
                                Utils.getDtcDateFromLong(liveChildCursor.getStatusTime().intValue()));
                        if (liveChildCursor.getRouteType() != null) {
                            if (liveChildCursor.getRouteType() == Utils.PICK_CASE) {
                                if (liveChildCursor.getStatus() != null && liveChildCursor.getStatus() == 4) {
                                    holder.status.setText(Utils.getChildStatus(liveChildCursor.getStatus()) + " bus in school" + " @ " +
                                            Utils.getDtcDateFromLong(liveChildCursor.getStatusTime().intValue()));
                                }
                            } else if (liveChildCursor.getRouteType() == Utils.DROP_CASE) {
                                if (liveChildCursor.getStatus() != null && liveChildCursor.getStatus() == 3) {
                                    holder.status.setText(Utils.getChildStatus(liveChildCursor.getStatus()) + " bus in school" + " @ " +
                                            Utils.getDtcDateFromLong(liveChildCursor.getStatusTime().intValue()));
                                } else if (liveChildCursor.getStatus() == 2) {
                                    holder.status.setText(Utils.getChildStatus(liveChildCursor.getStatus()) + " @ " + Utils.getDtcDateFromLong(liveChildCursor.getPlannedEta().intValue()));
                                }
                            }
                        }
                    } else if (liveChildCursor.getPlannedEta() != 0) {
                        holder.etaTxt.setText("ETA: " + Utils.getDtcDateFromLong(liveChildCursor.getPlannedEta().intValue()));
                        holder.status.setText(Utils.getChildStatus(liveChildCursor.getStatus()));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception inside the block is logged and skips the remaining steps, so the lines
            // keep whatever text was set before it.
            IntouchLogs.e(TAG, "onBindViewHolderCursor: " + e.toString());
        }


        if (liveChildCursor.getEntityId() != null && liveChildCursor.getChildId() != null) {
            // The click listener parses this tag back into ids. It is cleared when either id
            // is null.
            holder.itemView.setTag(liveChildCursor.getEntityId() + "_" + liveChildCursor.getChildId());
        } else {
            holder.itemView.setTag(null);
        }

        // With, say, 5 colors, cursor position 7 uses color index 7 % 5 = 2.
        int backgroundColorToUse = PHOTO_TEXT_BACKGROUND_COLORS[cursor.getPosition() % PHOTO_TEXT_BACKGROUND_COLORS.length];

        holder.childProfileImage.setImageResource(R.drawable.ic_workmate_icon, backgroundColorToUse);

        // The ids are read from the tag when the click happens, not captured here, so a recycled
        // view always reports the row it last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSchoolBusItemClickListener != null) {
                    String liveIdPair = (String) v.getTag();
                    if (liveIdPair == null) return;
                    // A tag such as "12_345" splits into entityId 12 and childId 345.
                    String[] liveIdArray = liveIdPair.split("_");
                    int entityId = Integer.parseInt(liveIdArray[0]);
                    int childId = Integer.parseInt(liveIdArray[1]);
                    onSchoolBusItemClickListener.onSchoolBusItemClick(entityId, childId);
                }
            }
        });
    }

    @Override
    public SchoolBusAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View convertView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.school_bus_list_item, viewGroup, false);
        SchoolBusAdapter.ViewHolder viewHolder = new SchoolBusAdapter.ViewHolder(convertView);

        // Reloaded on every create; binding depends on it being set before the first row is bound.
        PHOTO_TEXT_BACKGROUND_COLORS = viewGroup.getContext().getResources().getIntArray(R.array.contacts_text_background_colors);
        return viewHolder;
    }

    /**
     * Looks up the item's views once, so each bind reuses the same references instead of searching
     * the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        TextView busNoTxt;
        TextView childName;
        TextView routeName;
        TextView status;
        TextView etaTxt;
        CircularContactView childProfileImage;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            busNoTxt = view.findViewById(R.id.bus_no_txt);
            childName = view.findViewById(R.id.child_name_txt);
            routeName = view.findViewById(R.id.route_name_txt);
            status = view.findViewById(R.id.status_txt);
            etaTxt = view.findViewById(R.id.eta_txt);
            childProfileImage = view.findViewById(R.id.child_profile_image);

        }
    }
}
