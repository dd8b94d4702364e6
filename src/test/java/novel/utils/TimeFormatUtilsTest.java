/*
 * Checks that normalizeTimestamp shows epoch milliseconds as a dotted date, a 24-hour time and
 * milliseconds.
 */
package novel.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.TimeZone;

public class TimeFormatUtilsTest {

    @Test
    public void normalizeTimestampShowsTheGivenTime() {
        TimeZone zone = TimeZone.getDefault();
        // Pinned to UTC so that 1700000000000 ms reads 22:13:20; the finally block restores the
        // zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("2023.11.14 22:13:20.000", TimeFormatUtils.normalizeTimestamp(1700000000000L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
