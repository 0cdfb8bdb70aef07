/*
 * Robolectric tests for the brand code lists: one drives the Samsung tab of the main activity,
 * reads its list adapter, taps a row, and checks the clipboard, the toast and the dial intent that
 * follow. The other queries Databasehelper directly with a brand name that contains SQL syntax.
 */
package com.cydaza.secretcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.cydaza.secretcodes.NewDatabase.Databasehelper;
import com.cydaza.secretcodes.tabcode.Samsungcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManualCodesTest {

    @Test
    public void brandTabListsItsCodesAndTapCopiesTheCodeAndOpensTheDialer() {
        MainActivity main = Launcher.start();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(6);
        // Index 6 is "Samsung" in the tab order checked by MainActivityTest; idling the main
        // looper lets the pending fragment work run so the fragment's view exists before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = null;
        // If no Samsungcode fragment is attached, list stays null and the getAdapter call below
        // throws NullPointerException instead of failing an assertion.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Samsungcode) {
                list = (ListView) f.getView().findViewById(R.id.lv_code);
            }
        }
        CodeListAdapter codes = (CodeListAdapter) list.getAdapter();
        assertEquals(4, codes.getCount());
        assertEquals("*#0*#", codes.getItem(0).getCode());
        assertEquals("Shows the firmware versions", codes.getItem(1).getDescription());

        // Clicking position 1 should act on the row whose code is "*#1234#", so the clipboard
        // text, the toast and the ACTION_DIAL intent are all checked for that one tap.
        list.performItemClick(codes.getView(1, null, list), 1, 1);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("*#1234#", clipboard.getText().toString());
        assertEquals("Paste *#1234# for Dial Code..!", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void brandWithoutCodesGivesEmptyListAndIsNoSql() {
        // If this name were spliced into the SQL text, the OR clause would match every row, so the
        // empty result shows it is matched as a literal brand value.
        assertTrue(new Databasehelper(RuntimeEnvironment.getApplication()).getCodes("Apple' OR 'a' = 'a").isEmpty());
    }
}
