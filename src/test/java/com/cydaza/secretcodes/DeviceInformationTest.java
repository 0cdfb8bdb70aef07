/*
 * Opens the device information screen and reads its expandable list through the list's adapter.
 * The group titles are compared as a set so their order does not matter, and the DEVICE group is
 * then checked for the model line.
 */
package com.cydaza.secretcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceInformationTest {

    @Test
    public void showsTheSixGroupsAndTheModelUnderDevice() {
        DeviceInformation screen = Launcher.open(R.id.deviceinformation, DeviceInformation.class);
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.expandableListView);
        // Typed as android's ExpandableListAdapter interface through the import, which hides the
        // app's class of the same name in this package.
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        List<String> titles = new ArrayList<>();
        for (int g = 0; g < groups.getGroupCount(); g++) {
            // Passing null as convertView makes the adapter inflate a fresh row for each group.
            titles.add(((TextView) groups.getGroupView(g, false, null, list)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("DEVICE", "OPERATING SYSTEM", "DENCITY",
                "DENCITY REFERENCE", "SCREEN", "DRAWABLE")), new HashSet<>(titles));

        int device = titles.indexOf("DEVICE");
        // expandGroup returns true only when the group was collapsed, so DEVICE must start closed.
        assertTrue(list.expandGroup(device));
        List<String> lines = new ArrayList<>();
        for (int c = 0; c < groups.getChildrenCount(device); c++) {
            lines.add(((TextView) groups.getChildView(device, c, false, null, list)).getText().toString());
        }
        assertTrue(lines.contains("MODEL: " + Build.MODEL));
    }
}
