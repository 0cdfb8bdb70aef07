/*
 * Shows the device's battery state on screen and keeps it current while the activity lives.
 * onCreate looks up the text views, loads a banner ad, then registers a receiver for
 * ACTION_BATTERY_CHANGED. The receiver is unregistered in onDestroy. For each broadcast, the
 * receiver reads the extras, turns the plug, health and status codes into labels through three
 * switch helpers, and writes the results into the views.
 */
package com.cydaza.secretcodes.testing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.cydaza.secretcodes.R;

public class Batterytest extends Activity {
    /**
     * Assigned once in findViews and written on every broadcast, so they must be set before the
     * receiver is registered.
     */
    private TextView TVBLevel, TVBTechnology, TVBPlugged, TVBHealth, TVBStatus, TVBVoltage, TVBTemperature, TVBBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batterytest);
        findViews();
        String appid=getResources().getString(R.string.appid);
        // The ad SDK is initialised with the app id read from string resources before the banner
        // is asked to load.
        MobileAds.initialize(getApplicationContext(), appid);
        AdView adView = (AdView) this.findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
            adView.loadAd(adRequest);

        registerBatteryLevelReceiver();
    }
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result=true;
        // The Up/Home item closes the activity and reports it handled; any other item gets
        // whatever the superclass returns.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
            default:
                result= super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * The defaults given to getIntExtra act as markers: -1 for a missing plug, scale or level, and
     * 0 for health, status, voltage and temperature.
     */
    private BroadcastReceiver battery_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The default of false means a broadcast without this extra takes the "not present"
            // branch.
            boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            int level = 0;
            Bundle bundle = intent.getExtras();

            Log.i("BatteryLevel", bundle.toString());

            if (present) {
                // The percentage is computed only when both values are usable; otherwise level
                // stays 0, which also avoids dividing by zero. Integer division truncates:
                // rawlevel 45, scale 50 gives 4500/50 = 90, and 33 of 70 gives 3300/70 = 47.
                if (rawlevel >= 0 && scale > 0) {
                    level = (rawlevel * 100) / scale;
                }

                TVBLevel.setText(""+level);
                TVBTechnology.setText(""+technology);
                TVBPlugged.setText(getPlugType(plugged));
                TVBHealth.setText(getHealthString(health));
                TVBStatus.setText(getStatusString(status));
                // Voltage and temperature are shown as the raw integers from the extras, with no
                // unit conversion.
                TVBVoltage.setText("" + voltage);
                TVBTemperature.setText("" + temperature);
                TVBBundle.setText(bundle.toString());

            } else {
                // Only the level view changes here; the other views keep whatever an earlier
                // broadcast wrote.
                TVBLevel.setText("Batterytest not present!!!");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration made in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(battery_receiver);
        super.onDestroy();
    }

    private void findViews(){


        TVBLevel = (TextView) findViewById(R.id.TV_B_Level);
        TVBTechnology = (TextView) findViewById(R.id.TV_B_Technology);
        TVBPlugged = (TextView) findViewById(R.id.TV_B_Plugged);
        TVBHealth = (TextView) findViewById(R.id.TV_B_Health);
         TVBStatus = (TextView) findViewById(R.id.TV_B_Status);
        TVBVoltage = (TextView) findViewById(R.id.TV_B_Voltage);
         TVBTemperature = (TextView) findViewById(R.id.TV_B_Temperature);
        TVBBundle = (TextView) findViewById(R.id.TV_B_Bundle);
    }
    /**
     * Only the AC and USB codes get a name; the -1 default and every other code show "Unknown".
     */
    private String getPlugType(int plugged) {
        String plugType = "Unknown";

        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                plugType = "AC";
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                plugType = "USB";
                break;
        }

        return plugType;
    }

    /**
     * Five health codes are named; any other value, including the default 0, shows "Unknown".
     */
    private String getHealthString(int health) {
        String healthString = "Unknown";

        switch (health) {
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthString = "Dead";
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthString = "Good";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthString = "Over Heat";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthString = "Over Voltage";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthString = "Failure";
                break;
        }

        return healthString;
    }

    /**
     * Four status codes are named; any other value, including the default 0, shows "Unknown".
     */
    private String getStatusString(int status) {
        String statusString = "Unknown";

        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusString = "Charging";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusString = "Discharging";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                statusString = "Full";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusString = "Not Charging";
                break;
        }

        return statusString;
    }

    private void setBatteryLevelText(String b) {
        TVBLevel.setText(b);
    }
    private void registerBatteryLevelReceiver() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current state
        // without waiting for a change.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(battery_receiver, filter);
    }
}
