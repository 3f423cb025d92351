/*
 * Shows a static help screen: onCreate hides the window title, inflates the help layout, looks up
 * five text views and fills each with a fixed English paragraph about measuring areas, the
 * measurement panel, map types and sharing. No state outlives the activity, so every creation
 * rebuilds the views and texts from scratch, and BannerAdmob is called only after all the texts
 * are set.
 */
package com.braritro.speed.cameradetector.areameasurement.wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.braritro.speed.cameradetector.R;

public class HelpActivity_funkyapps extends Activity {

    /**
     * Each field holds the view for one help paragraph; onCreate assigns them, and nothing else in
     * this class reads them.
     */
    TextView introText, howToText, measurementText, mapTypesText, shareText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because the framework
        // throws if a window feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_help);

        // The ids are not consecutive, so each lookup must match an id in the activity_help
        // layout; an id missing from that layout makes findViewById return null, and the setText
        // below then throws a NullPointerException.
        introText = findViewById(R.id.textView1);
        howToText = findViewById(R.id.textView3);
        measurementText = findViewById(R.id.textView5);
        mapTypesText = findViewById(R.id.textView8);
        shareText = findViewById(R.id.textView10);

        introText.setText("GPS Area Measurement application through which you can quickly calculate area and distances from google "
                + "map.");

        howToText.setText("Enter an address or zoom into the map then click on the starting point of your shape. "
                + "Continue to click along the outside edge of the shape you "
                + "want to calculate the area of. As you add points the area "
                + "will be updated below and converted into square feet, "
                + "meter, kilometers and miles. This application is useful for "
                + "finding the approximate acreage or a tract of land or any "
                + "other instance where you need a good estimate of the "
                + "area of something.You are also able to save your areas for "
                + "use later on.\n");

        measurementText.setText("In the measurement panel you can add points in the specific "
                + "area and measurement will be updated below and "
                + "converted into square feet, meter, kilometers and miles.");

        // The newlines inside this string split it so that each map type appears on its own line
        // in the view.
        mapTypesText.setText("There are many types of maps available within the Google Maps Android API. "
                + "A map's type governs the overall representation of the "
                + "map. For earthmap, an atlas usually contains political "
                + "maps that focus on showing boundaries, and road "
                + "maps that show all of the roads for a city or region.\n"
                + "MAP View:Typical road map. Shows roads, some "
                + "features built by humans, and important natural "
                + "features like rivers. Road and feature labels are also "
                + "visible.\n"
                + "SATEllITE:Satellite photograph data. Road and "
                + "feature labels are not visible.\n"
                + "TERRAIN View:Topographic data. The map "
                + "includes colors, contour lines and labels, and "
                + "perspective shading. Some roads and labels are also "
                + "visible.\n");

        shareText.setText("Save and share location via social media sites.\n");

        BannerAdmob();

    }

    private void BannerAdmob() {
    }
}
