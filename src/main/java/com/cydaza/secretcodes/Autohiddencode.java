/*
 * Lists secret codes found on the device in a one-column list and sends the matching secret-code
 * broadcast when an entry is tapped. onCreate sets up the views and adapter and starts the loader.
 * onLoadFinished hides the progress view, shows the empty view only when there are no entries, and
 * hands the list to the adapter; onLoaderReset clears it. Two interstitial ads are loaded
 * together: back press shows the first, any options item shows the second, and closing either
 * reloads both.
 */
package com.cydaza.secretcodes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class Autohiddencode extends AppCompatActivity implements LoaderManager.LoaderCallbacks<List<Autogethiddencode>>, AutohiddenCodeAdapter.ItemClickListener {
    private static final int LOADER_ID = 1;
    public static int i = 0;
    InterstitialAd mInterstitialAd;
    InterstitialAd mInterstitialAd2;
    private View progressView;
    private View emptyView;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autohiddencode);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressView = findViewById(R.id.pview);
        emptyView = findViewById(R.id.eView);
        recyclerView = (RecyclerView) findViewById(R.id.rview);
        assert recyclerView != null;
        recyclerView.setHasFixedSize(true);
        // A grid with a span count of 1 and vertical orientation lays the entries out as a single
        // column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new AutohiddenCodeAdapter(this));

        // Because the id is fixed, LoaderManager reuses an existing loader for this id instead of
        // creating a new one, and onCreateLoader runs only when none exists.
        getSupportLoaderManager().initLoader(LOADER_ID, null, this);
        mInterstitialAd = new InterstitialAd(this);
        String adsid = getResources().getString(R.string.fullad3_autocode);
        mInterstitialAd.setAdUnitId(adsid);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // requestNewInterstitial loads both ad units, so closing this ad also reloads the
                // second one.
                requestNewInterstitial();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v("onAdLoaded", "ADS LODDED");
            }
        });
        mInterstitialAd2 = new InterstitialAd(this);
        String adsid2 = getResources().getString(R.string.fullad3_2_autocode);
        mInterstitialAd2.setAdUnitId(adsid2);
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v("onAdLoaded", "ADS2 LODDED");
            }
        });
        // The first load of both ads. The show calls below check isLoaded first, so no ad appears
        // until a load has finished.
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        // The same built request is passed to both ad units.
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd2.loadAd(adRequest);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button finishes the activity, then shows the second ad only if it has
                // already loaded; otherwise nothing is shown.
                finish();
                if (mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
                }
                return true;
            default:
                // Every other menu item also shows the second ad, if it is loaded, before the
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


    @Override
    public Loader<List<Autogethiddencode>> onCreateLoader(int id, Bundle args) {
        return new AutohiddenCodeLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<List<Autogethiddencode>> loader, List<Autogethiddencode> data) {
        // data is read without a null check, so the loader must deliver a list, even an empty one.
        final int count = data.size();
        progressView.setVisibility(View.GONE);
        // With zero codes found, the empty view becomes visible and the adapter receives an empty
        // list; with any codes found, it is hidden.
        emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        ((AutohiddenCodeAdapter) recyclerView.getAdapter()).setData(data);
    }

    @Override
    public void onLoaderReset(Loader<List<Autogethiddencode>> loader) {
        ((AutohiddenCodeAdapter) recyclerView.getAdapter()).setData(null);
    }

    @Override
    public void itemClicked(final Autogethiddencode code) {
        // The code is formatted into the dialcode string and shown before the broadcast is sent.
        Toast.makeText(this, getString(R.string.dialcode, code.getCode()), Toast.LENGTH_SHORT).show();
        try {

            sendBroadcast(new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://" + code.getCode())));

        } catch (SecurityException e) {
            // A SecurityException from sending the broadcast is reported in a long toast and is
            // not rethrown.
            Toast.makeText(this, R.string.exception, Toast.LENGTH_LONG).show();
        }
    }
}
