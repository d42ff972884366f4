/*
 * Feeds Location fixes straight into GpsLocationProvider.onLocationChanged and records what the
 * primary consumer, given to startLocationProvider, and the secondary consumer receive. Both
 * consumers are registered in setUp before any fix arrives. The tests expect a GPS fix inside
 * India to be kept and passed on, a fix outside India to clear the last known location and reach
 * the consumers as null, and a fix from another provider to be ignored.
 */
package com.weldazo.layers.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Fixes handed to GpsLocationProvider and what its consumers receive. */
@RunWith(RobolectricTestRunner.class)
public class GpsLocationProviderTest {

    private GpsLocationProvider provider;
    private final List<Location> primary = new ArrayList<>();
    private final List<Location> secondary = new ArrayList<>();

    @Before
    public void setUp() {
        provider = new GpsLocationProvider(RuntimeEnvironment.getApplication());
        provider.setSecondaryConsumer((location, source) -> secondary.add(location));
        provider.startLocationProvider((location, source) -> primary.add(location));
    }

    /**
     * Sets only the provider name, latitude and longitude; every other field keeps Location's
     * defaults.
     */
    private static Location fix(String providerName, double latitude, double longitude) {
        Location location = new Location(providerName);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void fixInIndiaReachesBothConsumersAndOneOutsideClearsIt() {
        Location delhi = fix(LocationManager.GPS_PROVIDER, 28.61, 77.21);
        provider.onLocationChanged(delhi);
        assertSame(delhi, provider.getLastKnownLocation());

        provider.onLocationChanged(fix(LocationManager.GPS_PROVIDER, 51.5, -0.12));

        assertNull(provider.getLastKnownLocation());
        // The second fix, in London, is delivered as null rather than as that location, and the
        // secondary consumer sees the same two values.
        assertEquals(Arrays.asList(delhi, null), primary);
        assertEquals(primary, secondary);
    }

    @Test
    public void fixesFromOtherProvidersAreDropped() {
        // Same Delhi coordinates as the kept fix, but from the passive provider, so nothing
        // reaches either consumer.
        provider.onLocationChanged(fix(LocationManager.PASSIVE_PROVIDER, 28.61, 77.21));

        assertNull(provider.getLastKnownLocation());
        assertEquals(0, primary.size());
    }
}
