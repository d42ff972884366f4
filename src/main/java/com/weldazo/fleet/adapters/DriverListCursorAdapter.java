/*
 * Binds a cursor of vehicle positions to RecyclerView rows, each showing a vehicle's name,
 * registration, connection status and a device-type icon on a palette colour. onCreateViewHolder
 * loads the colour palette that onBindViewHolderCursor later indexes, so a holder must be created
 * before any row is bound. Each bind wraps the raw cursor in AllVehiclePositionCursor and stores
 * the vehicle id and an active flag as tags on the row view. Clicks read those tags and either
 * hand the id to an OnItemClickListener or open the detail screen. While online and before
 * position data has arrived, a looping animation replaces the status text.
 */
package com.weldazo.fleet.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldazo.fleet.classutils.ViewUtils;
import com.weldazo.fleet.ui.ActivityDetail;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.DeviceTypeUtil;
import com.weldazo.fleet.utils.FireBaseHelper;
import com.weldazo.fleet.utils.FleetApplication;
import com.weldazo.fleet.utils.FlurryHelper;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.fleet.widgets.RelativeTimeTextView;
import com.weldazo.intouch.R;
import com.weldazo.safemate.provider.allvehicleposition.AllVehiclePositionCursor;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class DriverListCursorAdapter extends CursorRecyclerAdapter<DriverListCursorAdapter.ViewHolder> {

    public static final int GEOFENCE_IN_ALARM_TYPE_ID = 5;
    public static final int GEOFENCE_OUT_ALARM_TYPE_ID = 6;
    public static final int BATTERY_LOW_TYPE_ID = 50;
    private static final String TAG = DriverListCursorAdapter.class.getSimpleName();
    public static final float HIGHLIGHTED_TEXT_SIZE_PROPORTION = 1.2f;
    Context mContext;
    /**
     * A twelve-hour time-and-date pattern set up with the default locale.
     */
    SimpleDateFormat _12HRSSimpleDateFormat = new SimpleDateFormat("hh:mm a dd-MM-yyyy", Locale.getDefault());
    PrettyTime prettyTime;
    /**
     * Filled in onCreateViewHolder; binding before any holder exists would index a null array.
     */
    private int[] PHOTO_TEXT_BACKGROUND_COLORS;
    private int CONTACT_PHOTO_IMAGE_SIZE;
    private OnItemClickListener listener;

    public DriverListCursorAdapter(Context context, Cursor c, OnItemClickListener listener) {
        super(c);
        mContext = context;
        this.listener = listener;
        prettyTime = new PrettyTime();
    }


    /**
     * Starts the loading frame animation after the given delay. The drawable must be an
     * AnimationDrawable or the cast throws. Setting the callback lets each frame redraw the
     * ImageView, and setVisible(true, true) restarts the animation from its first frame. The
     * Handler attaches to the looper of the calling thread, which here is the main thread because
     * the call arrives through View.post.
     */
    private void invalidateView(final ImageView loading, int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                AnimationDrawable animationDrawable = (AnimationDrawable) loading.getDrawable();
                animationDrawable.setCallback(loading);
                animationDrawable.setVisible(true, true);
                animationDrawable.start();
                loading.invalidate();
            }
        }, delay);

    }

    /**
     * Logs the selection, then opens ActivityDetail with the vehicle id under the "vehicle_id"
     * extra.
     */
    private void navigateToDetailActivity(String deviceId) {
        FireBaseHelper.getInstance().logFirebaseEvent("Device Selected", TAG, "List Item", "Selection", "Device Detail");

        Intent mIntent = new Intent(mContext, ActivityDetail.class);
        mIntent.putExtra("vehicle_id", deviceId);
        mContext.startActivity(mIntent);
    }


    @Override
    public void onBindViewHolderCursor(final ViewHolder holder, Cursor tempCursor) {
        AllVehiclePositionCursor mCursor = new AllVehiclePositionCursor(tempCursor);

        // The spinner shows only when the device is online and the application has not yet flagged
        // position data as loaded. Offline, the status text shows at once, because no data is
        // expected to arrive. Both views are set in every branch because rows are recycled.
        if (Connectivity.isConnected(mContext)) {
            if (!FleetApplication.getInstance().is_position_data()) {
                holder.loading.setVisibility(View.VISIBLE);
                holder.addressTextView.setVisibility(View.GONE);
                holder.loading.post(new Runnable() {
                    @Override
                    public void run() {
                        invalidateView(holder.loading, 500);
                    }
                });
            } else {
                holder.loading.setVisibility(View.GONE);
                holder.addressTextView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.loading.setVisibility(View.GONE);
            holder.addressTextView.setVisibility(View.VISIBLE);
        }

        final String registrationNumberString = mCursor.getRegistrationNumber() == null ? "" : mCursor.getRegistrationNumber();
        String deviceName = mCursor.getName() == null ? "" : mCursor.getName();
        String addressString = mCursor.getAddress() == null ? "" : mCursor.getAddress();

        if (addressString != null && !addressString.trim().isEmpty()) {
            addressString.equalsIgnoreCase("..");
        }


        ViewUtils.setVisibility(holder.profileImageView, true);
        // The untagged slot holds the vehicle id and the R.id.root_view slot holds whether the
        // vehicle is active, meaning its status is non-zero. The click handler reads both at click
        // time, not from bind-time locals.
        holder.itemView.setTag(mCursor.getVehicleId());
        boolean isDrivemateActive = true;

        holder.itemView.setTag(R.id.root_view, mCursor.getVehicleStatus() != 0);

        // Used in the status strings; falls back to "Device" when the cursor has no type name.
        String deviceType = "Device";

        if (mCursor.getDevicetypename() != null && mCursor.getDevicetypename().length() > 0) {
            deviceType = mCursor.getDevicetypename();
        }

        if (mCursor.getVehicleStatus() != 0) {

            // The GPRS time is in seconds. A null time counts as 0, which makes the delta the
            // whole current epoch time, so the device reads as disconnected. For example, a time
            // 25 minutes old gives 1,500,000 ms, which is above the limit.
            long deltaTimeGprs = System.currentTimeMillis() - ((mCursor.getGprsStatusTime() != null ? mCursor.getGprsStatusTime() : 0) * 1000L);

            // no GPRS update for more than 20 minutes counts as disconnected
            if (deltaTimeGprs > 1200000L) {
                isDrivemateActive = false;
                holder.addressTextView.setText(mContext.getString(R.string.drivemate_is_disconnected, deviceType));
            } else {
                holder.addressTextView.setText(mContext.getString(R.string.drivemate_is_connected, deviceType));
            }

            holder.addressTextView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        } else {
            holder.addressTextView.setText(mContext.getString(R.string.device_is_deactivated, deviceType));
            holder.addressTextView.setTextColor(Color.RED);
        }

        // The alert icon appears only for an active device that is disconnected. A deactivated
        // device keeps isDrivemateActive true, so it shows red text but no alert icon.
        ViewUtils.setVisibility(holder.alertImageView, !isDrivemateActive);


        // The listener is attached only for active vehicles, but a recycled row can keep a
        // listener from an earlier active vehicle. The tag check inside onClick is what stops a
        // deactivated row from navigating.
        if (mCursor.getVehicleStatus() != 0)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((Boolean) v.getTag(R.id.root_view)) {
                        if (listener == null) {
                            navigateToDetailActivity(v.getTag().toString());
                        } else {
                            listener.onClick(v.getTag().toString());
                        }
                        FlurryHelper.getInstance().logEvent("list_item_click");
                    }

                }
            });

        mCursor.getPositionUtc().longValue();

        holder.nameTextView.setText(deviceName);
        if (mCursor.getRegistrationNumber() != null && !mCursor.getRegistrationNumber().equals("") && mCursor.getRegistrationNumber().length() > 0) {
            holder.messageTextView.setText(mCursor.getRegistrationNumber().toUpperCase());
            holder.messageTextView.setVisibility(View.VISIBLE);
        } else {
            holder.messageTextView.setVisibility(View.GONE);
        }


        // The colour cycles with the cursor row: with a five-colour palette, row 7 gets index 2.
        int backgroundColor = PHOTO_TEXT_BACKGROUND_COLORS[tempCursor.getPosition() % PHOTO_TEXT_BACKGROUND_COLORS.length];
        // Both safe-mate and work-mate devices use the workmate icon. Bike uses the bike icon, and
        // any other or null type uses the car icon.
        if (mCursor.getDeviceType() != null && mCursor.getDeviceType().equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_ROVER_BIKE)) {
            holder.profileImageView.setImageResource(R.drawable.ic_bike, backgroundColor);
        } else if (mCursor.getDeviceType() != null && mCursor.getDeviceType().equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_SAFE_MATE)) {
            holder.profileImageView.setImageResource(R.drawable.ic_workmate_icon, backgroundColor);
        } else if (mCursor.getDeviceType() != null && mCursor.getDeviceType().equalsIgnoreCase(DeviceTypeUtil.DEVICE_TYPE_WORK_MATE)) {
            holder.profileImageView.setImageResource(R.drawable.ic_workmate_icon, backgroundColor);
        } else {
            holder.profileImageView.setImageResource(R.drawable.ic_car, backgroundColor);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.driver_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);

        // Reloaded on every holder creation; the same resource yields the same palette each time.
        PHOTO_TEXT_BACKGROUND_COLORS = viewGroup.getContext().getResources().getIntArray(R.array.contacts_text_background_colors);
        CONTACT_PHOTO_IMAGE_SIZE = viewGroup.getContext().getResources().
                getDimensionPixelSize(R.dimen.list_item__contact_imageview_size);

        return viewHolder;
    }

    /**
     * Receives the clicked vehicle id; when set, it replaces the default navigation to the detail
     * screen.
     */
    public interface OnItemClickListener {
        public void onClick(String deviceId);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTextView;
        public TextView messageTextView;
        public TextView addressTextView;
        public CircularContactView profileImageView;
        public RelativeTimeTextView timeTextView;
        public View rootView;
        public ImageView alertImageView;
        public ImageView loading;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameTextView = itemView.findViewById(R.id.name_textView);
            messageTextView = itemView.findViewById(R.id.message_textView);
            addressTextView = itemView.findViewById(R.id.address_textView);
            timeTextView = itemView.findViewById(R.id.time_textView);
            loading = itemView.findViewById(R.id.loading);
            profileImageView = itemView.findViewById(R.id.profile_image);
            // White initials are set once per holder, since no bind changes the text colour.
            profileImageView.getTextView().setTextColor(Color.WHITE);
            alertImageView = itemView.findViewById(R.id.alert_imageView);

        }
    }
}
