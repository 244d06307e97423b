package com.pelvalin.notefairy;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Runs the tests at midday on the local clock. The app takes a screen's result only on the day its
 * lists stand on (MyApplication.lastSyncTime), which moves at the new-day alarm; Robolectric fires no
 * alarm by itself, so a run that crossed midnight would lose results.
 */
public class MiddayListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        // The offset is 12 minus the current UTC hour, so the local time becomes 12:mm. At 15:40
        // UTC the offset is -03:00 and the local time 12:40. Offsets range from +12 to -11.
        int hour = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - hour)));
    }
}
