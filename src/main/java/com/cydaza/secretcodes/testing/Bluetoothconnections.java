/*
 * Holds one static check on the default Bluetooth adapter, which is read anew on every call.
 */
package com.cydaza.secretcodes.testing;

import android.bluetooth.BluetoothAdapter;

/**
 * Checks the device's Bluetooth state for the Bluetooth test.
 */
public class Bluetoothconnections {

    /**
     * True when the device has a Bluetooth adapter that is switched off, so it can be asked to
     * switch on.
     */
    public static boolean isSwitchedOff() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter this is null and the result is false, so nothing is asked on a device
        // without Bluetooth.
        return adapter != null && !adapter.isEnabled();
    }
}
