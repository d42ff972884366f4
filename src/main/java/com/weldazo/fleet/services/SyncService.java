package com.weldazo.fleet.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.weldazo.fleet.events.DataUpdatedEvent;
import com.weldazo.fleet.events.SyncDataEvent;
import com.weldazo.fleet.listeners.VehiclePositionIntouchListener;
import com.weldazo.fleet.model.ResponseVehiclePositionAllDevicesTypes;
import com.weldazo.fleet.model.vehiclepositions.ResponseVehiclePositionInTouch;
import com.weldazo.fleet.modules.VehiclePositionsIntouch;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.intouch.R;

import de.greenrobot.event.EventBus;

/**
 * Keeps the stored vehicle positions current while the app is in use. Started by ActivityBase and
 * ActivityDriverList (in the foreground form from API 26, so it shows a notification) and stopped
 * by ActivityBase once no screen is resumed, and on logout.
 * <p>
 * Each refresh goes through VehiclePositionsIntouch, which asks only for positions newer than the
 * stored ones and saves them. When the reply carried positions, SyncDataEvent type 1 and a
 * DataUpdatedEvent are posted on EventBus, so the open screens reload from the database. An error
 * with status 401 (the server no longer accepts the session) posts SyncDataEvent type 3 and ends
 * the service; ActivityDriverList then logs out.
 * <p>
 * Period: a refresh starts every 60 s (DEFAULT_PERIOD), the update interval VehiclePositionsIntouch
 * hands over with each success; when it hands over another interval, that one is used from then
 * on. The next refresh is scheduled when one starts, not when its reply comes, because some
 * replies (no status, no device block) reach no callback and must not end the cycle.
 */
public class SyncService extends Service implements VehiclePositionIntouchListener {

    private static final String TAG = "SyncService";
    private static final int NOTIFICATION_ID = 1101;
    static final String CHANNEL_ID = "live_tracking";
    private static final long DEFAULT_PERIOD = 60 * 1000;
    /**
     * The error text VehiclePositionsIntouch reports for a reply with status 401.
     */
    private static final String ERROR_UNAUTHORISED = "Error Code: 401";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long period = DEFAULT_PERIOD;
    private boolean cycleRunning = false;
    private boolean stopped = false;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            VehiclePositionsIntouch.getInstance(getApplicationContext()).getVehiclePositions(SyncService.this);
            handler.postDelayed(this, period);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startInForeground(this, NOTIFICATION_ID, getString(R.string.utils_sync_service_text), android.R.drawable.stat_notify_sync);
        // A start while the cycle runs leaves it as it is.
        if (!cycleRunning) {
            cycleRunning = true;
            handler.post(refresh);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onVehiclePositionResponse(ResponseVehiclePositionInTouch response, boolean isLastCall, int updateInterval) {
        if (stopped)
            return;
        if (updateInterval > 0)
            period = updateInterval;
        if (hasPositions(response)) {
            EventBus.getDefault().post(new SyncDataEvent(SyncDataEvent.TYPE_POSITIONS_CHANGED));
            EventBus.getDefault().post(new DataUpdatedEvent());
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (stopped)
            return;
        IntouchLogs.e(TAG, "sync failed: " + errorMessage);
        if (ERROR_UNAUTHORISED.equals(errorMessage)) {
            onLogOut(true);
        }
    }

    @Override
    public void onLogOut(boolean shouldLogOut) {
        if (shouldLogOut) {
            stopped = true;
            handler.removeCallbacks(refresh);
            EventBus.getDefault().post(new SyncDataEvent(SyncDataEvent.TYPE_LOGOUT));
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        stopped = true;
        handler.removeCallbacks(refresh);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static boolean hasPositions(ResponseVehiclePositionInTouch response) {
        if (response == null || response.getResponseVehiclePositionAllDevicesTypes() == null)
            return false;
        ResponseVehiclePositionAllDevicesTypes devices = response.getResponseVehiclePositionAllDevicesTypes();
        return (devices.getMydevices() != null && devices.getMydevices().size() > 0)
                || (devices.getShareddevices() != null && devices.getShareddevices().size() > 0);
    }

    /**
     * Puts the service in the foreground with an ongoing notification on the app's low-importance
     * channel. Needed from API 26, where both services are started with startForegroundService.
     */
    static void startInForeground(Service service, int notificationId, String text, int icon) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                service.getString(R.string.utils_service_channel_name), NotificationManager.IMPORTANCE_LOW));
        Notification notification = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(service.getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .build();
        service.startForeground(notificationId, notification);
    }
}
