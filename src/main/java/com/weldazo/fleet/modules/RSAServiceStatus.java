package com.weldazo.fleet.modules;

import android.content.Context;

import com.weldazo.fleet.listeners.RsaServiceStatusListener;
import com.weldazo.fleet.model.Rsa_ServiceStatus.RsaServiceResAll;
import com.weldazo.fleet.utils.Connectivity;
import com.weldazo.fleet.utils.InTouchUrls;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.MapsVolley;
import com.weldazo.intouch.R;
import com.weldazo.util.LogUtils;

import e.a.b.f_2;
import e.a.b.r;
import e.a.b.w;
import e.a.b.y.a.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the RSA service status for one vehicle and reports the result to a
 * RsaServiceStatusListener through mPostExecutionThread.
 */
public class RSAServiceStatus {
    public static RSAServiceStatus rsaRequestModule;
    public static final String TAG = "RSAServiceStatus";
    private PostExecutionThread mPostExecutionThread;
    private Context mContext;

    /**
     * Only the first call creates the instance, so only the first context is ever kept; later
     * context arguments are ignored.
     */
    public static RSAServiceStatus getInstance(Context context) {
        if (rsaRequestModule == null) {
            rsaRequestModule = new RSAServiceStatus(context);
        }
        return rsaRequestModule;
    }

    public RSAServiceStatus(Context context) {
        this.mContext = context;
        mPostExecutionThread = UIThread.getInstance();
    }

    private void getData(RsaServiceStatusListener rsaRequestListener, String vehicleId) {

        a<RsaServiceResAll> request = new a<RsaServiceResAll>(1, InTouchUrls.getRSAServiceStatus(mContext), RsaServiceResAll.class,
                new r.b<RsaServiceResAll>() {
                    @Override
                    public void onResponse(RsaServiceResAll serviceRSAModel) {
                        // An exception while handing the result on becomes an "On Error" callback,
                        // so the listener still hears back.
                        try {
                            sendSuccessResponse(serviceRSAModel, rsaRequestListener);
                        } catch (Exception e) {
                            IntouchLogs.d(TAG, "Exception: " + e.getMessage());
                            e.printStackTrace();
                            sendErrorResponse(rsaRequestListener, "On Error");
                        }
                    }
                }, new r.a() {
            @Override
            public void onErrorResponse(w error) {
                error.printStackTrace();
                IntouchLogs.d(TAG, "error: " + error.getMessage() + "");
                sendErrorResponse(rsaRequestListener, "Something went wrong");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<>();
                map.put("device_id", vehicleId);
                return map;
            }
        };

        request.setTag(TAG);
        request.setShouldCache(false);
        // 30 * 1000 = 30000, passed with 1 and 1 to the retry policy.
        request.setRetryPolicy(new f_2(30 * 1000, 1, 1));
        MapsVolley.getRequestQueue().a(request);
    }

    private void sendErrorResponse(final RsaServiceStatusListener rsaRequestListener, final String error) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                // A null listener drops the result silently, and the error is then not logged
                // either.
                if (rsaRequestListener != null) {
                    LogUtils.LOGE(TAG, error);
                    rsaRequestListener.onRsaServiceStatusError(error);
                }
            }
        });
    }

    private void sendSuccessResponse(RsaServiceResAll serviceRSAModel, RsaServiceStatusListener rsaRequestListener) {
        mPostExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (rsaRequestListener != null) {
                    rsaRequestListener.onRsaServiceStatus(serviceRSAModel);
                }
            }
        });
    }

    /**
     * Offline calls send no request and report the internet_not_available string instead.
     */
    public void getRequestData(RsaServiceStatusListener rsaRequestListener, String vehicleId) {
        if (Connectivity.isConnected(mContext)) {
            getData(rsaRequestListener, vehicleId);
        } else {
            sendErrorResponse(rsaRequestListener, mContext.getString(R.string.internet_not_available));
        }
    }
}
