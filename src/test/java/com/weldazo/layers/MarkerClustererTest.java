/*
 * Tests MarkerClusterer on a 480x800 map centred on DELHI at zoom 10, with one marker at DELHI,
 * one about 500 m east and one about 30 km north. clusterer(mapView) is called directly to read
 * group sizes at the map's current zoom. The drawing test instead reads the clusterer's clusters
 * field after a full draw. Each marker's listener records its id in clicked, so a test can tell
 * which marker answered a tap.
 */
package com.weldazo.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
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

/** Markers given to MarkerClusterer on a map, grouped by screen distance at the map's zoom. */
@RunWith(RobolectricTestRunner.class)
public class MarkerClustererTest {

    // about 500 m east of DELHI, and about 30 km north of it
    private static final GeoPoint NEAR = new GeoPoint(28.6139, 77.2141);
    private static final GeoPoint FAR = new GeoPoint(28.8839, 77.2090);

    private MapView mapView;
    private MarkerClusterer clusterer;
    /**
     * Ids of tapped markers in the order of the taps; only the listener set in marker() adds to
     * it.
     */
    private final List<Object> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        mapView = MapTestSupport.mapAt(MapTestSupport.DELHI, 10);
        clusterer = new MarkerClusterer(RuntimeEnvironment.getApplication());
        clusterer.add(marker("delhi", MapTestSupport.DELHI));
        clusterer.add(marker("near", NEAR));
        clusterer.add(marker("far", FAR));
        mapView.getOverlays().add(clusterer);
    }

    private Marker marker(String id, GeoPoint position) {
        Marker marker = new Marker(mapView);
        marker.setPosition(position);
        marker.setAnchor(0.5f, 0.5f);
        marker.setRelatedObject(id);
        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker m, MapView map) {
                clicked.add(m.getRelatedObject());
                return true;
            }
        });
        return marker;
    }

    private static List<Integer> sizes(List<Cluster> clusters) {
        List<Integer> sizes = new ArrayList<>();
        for (Cluster cluster : clusters) sizes.add(cluster.getSize());
        return sizes;
    }

    @Test
    public void closeMarkersAreGroupedAtLowZoomAndSplitWhenZoomedIn() {
        // At zoom 10 the 500 m pair falls into one group of 2 and the 30 km marker stays alone,
        // with the pair listed first.
        assertEquals(List.of(2, 1), sizes(clusterer.clusterer(mapView)));

        // Each zoom level doubles screen distances, so going from 10 to 15 spreads the pair 32
        // times further apart and the groups split into three singles.
        mapView.setZoom(15);

        assertEquals(List.of(1, 1, 1), sizes(clusterer.clusterer(mapView)));
    }

    @Test
    public void aboveTheMaxClusteringZoomEvenMarkersOnOnePointStayApart() {
        // The list is emptied first so only the two markers on the same point are grouped.
        clusterer.clearMarker();
        clusterer.add(marker("a", MapTestSupport.DELHI));
        clusterer.add(marker("b", MapTestSupport.DELHI));
        mapView.setZoom(17);
        assertEquals(List.of(2), sizes(clusterer.clusterer(mapView)));

        // At zoom 17 even coincident markers form one group of 2, while at 18 the test expects two
        // singles, so grouping stops above the maximum clustering zoom whatever the distance.
        mapView.setZoom(18);

        assertEquals(List.of(1, 1), sizes(clusterer.clusterer(mapView)));
    }

    @Test
    public void drawnGroupShowsACountMarkerWhileALoneMarkerKeepsItsOwnAndGetsTaps() {
        // Drawing the whole map onto an offscreen bitmap makes the clusterer work out its groups
        // and keep them in clusters, which the lines below read.
        mapView.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        List<Cluster> drawn = clusterer.clusters;
        // The group of 2 is drawn with a separate count marker, while the lone far marker's
        // cluster uses that marker itself.
        assertNotSame(drawn.get(0).getItem(0), drawn.get(0).getMarker());
        assertSame(drawn.get(1).getItem(0), drawn.get(1).getMarker());

        Point far = mapView.getProjection().toPixels(FAR, null);
        // The lone far marker answers through its own listener; the press on DELHI lands on the
        // group's count marker.
        MapTestSupport.press(mapView, far.x, far.y, 0);
        Point group = mapView.getProjection().toPixels(MapTestSupport.DELHI, null);
        MapTestSupport.press(mapView, group.x, group.y, 0);

        // the group's own markers are hidden behind the count marker, which has no listener
        assertEquals(List.of("far"), clicked);
        // Drawing and tapping leave the clusterer's item list unchanged, with all three markers
        // still in it.
        assertEquals(3, clusterer.getItems().size());
    }
}
