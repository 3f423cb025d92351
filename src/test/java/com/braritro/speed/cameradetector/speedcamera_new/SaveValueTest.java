/*
 * Checks SaveValue against Robolectric's application context: the default each getter returns when
 * nothing is stored, and that every value a setter writes reads back through a separate instance.
 * Reading through a new SaveValue means only values written to storage can pass, not ones held in
 * an object.
 */
package com.braritro.speed.cameradetector.speedcamera_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveValueTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void defaultsWhenNothingIsStored() {
        SaveValue values = new SaveValue(context);
        assertFalse(values.getWarning());
        // The warning limit defaults to 100 and the camera speed limit to -1, unlike sunrise,
        // which defaults to 0.
        assertEquals(100, values.getWarningLimit());
        // Text values default to "---", except the past destination, which defaults to an empty
        // string.
        assertEquals("---", values.getCITY());
        assertEquals("---", values.getDEC());
        assertEquals("", values.getPastDestation());
        assertEquals(0, values.getSUN_RISE());
        assertEquals(-1, values.getCAMERASPEEDLIMIT());
    }

    @Test
    public void everyValueSurvivesANewInstance() {
        SaveValue values = new SaveValue(context);
        values.setWarning(true);
        values.setWarningLimit(80);
        values.SetAlarmOn(true);
        values.setStopByUser(true);
        values.setCITY("Paris");
        values.setCOUNTRY("FR");
        values.setHUMIDITY("40");
        values.setPRESSURE("1013");
        values.setTEMP("21");
        values.setTIME("noon");
        values.setSUN_RISE(6L);
        values.setSUN_SET(21L);
        values.setID(7);
        values.setDEC("clear");
        // Past latitude and longitude are set as longs, so only whole numbers such as 48 and 2 can
        // round-trip.
        values.setPASTLATITUDE(48L);
        values.setPASTLONGITUDE(2L);
        values.setPASTDESTATION("Louvre");
        values.setCAMERASPEEDLIMIT(50);

        SaveValue read = new SaveValue(context);
        assertTrue(read.getWarning());
        assertEquals(80, read.getWarningLimit());
        assertTrue(read.getAlarmOn());
        assertTrue(read.getStopByUser());
        // Seven text values are joined with spaces so one assertion checks each of them and which
        // getter returns which.
        assertEquals("Paris FR 40 1013 21 noon clear", read.getCITY() + " " + read.getCOUNTRY() + " " + read.getHUMIDITY()
                + " " + read.getPRESSURE() + " " + read.getTEMP() + " " + read.getTIME() + " " + read.getDEC());
        assertEquals(6L, read.getSUN_RISE());
        assertEquals(21L, read.getSUN_SET());
        assertEquals(7, read.getID());
        assertEquals(48L, read.getPastLatitude());
        assertEquals(2L, read.getPastLongitude());
        assertEquals("Louvre", read.getPastDestation());
        assertEquals(50, read.getCAMERASPEEDLIMIT());
    }
}
