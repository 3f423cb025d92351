/*
 * Fills the given DisplayMetrics through Display.getRealMetrics, a call available from API 17,
 * which the TargetApi annotation marks.
 */
package com.braritro.speed.cameradetector.areameasurement.wrapper;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public abstract class API17Wrapper {
    public static void getRealMetrics(Display display, DisplayMetrics dm) {
        display.getRealMetrics(dm);
    }
}
