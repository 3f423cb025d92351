/*
 * Checks that Logger appends plain messages and exceptions to MapsMeasure.log under external
 * storage, one dated line each, in call order, with an exception's stack trace after its line.
 */
package com.braritro.speed.cameradetector.areameasurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    /**
     * Matches the shape of Date.toString() (weekday, month, day, time, zone, year) plus the single
     * space before the message; \S+ accepts any zone name.
     */
    private static final String DATE = "\\w{3} \\w{3} \\d{2} \\d{2}:\\d{2}:\\d{2} \\S+ \\d{4} ";

    @Test
    public void messagesAndExceptionsLandInTheLogFileInOrderWithDates() throws Exception {
        Logger.log("first");
        Logger.log("second");
        Logger.log(new IllegalStateException("broken"));

        List<String> lines = Files.readAllLines(new File(Environment.getExternalStorageDirectory(), "MapsMeasure.log").toPath());
        assertTrue(lines.get(0), lines.get(0).matches(DATE + "first"));
        assertTrue(lines.get(1), lines.get(1).matches(DATE + "second"));
        assertTrue(lines.get(2), lines.get(2).matches(DATE + "java.lang.IllegalStateException: broken"));
        // The fourth line is the first stack frame, and the exception was built in this test, so
        // that frame names this class.
        assertTrue(lines.get(3).contains("at " + LoggerTest.class.getName()));
    }
}
