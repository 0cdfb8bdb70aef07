/*
 * Robolectric tests for the Bluetooth screen, set up through the shadow of the default adapter:
 * its name, address, one bonded device and whether it is on. The first test checks the shown
 * details and the request to switch Bluetooth on when it is off. The second checks that nothing is
 * asked when it is on, and that a device with no adapter gets a toast and no request.
 */
package com.cydaza.secretcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.TextView;

import com.cydaza.secretcodes.testing.Bluetooth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAdapterAndBondedDevicesAndAsksToEnableItWhenOff() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.setName("Test phone");
        shadowOf(adapter).setAddress("00:11:22:33:44:55");
        BluetoothDevice headset = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:FF");
        shadowOf(headset).setName("Headset");
        shadowOf(adapter).setBondedDevices(Collections.singleton(headset));
        // Off, so opening the screen should start the switch-on request.
        shadowOf(adapter).setEnabled(false);

        Bluetooth screen = Launcher.open(R.id.bluetooth, Bluetooth.class);
        assertEquals("Test phone", text(screen, R.id.TV_BT_Name));
        assertEquals("00:11:22:33:44:55", text(screen, R.id.TV_BT_Address));
        assertEquals("Done with discovery...", text(screen, R.id.TV_BT_Discovery));
        // One line per bonded device, each starting with a newline and with two spaces between
        // name and address.
        String paired = "\nName: Headset  Address: AA:BB:CC:DD:EE:FF";
        assertEquals(paired, text(screen, R.id.TV_BT_Status_Devices_pair));

        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        shadowOf(adapter).setEnabled(true);
        // Answering the request with RESULT_OK must leave the bonded list as it was, not add the
        // device a second time.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(paired, text(screen, R.id.TV_BT_Status_Devices_pair));
    }

    @Test
    public void asksNothingWhenOnAndToastsWithoutAnAdapter() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertNull(shadowOf(Launcher.open(R.id.bluetooth, Bluetooth.class)).getNextStartedActivityForResult());

        // Makes getDefaultAdapter return null, as on a device without Bluetooth.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Bluetooth screen = Launcher.open(R.id.bluetooth, Bluetooth.class);
        assertEquals("Bluetooth NOT supported. Aborting.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
