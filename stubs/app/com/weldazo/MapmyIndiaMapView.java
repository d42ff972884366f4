// Stand-in for the map SDK's MapmyIndiaMapView (the SDK itself is not available): the layout
// widget that holds a MapView filling it.
package com.weldazo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapmyIndiaMapView extends FrameLayout {

    private final MapView mapView;

    public MapmyIndiaMapView(Context context) {
        this(context, null);
    }

    public MapmyIndiaMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapmyIndiaMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public MapView getMapView() {
        return mapView;
    }
}
