/*
 * Shows the local Bluetooth adapter's description, name and address, plus a list of bonded
 * devices. onCreate loads a banner ad, binds the views and fills them once through setBTData. If
 * Bluetoothconnections.isSwitchedOff() returns true, it then asks the system to enable Bluetooth.
 * When that request returns, onActivityResult clears the views and calls setBTData again, whatever
 * the result code.
 */
package com.cydaza.secretcodes.testing;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.cydaza.secretcodes.R;

import java.util.Set;

public class Bluetooth extends Activity {
    private TextView TV_BT_Adapter, TV_BT_Name,  TV_BT_Address, TV_BT_Discovery,
            TV_BT_Status_Devices_pair ;
    private	BluetoothAdapter adapter;
    /**
     * Passed to startActivityForResult; onActivityResult does not compare requestCode against it.
     */
    private static final int	REQUEST_BT	= 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetooth);
        String appid=getResources().getString(R.string.appid_2);
        MobileAds.initialize(getApplicationContext(), appid);
        AdView adView = (AdView) this.findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
            adView.loadAd(adRequest);

        TV_BT_Adapter=(TextView) findViewById(R.id.TV_BT_Adapter);
        TV_BT_Name=(TextView) findViewById(R.id.TV_BT_Name);
        TV_BT_Address=(TextView) findViewById(R.id.TV_BT_Address);
        TV_BT_Discovery=(TextView) findViewById(R.id.TV_BT_Discovery);
        TV_BT_Status_Devices_pair=(TextView) findViewById(R.id.TV_BT_Status_Devices_pair);

        // The views are filled before the enable prompt appears and are filled again when the
        // prompt returns.
        setBTData();

        if(Bluetoothconnections.isSwitchedOff()){
        Intent i = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(i, REQUEST_BT);
        }
    }
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result=true;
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Clearing is required because setBTData appends bonded-device lines; without it, a second
        // fill would list every device twice.
        TV_BT_Adapter.setText("");
        TV_BT_Name.setText("");
        TV_BT_Address.setText("");
        TV_BT_Discovery.setText("");
        TV_BT_Status_Devices_pair.setText("");

        setBTData();
    }

    private void setBTData(){
            // A null adapter means the device has no Bluetooth; a toast is shown and the views
            // keep their current text.
            adapter = BluetoothAdapter.getDefaultAdapter();

            if (adapter == null) {
                Toast.makeText(this, "Bluetooth NOT supported. Aborting.",
                        Toast.LENGTH_LONG).show();
                return;
            }

            TV_BT_Adapter.setText(adapter.toString());
            TV_BT_Name.setText(adapter.getName());
            TV_BT_Address.setText(adapter.getAddress());

            TV_BT_Discovery.setText("Starting discovery...");
            // Devices found by discovery are not read here; only the bonded set below is listed.
            adapter.startDiscovery();
            TV_BT_Discovery.setText("Done with discovery...");

            Set<BluetoothDevice> devices = adapter.getBondedDevices();
            // Each bonded device adds one line with its name and address; an empty set leaves the
            // view unchanged.
            for (BluetoothDevice device : devices)
            {
                TV_BT_Status_Devices_pair.append("\nName: "+device.getName() + "  Address: "+device.getAddress());

            }
        }
}
