package com.britevan.util.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClickUtilTest {
    @Test
    public void tapsWithinHalfASecondOfTheLastAcceptedOneAreFast() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        assertFalse(ClickUtil.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertTrue(ClickUtil.isFastClick());
        // the window runs from the accepted tap, not from the dropped one
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        assertFalse(ClickUtil.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(499));
        assertTrue(ClickUtil.isFastClick());
    }
}
