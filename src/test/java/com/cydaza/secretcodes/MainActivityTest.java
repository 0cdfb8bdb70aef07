package com.cydaza.secretcodes;

import static org.junit.Assert.assertEquals;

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
    public void showsTheBrandTabsAndOpensEveryScreen() {
        PagerAdapter tabs = ((ViewPager) Launcher.start().findViewById(R.id.pager)).getAdapter();
        String[] brands = {"Apple", "Htc", "Lg", "Motorola", "Nokia", "Oppo", "Samsung", "Sony", "Other"};
        assertEquals(brands.length, tabs.getCount());
        for (int i = 0; i < brands.length; i++) {
            assertEquals(brands[i], tabs.getPageTitle(i));
        }

        Launcher.open(R.id.autohiddencode, Autohiddencode.class);
        Launcher.open(R.id.deviceinformation, DeviceInformation.class);
        Launcher.open(R.id.batterytest, Batterytest.class);
        Launcher.open(R.id.bluetooth, Bluetooth.class);
        Launcher.open(R.id.flashtest, Flashtest.class);
    }
}
