/*
 * Feeds the battery screen a battery-changed intent and checks the text shown for each extra. It
 * then sends the same intent marked not present and checks the message in the level field.
 */
package com.cydaza.secretcodes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.cydaza.secretcodes.testing.Batterytest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatterytestTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBatteryBroadcastOrThatNoBatteryIsPresent() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, 7)
                .putExtra(BatteryManager.EXTRA_SCALE, 9)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315);
        // Sent sticky before the screen opens, so the intent is already waiting when the screen
        // starts. The assertions below therefore run without idling the looper.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        Activity screen = Launcher.open(R.id.batterytest, Batterytest.class);
        // Level 7 on a scale of 9 is expected as 77, which matches 7 × 100 / 9 = 77.7 cut to a
        // whole number.
        assertEquals("77", text(screen, R.id.TV_B_Level));
        assertEquals("Li-ion", text(screen, R.id.TV_B_Technology));
        assertEquals("USB", text(screen, R.id.TV_B_Plugged));
        assertEquals("Good", text(screen, R.id.TV_B_Health));
        assertEquals("Charging", text(screen, R.id.TV_B_Status));
        assertEquals("4200", text(screen, R.id.TV_B_Voltage));
        // Voltage 4200 and temperature 315 are expected as the raw extras.
        assertEquals("315", text(screen, R.id.TV_B_Temperature));

        // putExtra changes the same intent and returns it, so every other extra stays and only the
        // present flag turns false. This normal broadcast needs the idle below to be delivered.
        RuntimeEnvironment.getApplication().sendBroadcast(battery.putExtra(BatteryManager.EXTRA_PRESENT, false));
        shadowOf(Looper.getMainLooper()).idle();
        // With no battery present, the level field shows this message instead of a number.
        assertEquals("Batterytest not present!!!", text(screen, R.id.TV_B_Level));
    }
}
