/*
 * Builds the launcher screen: a ViewPager with one code fragment per brand, titled from the
 * R.array.brands string array, and an options menu that opens the scan, device information and
 * test screens. The page count and titles come from the array, while the fragment for each
 * position is fixed in getItem, so the two must be kept in step. Each menu item maps to one
 * activity class, and a single startActivity call opens it. The test helper Launcher relies on
 * that one started intent.
 */
package com.cydaza.secretcodes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.cydaza.secretcodes.tabcode.Applecode;
import com.cydaza.secretcodes.tabcode.Htccode;
import com.cydaza.secretcodes.tabcode.Lgcode;
import com.cydaza.secretcodes.tabcode.Motorolacode;
import com.cydaza.secretcodes.tabcode.Nokiacode;
import com.cydaza.secretcodes.tabcode.Oppocode;
import com.cydaza.secretcodes.tabcode.Othercode;
import com.cydaza.secretcodes.tabcode.Samsungcode;
import com.cydaza.secretcodes.tabcode.Sonycode;
import com.cydaza.secretcodes.testing.Batterytest;
import com.cydaza.secretcodes.testing.Bluetooth;
import com.cydaza.secretcodes.testing.Flashtest;

/**
 * The launcher: the manual codes of each brand as tabs, and a menu to the other screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Final so the anonymous adapter can read it for the page count and titles.
        final String[] brands = getResources().getStringArray(R.array.brands);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // A FragmentPagerAdapter keeps each fragment it creates in the fragment manager, so
        // getItem runs only when a page's fragment does not exist yet.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // In the order of R.array.brands.
                switch (position) {
                    case 0:
                        return new Applecode();
                    case 1:
                        return new Htccode();
                    case 2:
                        return new Lgcode();
                    case 3:
                        return new Motorolacode();
                    case 4:
                        return new Nokiacode();
                    case 5:
                        return new Oppocode();
                    case 6:
                        return new Samsungcode();
                    case 7:
                        return new Sonycode();
                    // Every position from 8 up gets an Othercode page, including any extra array
                    // entries; with a nine-entry array, page 8 is Othercode.
                    default:
                        return new Othercode();
                }
            }

            @Override
            public int getCount() {
                return brands.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return brands[position];
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true is what makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.autohiddencode:
                screen = Autohiddencode.class;
                break;
            case R.id.deviceinformation:
                screen = DeviceInformation.class;
                break;
            case R.id.batterytest:
                screen = Batterytest.class;
                break;
            case R.id.bluetooth:
                screen = Bluetooth.class;
                break;
            case R.id.flashtest:
                screen = Flashtest.class;
                break;
            default:
                // Items not listed here fall through to the default handling without starting any
                // screen.
                return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }
}
