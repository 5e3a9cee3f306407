package com.britevan.util.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatUtilsTest {
    @Test
    public void numbersKeepTwoDecimalsAndCountTenThousands() {
        assertEquals("3", FormatUtils.format(3.0));
        assertEquals("12.5", FormatUtils.formatNumber(12.5));
        assertEquals("9999.99", FormatUtils.formatVotes(9999.991));
        assertEquals("1.23万", FormatUtils.format(12345));
    }

    @Test
    public void durationsShowMinutesAndSecondsThenHours() {
        assertEquals("01:30", FormatUtils.formatDuration(90 * 1000L));
        assertEquals("00:00", FormatUtils.formatTime(-1000));
        assertEquals("1:02:03", FormatUtils.formatDuration(3723 * 1000L));
    }

    @Test
    public void fileNameIsTheLastPathSegment() {
        assertEquals("fire.mp3", FormatUtils.getFileName("http://localhost/effects/fire.mp3?v=2"));
    }
}
