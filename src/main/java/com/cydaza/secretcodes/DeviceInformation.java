/*
 * Shows device, build, display and drawable details in an expandable list grouped under titles.
 * getData builds a map from group title to lines of text. It reads these from Build, the window's
 * display metrics and the bitmap of one drawable. onCreate turns the map's key set into the group
 * list and passes both to ExpandableListAdapter. Two interstitial ads load together at start and
 * again after either one closes. Back press shows the first, and any options item shows the
 * second.
 */
package com.cydaza.secretcodes;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceInformation extends AppCompatActivity {
    ExpandableListView expandableListView;
    android.widget.ExpandableListAdapter expandableListAdapter;
    List<String> expandableListTitle;
    HashMap<String, List<String>> expandableListDetail;
    InterstitialAd mInterstitialAd;
    InterstitialAd mInterstitialAd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deviceinformation);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        // getData reads the window's display metrics, so it runs here in onCreate, once the
        // activity has its window.
        expandableListDetail = getData();
        // Titles come from a HashMap key set. Its iteration order is unspecified, so groups need
        // not appear in the order getData inserts them.
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
        // The simple name refers to this package's adapter class; the field's type is written
        // fully qualified as android.widget.ExpandableListAdapter to tell the two apart.
        expandableListAdapter = new ExpandableListAdapter(this, expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableListAdapter);
        mInterstitialAd = new InterstitialAd(this);
        String adsid = getResources().getString(R.string.fullad4_deviceinfo);
        mInterstitialAd.setAdUnitId(adsid);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // Reloads both ad units, not only this one.
                requestNewInterstitial();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v("onAdLoaded", "ADS LODDED");
            }
        });
        mInterstitialAd2 = new InterstitialAd(this);
        String adsid2 = getResources().getString(R.string.fullad4_2_deviceinfo);
        mInterstitialAd2.setAdUnitId(adsid2);
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the second ad also reloads both units.
                requestNewInterstitial();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v("onAdLoaded", "ADS2 LODDED");
            }
        });
        // The first load of both ads. The show calls check isLoaded, so nothing shows until a load
        // completes.
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd2.loadAd(adRequest);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button finishes the activity, then shows the second ad only if it has
                // loaded.
                finish();
                if (mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
                }
                return true;
            default:
                // Any other menu item also shows the second ad, if it is loaded, before the
                // default handling.
                if (mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
                }
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Override onBackPressed().
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back press uses the first ad unit, while the menu paths use the second.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Builds a fresh map on each call. Each group maps to a list of "NAME: value" strings, with
     * values taken as they stand.
     */
    public HashMap<String, List<String>> getData() {
        HashMap<String, List<String>> expandableListDetail = new HashMap<String, List<String>>();
        List<String> DEVICE = new ArrayList<String>();
        DEVICE.add("BOARD: " + Build.BOARD);
        DEVICE.add("BRAND: " + Build.BRAND);
        DEVICE.add("DEVICE: " + Build.DEVICE);
        DEVICE.add("MODEL: " + Build.MODEL);
        DEVICE.add("MANUFACTURER: " + Build.MANUFACTURER);
        DEVICE.add("PRODUCT: " + Build.PRODUCT);
        DEVICE.add("TAGS: " + Build.TAGS);
        expandableListDetail.put("DEVICE", DEVICE);
        List<String> OS = new ArrayList<String>();
        // Release and incremental version are joined on one line. The same two values also get
        // separate lines further down.
        OS.add("BUILD RELEASE: " + Build.VERSION.RELEASE + ", INC: '" + Build.VERSION.INCREMENTAL + "'");
        OS.add("DISPLAY BUILD: " + Build.DISPLAY);
        OS.add("FINGER PRINT: " + Build.FINGERPRINT);
        OS.add("BUILD ID: " + Build.ID);
        // The pattern formats with the default locale and time zone. Build.TIME is epoch
        // milliseconds, which DateFormat.format accepts as a Number; a value of 0 in a UTC zone
        // gives 01/01/1970.
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        // With the prefix added below, the final line reads "VERSION BUILD DATE:Time:" followed by
        // the date.
        String BuildDate = "Time:" + sdf1.format(Build.TIME);
        OS.add("VERSION BUILD DATE:" + BuildDate);
        // The same timestamp as raw milliseconds.
        OS.add("VERSION BUILD TIME: " + Build.TIME);
        OS.add("TYPE: " + Build.TYPE);
        OS.add("USER: " + Build.USER);
        OS.add("CODENAME: " + Build.VERSION.CODENAME);
        OS.add("INCREMENTAL: " + Build.VERSION.INCREMENTAL);
        OS.add("RELEASE: " + Build.VERSION.RELEASE);
        // SDK is the string form of the API level, and SDK_INT on the next line is the int form.
        OS.add("SDK: " + Build.VERSION.SDK);
        OS.add("SDK_INT: " + Build.VERSION.SDK_INT);
        expandableListDetail.put("OPERATING SYSTEM", OS);
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the object in place. It must run before the DENCITY and SCREEN entries
        // read its fields.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        List<String> DENCITY = new ArrayList<String>();
        DENCITY.add("DENSITY: " + metrics.density);
        DENCITY.add("DENSITYDPI: " + metrics.densityDpi);
        DENCITY.add("SCALEDDENSITY: " + metrics.scaledDensity);
        DENCITY.add("XDPI: " + metrics.xdpi);
        DENCITY.add("YDPI: " + metrics.ydpi);
        expandableListDetail.put("DENCITY", DENCITY);
        List<String> DENCITYREFERENCE = new ArrayList<String>();
        // These are fixed DisplayMetrics constants (160, 120, 160 and 240 dpi), listed for
        // comparison with densityDpi above.
        DENCITYREFERENCE.add("DENSITY_DEFAULT: " + DisplayMetrics.DENSITY_DEFAULT);
        DENCITYREFERENCE.add("DENSITY_LOW: " + DisplayMetrics.DENSITY_LOW);
        DENCITYREFERENCE.add("DENSITY_MEDIUM: " + DisplayMetrics.DENSITY_MEDIUM);
        DENCITYREFERENCE.add("DENSITY_HIGH: " + DisplayMetrics.DENSITY_HIGH);
        expandableListDetail.put("DENCITY REFERENCE", DENCITYREFERENCE);
        List<String> SCREEN = new ArrayList<String>();
        SCREEN.add("HEIGHTPIXELS: " + metrics.heightPixels);
        SCREEN.add("WIDTHPIXELS: " + metrics.widthPixels);
        expandableListDetail.put("SCREEN", SCREEN);
        List<String> DRAWABLE = new ArrayList<String>();
        // The cast requires R.drawable.call to decode as a BitmapDrawable; any other drawable type
        // would throw ClassCastException.
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.call);
        int height = bd.getBitmap().getHeight();
        int width = bd.getBitmap().getWidth();
        // The two 48 values are fixed text. The actual sizes below come from the decoded bitmap,
        // whose pixel size depends on the density the resource was loaded for.
        DRAWABLE.add("ICON ORIGNAL WIDTH: 48");
        DRAWABLE.add("ICON ORIGNAL HEIGHT: 48");
        DRAWABLE.add("ICON ACTUAL WIDTH: " + width);
        DRAWABLE.add("ICON ACTUAL HEIGHT: " + height);
        expandableListDetail.put("DRAWABLE", DRAWABLE);
        return expandableListDetail;
    }
}
