/*
 * Robolectric test that gets the main activity from Launcher.start and checks that its pager
 * adapter has exactly nine pages titled with the brands in order. It then opens each listed screen
 * through Launcher.open with a menu item id and its activity class, and checks that the screen is
 * finishing afterwards.
 */
package com.cydaza.secretcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.cydaza.secretcodes.testing.Batterytest;
import com.cydaza.secretcodes.testing.Bluetooth;
import com.cydaza.secretcodes.testing.Flashtest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheBrandTabsAndOpensAndClosesEveryScreen() {
        PagerAdapter tabs = ((ViewPager) Launcher.start().findViewById(R.id.pager)).getAdapter();
        String[] brands = {"Apple", "Htc", "Lg", "Motorola", "Nokia", "Oppo", "Samsung", "Sony", "Other"};
        // The count is checked before the titles so that an extra or missing tab fails here
        // instead of with an index error inside the title loop.
        assertEquals(brands.length, tabs.getCount());
        for (int i = 0; i < brands.length; i++) {
            assertEquals(brands[i], tabs.getPageTitle(i));
        }

        // Back closes each screen; Up closes the first two, which show an Up button.
        int[] items = {R.id.autohiddencode, R.id.deviceinformation, R.id.batterytest, R.id.bluetooth, R.id.flashtest};
        // This array must stay index-aligned with items, because entry i is opened with menu item
        // i; asSubclass throws ClassCastException at run time if an entry is not an Activity.
        Class<?>[] screens = {Autohiddencode.class, DeviceInformation.class, Batterytest.class, Bluetooth.class, Flashtest.class};
        for (int i = 0; i < items.length; i++) {
            Activity screen = Launcher.open(items[i], screens[i].asSubclass(Activity.class));
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
        // The bound 2 covers only the first two pairs of items and screens, Autohiddencode and
        // DeviceInformation, so reordering those arrays changes which screens get the Up check.
        for (int i = 0; i < 2; i++) {
            Activity screen = Launcher.open(items[i], screens[i].asSubclass(Activity.class));
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
        }
    }
}
