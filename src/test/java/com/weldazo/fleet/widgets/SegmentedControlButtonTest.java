package com.weldazo.fleet.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The timeline filter segments are on/off switches: a second tap turns a segment off again. */
@RunWith(RobolectricTestRunner.class)
public class SegmentedControlButtonTest {

    @Test
    public void tapTogglesTheSegment() {
        SegmentedControlButton segment = new SegmentedControlButton(RuntimeEnvironment.getApplication());

        segment.performClick();
        assertTrue(segment.isChecked());
        segment.performClick();
        assertFalse(segment.isChecked());
    }
}
