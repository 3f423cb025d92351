/*
 * Shows a Street View panorama beside a map page hosted in a WebView, and keeps both pointed at
 * the same coordinates. The start point is an entry from the `Final` place list. The
 * current-location button, the place picker and the shuffle button each move the panorama and call
 * the page's `showLocationInMap` through a `javascript:` URL. The page reports back through the
 * bridge registered as "Android": a found panorama moves the native view, and a miss slides in a
 * banner for two seconds. A retained fragment keeps the WebView across recreation so the page
 * loads only once. A network status banner is polled while the activity is resumed, and a back
 * press shows a loaded interstitial before finishing.
 */
package com.braritro.speed.cameradetector.streetviewjavascript;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braritro.speed.cameradetector.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreetViewJavaScript extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback, View.OnClickListener {
    /**
     * Request code passed to the place picker and matched again in onActivityResult.
     */
    int PLACE_PICKER_REQUEST = 1;
    /**
     * Request code for the location permission dialog, matched in onRequestPermissionsResult.
     */
    private final static int PERMISSION_CODE = 9;
    private String TAG = "MainActivity";
    /**
     * Static fields written by the location listener and read by the current-location button. Both
     * stay 0 until the first fix arrives, and that button treats 0,0 as "no fix yet".
     */
    public static double latitude;
    public static double longitude;
    StreetViewPanorama streetView;
    /**
     * Target position shared by several paths: getDifferentPlace and onWebView_StreetViewFound
     * write it, while onStreetViewPanoramaReady and the shuffle button read it.
     */
    LatLng latLng;
    private boolean fromSearch;
    private TextView searchEditText;
    private InterstitialAd mInterstitialAd;
    private TextView currentBar, shuffleBar;
    private LinearLayout streetNotFoundLayout, networkLayout;
    private TextView networkText;

    WebView webView;
    private MyWebViewFragment myWebViewFragment;

    private AdView mAdView;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temp);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The banner is made visible only once an ad has actually loaded.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }


        });

        // The interstitial is requested up front so it may already be loaded by the time
        // onBackPressed checks isLoaded.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        // latLng must be set before the panorama is requested, because onStreetViewPanoramaReady
        // positions the panorama from it.
        getDifferentPlace();
        StreetViewPanoramaFragment streetViewFragment = (StreetViewPanoramaFragment) getFragmentManager().findFragmentById(R.id.g_map_street);
        streetViewFragment.getStreetViewPanoramaAsync(this);

        // The fragment is retained, so after recreation getWebView can return the WebView built by
        // an earlier activity instance.
        myWebViewFragment = (MyWebViewFragment) getFragmentManager().findFragmentById(R.id.webViewFragment);
        webView = myWebViewFragment.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);


        webView.setWebChromeClient(new WebChromeClient() {
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Only methods marked @JavascriptInterface on this object can be called by the page
        // through the name "Android".
        webView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
        // This client refuses every navigation the page starts, keeping the WebView on the loaded
        // document.
        webView.setWebViewClient(new MyWebViewClient(this));
        // The page is loaded only when the fragment built a new WebView. A retained WebView keeps
        // its loaded page, so reloading it would reset the map.
        if (myWebViewFragment.isWebViewCreatedInThisInstance()) {
            String html = readRawResource(this, R.raw.index);
            // Substitute the API key placeholder in the bundled page
            // The bundled page must contain this exact run of asterisks, or the key parameter is
            // not inserted and the page loads unchanged.
            html = html.replace("******************", "&key=YOUR_API_KEY");
            webView.loadData(html, "text/html", "UTF-8");
        }


        // Views must be looked up here, before onResume posts networkRunable and before any click
        // handler runs, since both use these fields.
        getViews();
        setupLocation();
    }

    @Override
    public void onBackPressed() {
        // If an interstitial is ready, it is shown and the activity finishes when it closes;
        // otherwise back behaves normally.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {

                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });
        } else super.onBackPressed();
    }

    private void getDifferentPlace() {

        // Reads the entry of Final.getFamousPlace() at the index from Final.getRandomPosition()
        // and stores its coordinates in latLng.
        int pos = Final.getRandomPosition();
        latLng = new LatLng(Final.getFamousPlace().get(pos).getLati(), Final.getFamousPlace().get(pos).getLongi());


    }


    private void getViews() {
        searchEditText = findViewById(R.id.placePicker);
        searchEditText.setOnClickListener(this);
        findViewById(R.id.current).setOnClickListener(this);
        findViewById(R.id.shuffle).setOnClickListener(this);
        // Any touch on the map area clears both highlight bars. Returning false leaves the touch
        // unconsumed so it still reaches the views inside.
        findViewById(R.id.mapLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                shuffleBar.setBackgroundColor(Color.TRANSPARENT);
                currentBar.setBackgroundColor(Color.TRANSPARENT);
                return false;
            }
        });

        streetNotFoundLayout = findViewById(R.id.streetNotFoundLayout);
        networkLayout = findViewById(R.id.networkLayout);
        networkText = findViewById(R.id.networkText);
        currentBar = findViewById(R.id.currentBar);
        shuffleBar = findViewById(R.id.shuffleBar);


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

        // Polling starts on each resume and is removed in onPause, so the runnable does not keep
        // reposting while the activity is in the background.
        networkHandler.post(networkRunable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
        networkHandler.removeCallbacks(networkRunable);

    }

    private void setupLocation() {
        // Permission is requested only when both location permissions are denied; holding either
        // one is enough to register for updates.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_CODE);
        } else {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Registers for network-provider fixes at most every 1000 ms and only after 50 m
                // of movement. The listener copies each fix into the static coordinate fields.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 50, listener);
            } else {
                Toast.makeText(this, "Internet connection problem!", Toast.LENGTH_SHORT).show();
            }


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_CODE:
                // Only the first result is checked, which is the coarse permission in the request
                // order. On a grant setupLocation runs again and now registers for updates.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupLocation();

                } else {
                    Toast.makeText(StreetViewJavaScript.this, "Deny causes some function cannot work!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Only onLocationChanged does work; the other callbacks are required by the interface and left
     * empty.
     */
    private LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }


    };

    /**
     * Copies the resource into memory one byte at a time and decodes it with the platform default
     * charset. If an IOException occurs, text stays null and null is returned.
     */
    private static String readRawResource(Context context, int resId) {
        InputStream inputStream = context.getResources().openRawResource(resId);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int read;
        String text = null;
        try {
            read = inputStream.read();
            while (read != -1) {
                byteArrayOutputStream.write(read);
                read = inputStream.read();
            }
            inputStream.close();
            text = byteArrayOutputStream.toString();
        } catch (IOException e) {
        }

        return text;
    }


    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {

        // Kept for the click and bridge handlers, which check it for null because they can run
        // before the panorama is ready.
        streetView = panorama;

        panorama.setPosition(latLng);
        Log.d(TAG, "onStreetViewPanoramaReady: ======");


        panorama.setOnStreetViewPanoramaChangeListener(new StreetViewPanorama.OnStreetViewPanoramaChangeListener() {
            @Override
            public void onStreetViewPanoramaChange(StreetViewPanoramaLocation streetViewPanoramaLocation) {
                // A null location or a null link list is treated here as "no panorama at this
                // spot".
                if (streetViewPanoramaLocation == null || streetViewPanoramaLocation.links == null) {
                    Toast.makeText(getApplicationContext(), "Place Not Found", Toast.LENGTH_SHORT).show();
                }


            }


        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.current:
                // Both fields still being 0 means no fix has arrived yet, so the move is skipped
                // with a notice.
                if (latitude == 0 && longitude == 0) {
                    Toast.makeText(this, "Waiting for location, Check your internet connection", Toast.LENGTH_SHORT).show();
                    break;
                }
                currentBar.setBackgroundColor(Color.WHITE);
                shuffleBar.setBackgroundColor(Color.TRANSPARENT);
                searchEditText.setText(getString(R.string.searchig_text));


                // The move is posted so the highlight and label updates above run first. The
                // coordinates are read when the runnable executes. For example, latitude 12.5 and
                // longitude -3.25 produce "javascript:showLocationInMap(12.5,-3.25)", since double
                // concatenation always uses a dot.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        if (streetView != null) {
                            streetView.setPosition(new LatLng(latitude, longitude));
                        }
                        if (webView != null) {
                            webView.loadUrl("javascript:showLocationInMap(" + latitude + "," + longitude + ")");
                        }
                    }
                });

                break;
            case R.id.placePicker:

                shuffleBar.setBackgroundColor(Color.TRANSPARENT);
                currentBar.setBackgroundColor(Color.TRANSPARENT);
                try {
                    // Opens the place picker. If Play Services is missing or needs repair, the
                    // exception is only logged and nothing opens.
                    PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                    startActivityForResult(builder.build(StreetViewJavaScript.this), PLACE_PICKER_REQUEST);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.shuffle:

                // A new latLng is drawn first, so the posted runnable sends both views to the new
                // entry.
                getDifferentPlace();
                currentBar.setBackgroundColor(Color.TRANSPARENT);
                shuffleBar.setBackgroundColor(Color.WHITE);
                searchEditText.setText(getString(R.string.searchig_text));

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the network banner so it does not cover the map while moving to
                        // the new place.
                        networkLayout.setVisibility(View.GONE);
                        if (webView != null) {
                            webView.loadUrl("javascript:showLocationInMap(" + latLng.latitude + "," + latLng.longitude + ")");
                        }
                        if (streetView != null) {
                            streetView.setPosition(latLng);
                        }
                    }
                });


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker request is handled; a cancelled picker leaves
        // everything unchanged.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
            final Place place = PlacePicker.getPlace(this, data);
            try {

                // A failure while setting the name label is ignored, and both views are still
                // moved below.
                searchEditText.setText(place.getName());
            } catch (Exception e) {
            }
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (streetView != null) {
                        streetView.setPosition(place.getLatLng());
                    }
                    if (webView != null) {
                        webView.loadUrl("javascript:showLocationInMap(" + place.getLatLng().latitude + "," + place.getLatLng().longitude + ")");
                    }


                }
            });


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }


    /**
     * Bridge object the page calls into. WebView invokes these methods off the main thread, which
     * is why UI changes are wrapped in runOnUiThread.
     */
    public class JavaScriptInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        JavaScriptInterface(Context c) {
            mContext = c;
        }


        public void logWeb(String logMessage) {

        }

        @JavascriptInterface
        public void onWebView_MapReady() {
            Log.d(TAG, "onWebView_MapReady:=========  native function onWebView_MapReady ");
        }

        public void onNearestPanoramaReceived(String jsonString) {
            Toast.makeText(mContext, "native function  onNearestPanoramaReceived=" + jsonString, Toast.LENGTH_LONG).show();
        }

        @JavascriptInterface
        public void onWebView_AutoCompletePredictions(String jsonPredictions) {
            Log.d(TAG, "onWebView_AutoCompletePredictions:======= onFetchAutoCompletePredictionsComplete ");
        }


        @JavascriptInterface
        public void onWebView_PlaceDetailsFetched(float lat, float lng) {
            Log.d(TAG, "native function onWebView_PlaceDetailsFetched lat=" + lat + " lng=" + lng);

        }

        @JavascriptInterface
        public void onWebView_ShowProgressBar() {
            Log.d(TAG, "native function onWebView_ShowProgressBar");
            // The ProgressBarRunnable is handed to the main thread; its run body performs no work.
            runOnUiThread(new ProgressBarRunnable(this));

        }

        class ProgressBarRunnable implements Runnable {
            JavaScriptInterface javaScriptInterface;

            ProgressBarRunnable(JavaScriptInterface interf) {
                javaScriptInterface = interf;
            }

            public void run() {

            }
        }

        public void hideMobileRiseToastBar() {

        }

        public void showMobileRiseToastBar(String message) {
            // Delegates to the two-argument overload with -1 as the duration.
            showMobileRiseToastBar(message, -1);
        }

        public void showMobileRiseToastBar(String message, long duration) {

        }


        public void showMap(String mapId) {
            Log.d(TAG, "showMap: =================== Show map" + mapId);


        }

        /**
         * The parameters shadow the activity's static latitude/longitude, so inside this method
         * they are the page's result, not the device position.
         */
        @JavascriptInterface
        public void onWebView_StreetViewFound(double latitude,
                                              double longitude, String nodeId, int heading) {
            Log.d(TAG, "onWebView_StreetViewFound: latitude " + latitude + "  longitude " + longitude);

            // Stored in the shared field on the UI thread, where shuffle also writes it, so the
            // panorama jumps to the spot the page found.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    latLng = new LatLng(latitude, longitude);
                    if (streetView != null)
                        streetView.setPosition(latLng);
                    currentBar.setBackgroundColor(Color.TRANSPARENT);
                    shuffleBar.setBackgroundColor(Color.TRANSPARENT);
                }
            });

            Log.d(TAG, "native function onWebView_StreetViewFound in   meters panoId=  " + nodeId);


        }

        /**
         * Only the UI-thread banner is triggered; the reported coordinates and radius are not
         * used.
         */
        @JavascriptInterface
        public void onWebView_StreetViewNotFound(double latitude,
                                                 double longitude, int radius) {
            Log.d(TAG, "onWebView_StreetViewNotFound: =======>");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleNotFound(true);
                }
            });


        }


    }

    /**
     * With true, the banner slides up and a hide is scheduled 2000 ms later. With false, it slides
     * down and is set to GONE when the animation ends. Each not-found event schedules its own
     * hide.
     */
    public void handleNotFound(final boolean isShow) {
        if (isShow) {
            streetNotFoundLayout.setVisibility(View.VISIBLE);
            Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_up);
            streetNotFoundLayout.startAnimation(slide_up);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleNotFound(false);
                }
            }, 2000);
        } else {
            Animation slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down);
            streetNotFoundLayout.startAnimation(slide_down);
            slide_down.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    streetNotFoundLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }

    }


    /**
     * Returns true for every URL, so links and redirects started by the page are not followed.
     */
    private class MyWebViewClient extends WebViewClient {
        StreetViewJavaScript activity;

        private MyWebViewClient(StreetViewJavaScript activity) {
            this.activity = activity;
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }


    /**
     * Retained fragment that owns the WebView. The WebView is built on the application context so
     * it can outlive any single activity instance. The flag tells the activity whether the page
     * still needs loading.
     */
    public static class MyWebViewFragment extends Fragment {
        private WebView webView;
        private boolean isWebViewCreatedInThisInstance = false;

        public WebView getWebView() {
            return this.webView;
        }

        public boolean isWebViewCreatedInThisInstance() {
            return this.isWebViewCreatedInThisInstance;
        }

        /**
         * setRetainInstance keeps this object, and with it the webView field, across recreation,
         * while onCreateView still runs again for each new layout.
         */
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            setRetainInstance(true);
            View view = inflater.inflate(R.layout.fragment_webview, container, false);
            LinearLayout linearLayout = view.findViewById(R.id.linearLayoutForWebViewFragment);
            if (this.webView == null) {
                this.webView = new WebView(getActivity().getApplicationContext());
                this.isWebViewCreatedInThisInstance = true;
            } else {
                this.isWebViewCreatedInThisInstance = false;
            }
            // Clears the new container before adding the WebView, so it is attached exactly once.
            linearLayout.removeAllViews();
            linearLayout.addView(this.webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        public void onDestroyView() {
            // Detaches the retained WebView from its old parent. A view can have only one parent,
            // so adding it to the next layout would otherwise throw.
            if (getRetainInstance() && this.webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            }
            super.onDestroyView();
        }

        /**
         * Lets callers supply a WebView. onCreateView only creates one when this field is null.
         */
        public void setWebView(WebView webView) {
            this.webView = webView;
        }

        /**
         * Overrides the flag the activity reads to decide whether to load the page.
         */
        public void setWebViewCreatedInThisInstance(boolean createdInThisInstance) {
            this.isWebViewCreatedInThisInstance = createdInThisInstance;
        }
    }

    /**
     * Created during field initialisation on the main thread, so its runnables run on the UI
     * thread.
     */
    Handler networkHandler = new Handler();
    /**
     * When connected, shows a green "Connected" banner, hides it after 1000 ms and stops polling.
     * When offline, shows a red banner and checks again every 2000 ms until the connection returns
     * or onPause removes the callback.
     */
    Runnable networkRunable = new Runnable() {
        @Override
        public void run() {
            if (Utils.isConn(getApplicationContext())) {
                networkText.setText("Connected");
                networkLayout.setBackgroundColor(Color.parseColor("#FF057E01"));
                networkLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        networkLayout.setVisibility(View.GONE);
                    }
                }, 1000);
            } else {
                networkText.setText("Not Connected");
                networkLayout.setBackgroundColor(Color.RED);
                networkLayout.setVisibility(View.VISIBLE);
                networkHandler.postDelayed(networkRunable, 2000);
            }

        }
    };
}
