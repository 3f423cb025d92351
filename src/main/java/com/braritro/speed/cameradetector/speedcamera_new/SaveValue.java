/*
 * Stores the app's settings and cached values in the private SharedPreferences file named
 * SpeedoMeterPro, using one key per value. The constructor opens that file and creates a single
 * editor, and every setter reuses it. Each setter writes one key and commits it at once, so a
 * later getter reading the same file sees the new value. Getters never return null for a missing
 * key; each falls back to a default for that key, such as the NOT_FOUND marker for most strings,
 * zero for longs, or a chosen number for the limits.
 */
package com.braritro.speed.cameradetector.speedcamera_new;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveValue {
    /**
     * Returned by string getters whose key was never written, so callers can show a placeholder
     * instead of handling null; the past destination getter returns an empty string instead.
     */
    private static final String NOT_FOUND = "---";

    private SharedPreferences pref;
    /**
     * All setters share this editor; each commits right after its put, so no pending change
     * carries over into the next call.
     */
    private SharedPreferences.Editor editor;

    private static final String KEY_WARNING = "warningOnOff";
    private static final String KEY_WARNING_LIMIT = "warningLimit";
    private static final String KEY_ALARM = "alarmKey";
    private static final String KEY_STOP_BY_USER = "stopBytheUser";

    private final String CITY = "city";
    private final String COUNTRY = "country";
    private final String HUMIDITY = "humidity";
    private final String PRESSURE = "pressure";
    private String TEMP = "temp";
    private String TIME = "time";
    private String SUN_RISE = "sunrise";
    private String SUN_SET = "sunset";
    private String ID = "ID";
    private String DEC = "decription";
    private final String PASTLATITUDE = "pastLatitude";
    private final String PASTLONGITUDE = "pastLongitude";
    private final String PASTDESTATION = "pastDestation";
    private final String CAMERASPEEDLIMIT = "cameraspeedlimit";

    public SaveValue(Context context) {
        pref = context.getSharedPreferences("SpeedoMeterPro", Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void setWarning(boolean value) {
        // commit writes to disk on the calling thread and returns whether it succeeded; this
        // setter and every other one here ignore that result.
        editor.putBoolean(KEY_WARNING, value).commit();
    }

    public boolean getWarning() {
        return pref.getBoolean(KEY_WARNING, false);
    }

    public void setWarningLimit(int value) {
        editor.putInt(KEY_WARNING_LIMIT, value).commit();
    }

    public int getWarningLimit() {
        // When nothing has been stored the limit reads as 100; any int the caller saved, including
        // 0, is returned unchanged.
        return pref.getInt(KEY_WARNING_LIMIT, 100);
    }

    public void SetAlarmOn(boolean value) {
        editor.putBoolean(KEY_ALARM, value).commit();
    }

    public boolean getAlarmOn() {
        return pref.getBoolean(KEY_ALARM, false);

    }

    public void setStopByUser(boolean value) {
        editor.putBoolean(KEY_STOP_BY_USER, value).commit();
    }

    public boolean getStopByUser() {
        return pref.getBoolean(KEY_STOP_BY_USER, false);
    }

    public String getCITY() {
        return pref.getString(CITY, NOT_FOUND);
    }

    public void setCITY(String CITY) {
        // The parameter shadows the key field, so this.CITY is the key and CITY is the value; the
        // setters below follow the same pattern, and removing this. would store the value under
        // itself as the key.
        editor.putString(this.CITY, CITY)
                .commit();
    }

    public String getCOUNTRY() {
        return pref.getString(COUNTRY, NOT_FOUND);
    }

    public void setCOUNTRY(String COUNTRY) {
        editor.putString(this.COUNTRY, COUNTRY)
                .commit();
    }

    public String getHUMIDITY() {
        return pref.getString(HUMIDITY, NOT_FOUND);
    }

    public void setHUMIDITY(String HUMIDITY) {
        editor.putString(this.HUMIDITY, HUMIDITY)
                .commit();
    }

    public String getPRESSURE() {
        return pref.getString(PRESSURE, NOT_FOUND);
    }

    public void setPRESSURE(String PRESSURE) {
        editor.putString(this.PRESSURE, PRESSURE)
                .commit();
    }

    public String getTEMP() {
        return pref.getString(TEMP, NOT_FOUND);
    }

    public void setTEMP(String TEMP) {
        editor.putString(this.TEMP, TEMP)
                .commit();
    }

    public String getTIME() {
        return pref.getString(TIME, NOT_FOUND);
    }

    public void setTIME(String TIME) {
        editor.putString(this.TIME, TIME)
                .commit();
    }

    public long getSUN_RISE() {
        return pref.getLong(SUN_RISE, 0);
    }

    public void setSUN_RISE(long SUN_RISE) {
        editor.putLong(this.SUN_RISE, SUN_RISE)
                .commit();
    }

    public long getSUN_SET() {
        return pref.getLong(SUN_SET, 0);
    }

    public void setSUN_SET(long SUN_SET) {
        editor.putLong(this.SUN_SET, SUN_SET)
                .commit();
    }

    public int getID() {
        return pref.getInt(ID, 0);
    }

    public void setID(int ID) {
        editor.putInt(this.ID, ID)
                .commit();
    }

    public String getDEC() {
        return pref.getString(DEC, NOT_FOUND);
    }

    public void setDEC(String DEC) {
        editor.putString(this.DEC, DEC)
                .commit();
    }

    /**
     * The coordinate is stored as a long, so whatever whole-number encoding the caller uses comes
     * back unchanged; an unset key reads back as 0.
     */
    public void setPASTLATITUDE(long pastLatitude) {
        editor.putLong(PASTLATITUDE, pastLatitude)
                .commit();
    }

    public void setPASTLONGITUDE(long pastLongitude) {
        editor.putLong(PASTLONGITUDE, pastLongitude)
                .commit();
    }

    public void setPASTDESTATION(String pastDestation) {
        editor.putString(PASTDESTATION, pastDestation)
                .commit();
    }

    public void setCAMERASPEEDLIMIT(int cameraSpeedLimit) {
        editor.putInt(CAMERASPEEDLIMIT, cameraSpeedLimit)
                .commit();
    }

    public long getPastLatitude() {
        return pref.getLong(PASTLATITUDE, 0);
    }

    public long getPastLongitude() {
        return pref.getLong(PASTLONGITUDE, 0);
    }

    public String getPastDestation() {
        return pref.getString(PASTDESTATION, "");
    }

    public int getCAMERASPEEDLIMIT() {
        // -1 marks a limit that was never saved, so callers can tell it apart from any stored
        // limit, including 0.
        return pref.getInt(CAMERASPEEDLIMIT, -1);
    }
}
