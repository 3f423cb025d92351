/*
 * Drives the StreetViewJavaScript screen under Robolectric to check how its WebView map page, its
 * Street View panorama and its static latitude and longitude move together. Each test starts the
 * activity and acts through clicks, permission results, simulated location fixes, picker results
 * or calls on the JavaScript bridge. It then idles the main looper so posted work runs before it
 * reads the panorama position, the last javascript: URL loaded, toasts and bar colours. The static
 * fix fields outlive any activity, so they are cleared before every test.
 */
package com.braritro.speed.cameradetector.streetviewjavascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.braritro.speed.cameradetector.R;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StreetViewJavaScriptTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void noFixYet() {
        // The fix lives in static fields that outlive each activity and test; zero is the state in
        // which the current button reports that it is still waiting.
        StreetViewJavaScript.latitude = 0;
        StreetViewJavaScript.longitude = 0;
    }

    private StreetViewJavaScript start() {
        // setup() runs the activity through create, start, resume and visible, so the panorama and
        // map page are in place when it returns.
        return Robolectric.buildActivity(StreetViewJavaScript.class).setup().get();
    }

    private static LatLng panorama(StreetViewJavaScript activity) {
        // The panorama keeps the LatLng object it was last given, so assertSame on it shows
        // whether anything moved it.
        return activity.streetView.getLocation().position;
    }

    private static void assertAt(double latitude, double longitude, LatLng position) {
        // Positions from a fix, the picker or the bridge are compared within 1e-9 degrees rather
        // than exactly.
        assertEquals(latitude, position.latitude, 1e-9);
        assertEquals(longitude, position.longitude, 1e-9);
    }

    private static void assertAtFamousPlace(LatLng position) {
        boolean found = false;
        for (Final.FamousPlace place : Final.getFamousPlace()) {
            // Coordinates must equal a listed place exactly, with no tolerance; |= keeps the
            // result true after a match.
            found |= place.getLati() == position.latitude && place.getLongi() == position.longitude;
        }
        assertTrue(found);
    }

    private static String mapUrl(StreetViewJavaScript activity) {
        // Stays null until the screen loads a URL; the initial page goes in through loadData and
        // does not count here.
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    private static int color(StreetViewJavaScript activity, int id) {
        // The bars show their state as a plain ColorDrawable background; any other drawable makes
        // this cast throw.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private static void idle() {
        // Runs only main-looper tasks that are already due, without advancing the clock, so timed
        // work stays pending.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensPanoramaAtFamousPlaceAndLoadsMapPageWithKey() {
        StreetViewJavaScript activity = start();
        ShadowWebView webView = shadowOf(activity.webView);
        String page = webView.getLastLoadData().data;
        // The Maps script URL must name initMap as its callback and carry the key text, and the
        // page must hold no run of asterisks.
        assertTrue(page.contains("callback=initMap&key=YOUR_API_KEY\""));
        assertFalse(page.contains("******************"));
        // The page calls back into the activity through the object registered under the name
        // Android.
        assertTrue(webView.getJavascriptInterface("Android") instanceof StreetViewJavaScript.JavaScriptInterface);
        // The panorama opens at one of Final's listed places, chosen at random, so only membership
        // can be checked.
        assertAtFamousPlace(panorama(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void recreatedScreenKeepsTheRetainedMapPage() {
        ActivityController<StreetViewJavaScript> controller = Robolectric.buildActivity(StreetViewJavaScript.class).setup();
        android.webkit.WebView webView = controller.get().webView;
        ShadowWebView.LoadData page = shadowOf(webView).getLastLoadData();
        // recreate() builds a new activity; the same WebView and the same LoadData object show
        // that the page was kept rather than loaded again.
        controller.recreate();
        assertSame(webView, controller.get().webView);
        assertSame(page, shadowOf(webView).getLastLoadData());
    }

    @Test
    public void asksForLocationAndKeepsFixesOnceGranted() {
        ActivityController<StreetViewJavaScript> controller = Robolectric.buildActivity(StreetViewJavaScript.class).setup();
        StreetViewJavaScript activity = controller.get();
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // At start the screen asks for coarse and fine location, in that order.
        assertArrayEquals(permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // The permission result is fed in directly; a denial ends in a toast.
        activity.onRequestPermissionsResult(9, permissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Deny causes some function cannot work!", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(permissions);
        // With permission granted but the network provider off, the screen shows a connection
        // problem toast.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        activity.onRequestPermissionsResult(9, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Internet connection problem!", ShadowToast.getTextOfLatestToast());

        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Once the provider is on, a granted result makes the next fix land in the static fields.
        activity.onRequestPermissionsResult(9, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        simulateFix(51.5, -0.12);
        assertEquals(51.5, StreetViewJavaScript.latitude, 0);
        assertEquals(-0.12, StreetViewJavaScript.longitude, 0);

        // After destroy and two seconds of looper time, a later fix must leave the old values in
        // place, so updates end with the activity.
        controller.destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        simulateFix(48.85, 2.35);
        assertEquals(51.5, StreetViewJavaScript.latitude, 0);
    }

    private void simulateFix(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        // Idling lets the delivered fix reach the screen before the caller asserts on it.
        idle();
    }

    @Test
    public void currentMovesToTheFixOnlyOnceThereIsOne() {
        // Permission and provider are in place before start, so location updates can begin as soon
        // as the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        StreetViewJavaScript activity = start();
        LatLng opened = panorama(activity);

        activity.findViewById(R.id.current).performClick();
        idle();
        // With the fields still at 0, the button only toasts: the panorama keeps the same object
        // and no javascript: URL is loaded.
        assertEquals("Waiting for location, Check your internet connection", ShadowToast.getTextOfLatestToast());
        assertSame(opened, panorama(activity));
        assertNull(mapUrl(activity));

        simulateFix(48.85, 2.35);
        activity.findViewById(R.id.current).performClick();
        idle();
        assertAt(48.85, 2.35, panorama(activity));
        // Map and panorama both move to the fix, and the URL carries the coordinates as Java
        // prints the doubles, 48.85 and 2.35 here.
        assertEquals("javascript:showLocationInMap(48.85,2.35)", mapUrl(activity));
        // The pressed button's bar turns white and the picker text goes back to its searching
        // prompt.
        assertEquals(Color.WHITE, color(activity, R.id.currentBar));
        assertEquals(activity.getString(R.string.searchig_text), ((TextView) activity.findViewById(R.id.placePicker)).getText().toString());
    }

    @Test
    public void searchMovesToThePickedPlaceAndNotOnCancel() {
        StreetViewJavaScript activity = start();
        LatLng opened = panorama(activity);
        // The search field starts the place picker for a result with request code 1.
        activity.findViewById(R.id.placePicker).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);

        // A cancelled result with null data must leave the panorama and the map untouched.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertSame(opened, panorama(activity));
        assertNull(mapUrl(activity));

        // The picker reads the name, latitude and longitude extras, so this intent yields a picked
        // place named Louvre at 48.86, 2.33.
        Intent picked = new Intent().putExtra("name", "Louvre").putExtra("latitude", 48.86).putExtra("longitude", 2.33);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        idle();
        // The picked name replaces the search text, and both the panorama and the map move to the
        // picked point.
        assertEquals("Louvre", ((TextView) activity.findViewById(R.id.placePicker)).getText().toString());
        assertAt(48.86, 2.33, panorama(activity));
        assertEquals("javascript:showLocationInMap(48.86,2.33)", mapUrl(activity));
    }

    @Test
    public void shuffleMovesMapAndPanoramaToAFamousPlace() {
        StreetViewJavaScript activity = start();
        // Shuffle picks a random listed place, so the expected URL is built from wherever the
        // panorama went.
        activity.findViewById(R.id.shuffle).performClick();
        idle();
        LatLng position = panorama(activity);
        assertAtFamousPlace(position);
        assertEquals("javascript:showLocationInMap(" + position.latitude + "," + position.longitude + ")", mapUrl(activity));
        assertEquals(Color.WHITE, color(activity, R.id.shuffleBar));
        // The looper clock has not advanced, so the network bar is hidden by the shuffle itself
        // rather than by its timed hide.
        assertEquals(View.GONE, activity.findViewById(R.id.networkLayout).getVisibility());
    }

    @Test
    public void mapPageCallbacksMovePanoramaOrShowNotFound() {
        StreetViewJavaScript activity = start();
        StreetViewJavaScript.JavaScriptInterface bridge =
                (StreetViewJavaScript.JavaScriptInterface) shadowOf(activity.webView).getJavascriptInterface("Android");
        activity.findViewById(R.id.shuffle).performClick();
        idle();

        // A touch on the map area returns the shuffle bar's highlight to transparent.
        activity.findViewById(R.id.mapLayout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(Color.TRANSPARENT, color(activity, R.id.shuffleBar));

        // A found report moves the panorama to the coordinates the page gives; the pano id and 90
        // are passed but not checked.
        bridge.onWebView_StreetViewFound(35.5, 139.5, "pano", 90);
        idle();
        assertAt(35.5, 139.5, panorama(activity));

        View notFound = activity.findViewById(R.id.streetNotFoundLayout);
        // A not-found report shows the banner, which is still visible after one second and gone
        // after three seconds in all, so it hides at some point between them.
        bridge.onWebView_StreetViewNotFound(1, 2, 50);
        idle();
        assertEquals(View.VISIBLE, notFound.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, notFound.getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, notFound.getVisibility());
    }

    @Test
    public void panoramaWithoutLocationSaysPlaceNotFound() {
        StreetViewJavaScript activity = start();
        // A null position leaves the panorama with no location for its listener, and the screen
        // answers with a toast.
        activity.streetView.setPosition(null);
        assertEquals("Place Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkBarShowsStateAndRechecksUntilConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        StreetViewJavaScript activity = start();
        TextView text = activity.findViewById(R.id.networkText);
        // With a network at start, the bar reads Connected on green 0xFF057E01 and is hidden
        // within one second.
        assertEquals("Connected", text.getText().toString());
        assertEquals(0xFF057E01, color(activity, R.id.networkLayout));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.networkLayout).getVisibility());

        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // With no active network, a new activity shows Not Connected on red and keeps checking, so
        // two seconds after the network returns the text reads Connected.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity = start();
        text = activity.findViewById(R.id.networkText);
        assertEquals("Not Connected", text.getText().toString());
        assertEquals(Color.RED, color(activity, R.id.networkLayout));
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Connected", text.getText().toString());
    }

    @Test
    public void pauseStopsTheNetworkRecheck() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<StreetViewJavaScript> controller =
                Robolectric.buildActivity(StreetViewJavaScript.class).setup();
        // After pause, restoring the network and running two seconds must leave the text
        // unchanged, so the recheck stops on pause.
        controller.pause();
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Not Connected", ((TextView) controller.get().findViewById(R.id.networkText)).getText().toString());
    }

    @Test
    public void backWithoutLoadedAdFinishes() {
        StreetViewJavaScript activity = start();
        // With no interstitial loaded, back finishes the activity at once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
