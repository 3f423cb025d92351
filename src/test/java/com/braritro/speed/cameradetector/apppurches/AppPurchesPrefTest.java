/*
 * Runs AppPurchesPref against Robolectric's application SharedPreferences to check that a
 * purchase's product id and details read back as empty until written, and that written values
 * persist for later instances.
 */
package com.braritro.speed.cameradetector.apppurches;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPurchesPrefTest {
    @Test
    public void productAndDetailsAreEmptyUntilStoredThenSurviveANewInstance() {
        Context context = RuntimeEnvironment.getApplication();
        AppPurchesPref pref = new AppPurchesPref(context);
        assertEquals("", pref.getProductId());
        assertEquals("", pref.getItemDetail());
        pref.setProductId("remove_ads");
        pref.setItemDetails("{\"orderId\":\"1\"}");

        // A fresh instance can only pass if the values were written to preferences rather than
        // kept in the first object's fields.
        AppPurchesPref read = new AppPurchesPref(context);
        assertEquals("remove_ads", read.getProductId());
        assertEquals("{\"orderId\":\"1\"}", read.getItemDetail());
        // Reads the raw store so that a change to the preferences file name or key makes this test
        // fail.
        assertEquals("remove_ads", context.getSharedPreferences("Speed Camera Detector", Context.MODE_PRIVATE)
                .getString("productIdOfpurchesItem", null));
    }
}
