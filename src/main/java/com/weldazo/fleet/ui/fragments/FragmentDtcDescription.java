/*
 * Shows one diagnostic trouble code: its code and description, the detection date, the distance
 * travelled and the time since detection. The DtcDetail and distance string come from the
 * arguments that FragmentCarHealth sets, or from saved state. onSaveInstanceState writes them back
 * under the same keys.
 */
package com.weldazo.fleet.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weldazo.fleet.model.DtcDetail;
import com.weldazo.fleet.ui.ActivityCarHealth;
import com.weldazo.fleet.utils.Utils;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;

public class FragmentDtcDescription extends BaseFragment {
    private static String TAG = FragmentDtcDescription.class.getSimpleName();
    private TextView headingDesc;
    private TextView detect;
    private TextView distanceTravelled;
    private TextView timeElapsed;
    private DtcDetail dtcDetail;
    private TextView footerTitle;
    private TextView footerDesc;
    private CircularContactView dtcViewImage;
    private String dtcDistance;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dtc_description, container, false);
        if (savedInstanceState != null) {
            dtcDetail = savedInstanceState.getParcelable("dtc_details_obj");
            dtcDistance = savedInstanceState.getString("dtc_distance");
        } else if (getArguments().getParcelable("dtc_details_obj") != null) {
            dtcDetail = getArguments().getParcelable("dtc_details_obj");
            dtcDistance = getArguments().getString("dtc_distance");
        }

        setUpUi(rootView);

        return rootView;
    }

    private void setUpUi(View rootView) {
        headingDesc = rootView.findViewById(R.id.heading_desc_textView);
        detect = rootView.findViewById(R.id.detect);
        distanceTravelled = rootView.findViewById(R.id.distanceTravelled);
        // The distance string is parsed and rounded to one decimal place, so "12.36" shows as 12.4
        // km. Without a distance, the view keeps its layout text.
        if (dtcDistance != null)
            distanceTravelled.setText(round(Double.valueOf(dtcDistance), 1).toString()+" km");

        timeElapsed = rootView.findViewById(R.id.timeElapsed);
        // getTimeElapsed reads dtcDetail, so a DtcDetail must have been restored before this
        // point.
        timeElapsed.setText(getTimeElapsed().toString());
        footerTitle = rootView.findViewById(R.id.title_textView);
        footerDesc = rootView.findViewById(R.id.desc_textView);

        dtcViewImage = rootView.findViewById(R.id.dtc_view_image);

        // The code-dependent views are filled only when a code is present. The circular badge
        // shows the code's first character on grey.
        if (dtcDetail != null && dtcDetail.getCode() != null) {
            ((ActivityCarHealth) getActivity()).setToolbarTitle(dtcDetail.getCode());
            headingDesc.setText(dtcDetail.getCode().toString() + " " + dtcDetail.getDescription().toString());
            detect.setText(Utils.getDtcDateFromLong(dtcDetail.getTimestamp().intValue()).toString());
            footerTitle.setText(dtcDetail.getCode().toString());
            footerDesc.setText(dtcDetail.getDescription().toString());
            dtcViewImage.setTextAndBackgroundColor(String.valueOf(dtcDetail.getCode().charAt(0)), Color.GRAY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("dtc_details_obj", dtcDetail);
        outState.putString("dtc_distance", dtcDistance);

    }

    /**
     * Counts whole seconds from the detection timestamp (in seconds) to now and reports them in
     * one unit. 90,000 s gives 1,500 min and 25 h, which is over 24, so it shows 1 day(s). 86,400
     * s gives 24 h and shows 24 hr(s). 3,000 s gives 50 min(s).
     */
    private String getTimeElapsed() {
        double nowSeconds = System.currentTimeMillis() / 1000.0;
        long detectedAtSeconds = dtcDetail.getTimestamp().intValue();
        int elapsedSeconds = (int) (nowSeconds - detectedAtSeconds);
        int minute = elapsedSeconds / 60;
        if (minute / 60 > 0) {
            if (minute / 60 > 24)
                return String.valueOf((minute / 60) / 24 + " day(s)");
            else
                return String.valueOf((minute / 60) + " hr(s)");
        }
        else
            return String.valueOf(minute+" min(s)");
    }
    /**
     * Scales by 10^places, rounds with Math.round, scales back and returns the result as text.
     * Negative places throw IllegalArgumentException. Example: 12.36 with places 1 scales to
     * 123.6, rounds to 124 and returns "12.4".
     */
    public static String round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        double temp = Math.pow(10, places);
        long factor = (long)temp;
        return String.valueOf(Math.round(value * factor) / (double) factor);
    }


}
