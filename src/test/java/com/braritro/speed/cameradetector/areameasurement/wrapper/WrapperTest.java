/*
 * Checks two helpers of the wrapper package under Robolectric. HelpActivity_funkyapps must resolve
 * from an explicit intent, open without a title bar and fill its text views.
 * API17Wrapper.getRealMetrics must fill a DisplayMetrics with the display's full pixel size.
 */
package com.braritro.speed.cameradetector.areameasurement.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.widget.TextView;

import com.braritro.speed.cameradetector.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WrapperTest {
    @Test
    public void explicitIntentOpensHelpWithoutTitleAndWithItsTexts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity_funkyapps.class);
        // A null result here means the manifest does not declare the activity.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        HelpActivity_funkyapps activity = Robolectric.buildActivity(HelpActivity_funkyapps.class, intent).setup().get();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // Each of these text views must hold some text once setup has inflated the layout.
        for (int id : new int[]{R.id.textView1, R.id.textView3, R.id.textView5, R.id.textView8, R.id.textView10}) {
            assertTrue(((TextView) activity.findViewById(id)).getText().length() > 0);
        }
        assertTrue(((TextView) activity.findViewById(R.id.textView10)).getText().toString().startsWith("Save and share"));
    }

    /**
     * The qualifiers fix the screen at 360x640 dp at xhdpi, a density factor of 2, so the full
     * size is 720x1280 pixels.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void getRealMetricsGivesTheFullDisplaySize() {
        Display display = Robolectric.buildActivity(HelpActivity_funkyapps.class).setup().get().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        API17Wrapper.getRealMetrics(display, metrics);
        assertEquals(720, metrics.widthPixels);
        assertEquals(1280, metrics.heightPixels);
    }
}
