/*
 * Checks how touches on a 480x800 map at zoom 12 reach a Marker at DELHI and a MapEventsOverlay
 * beneath it, and that adding overlays from two threads at once loses none. The marker's listener
 * and the events receiver both append to calls, so a test reads the order in which they were
 * asked, and receivedPoint holds the position the receiver got. markerConsumes decides, per test,
 * what the marker's listener returns.
 */
package com.weldazo.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Point;

import com.weldazo.MapView;
import com.weldazo.util.GeoPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Touches on the map reach the overlays through OverlayManager, top overlay first. */
@RunWith(RobolectricTestRunner.class)
public class OverlayManagerTest {

    private MapView mapView;
    private Marker marker;
    private MapEventsOverlay eventsOverlay;
    private final List<String> calls = new ArrayList<>();
    private GeoPoint receivedPoint;
    /**
     * Read by the marker's listener at tap time, so each test sets it before pressing.
     */
    private boolean markerConsumes;

    @Before
    public void setUp() {
        mapView = MapTestSupport.mapAt(MapTestSupport.DELHI, 12);
        marker = new Marker(mapView);
        marker.setPosition(MapTestSupport.DELHI);
        marker.setAnchor(0.5f, 0.5f);
        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker m, MapView map) {
                calls.add("marker");
                return markerConsumes;
            }
        });
        eventsOverlay = new MapEventsOverlay(RuntimeEnvironment.getApplication(), new MapEventsReceiver() {
            @Override
            public boolean singleTapConfirmedHelper(GeoPoint p) {
                calls.add("tap");
                receivedPoint = p;
                return true;
            }

            @Override
            public boolean longPressHelper(GeoPoint p) {
                calls.add("longPress");
                receivedPoint = p;
                return true;
            }
        });
        // added after the marker, yet its index 0 sorts it beneath it
        mapView.getOverlays().add(marker);
        mapView.getOverlays().add(eventsOverlay);
    }

    @Test
    public void tapOnMarkerGoesToTheMarkerBeforeTheMapEventsOverlay() {
        // Confirms the sorting noted in setUp, which is what makes the marker the first to be
        // asked.
        assertSame(eventsOverlay, mapView.getOverlays().get(0));
        markerConsumes = true;
        Point p = mapView.getProjection().toPixels(MapTestSupport.DELHI, null);

        MapTestSupport.press(mapView, p.x, p.y, 0);

        // The marker consumed the tap, so the receiver was never asked and receivedPoint stays
        // null.
        assertEquals(List.of("marker"), calls);
        assertNull(receivedPoint);
    }

    @Test
    public void tapTheMarkerDeclinesReachesTheReceiverAsAMapPosition() {
        markerConsumes = false;
        Point p = mapView.getProjection().toPixels(MapTestSupport.DELHI, null);

        MapTestSupport.press(mapView, p.x, p.y, 0);

        // A declining marker lets the same tap go on to the receiver, which gets it as a map
        // position; 0.001 degrees is about 110 m of latitude.
        assertEquals(List.of("marker", "tap"), calls);
        assertEquals(MapTestSupport.DELHI.getLatitude(), receivedPoint.getLatitude(), 0.001);
        assertEquals(MapTestSupport.DELHI.getLongitude(), receivedPoint.getLongitude(), 0.001);
    }

    @Test
    public void longPressAwayFromMarkersReachesTheReceiverWithThePressedPosition() {
        // 0.05 degrees east of DELHI, about 4.9 km at this latitude, so the press lands away from
        // the marker.
        GeoPoint east = new GeoPoint(28.6139, 77.2590);
        Point p = mapView.getProjection().toPixels(east, null);

        // A 1500 ms hold is longer than Android's long-press timeout; the test expects only the
        // long press to be reported, with no single tap after it.
        MapTestSupport.press(mapView, p.x, p.y, 1500);

        assertEquals(List.of("longPress"), calls);
        // Only longitude is compared because the pressed point differs from DELHI in longitude
        // alone.
        assertEquals(east.getLongitude(), receivedPoint.getLongitude(), 0.001);
    }

    @Test
    public void overlaysAddedFromTwoThreadsAtOnceAreEachKeptOnce() throws Exception {
        // a drive's markers are added on a worker thread while the screen moves its vehicle marker
        Runnable addMarkers = () -> {
            for (int i = 0; i < 300; i++) mapView.getOverlays().add(new Marker(mapView));
        };
        Thread worker = new Thread(addMarkers);
        worker.start();
        // The test thread adds its 300 markers while the worker adds its own 300.
        addMarkers.run();
        worker.join();
        // The marker and events overlay from setUp plus 2 x 300 new markers; any lost or doubled
        // add changes this count.
        assertEquals(2 + 600, mapView.getOverlays().size());
    }
}
