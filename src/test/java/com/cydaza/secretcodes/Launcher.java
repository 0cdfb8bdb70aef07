/*
 * Test helper that opens screens the way a user does: it starts MainActivity, clicks a menu item,
 * takes the intent that was started, checks its target class and builds that activity from the
 * intent.
 */
package com.cydaza.secretcodes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

/**
 * Starts the app from its launcher activity and opens a screen from its options menu.
 */
final class Launcher {

    private Launcher() {
    }

    static MainActivity start() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    static <T extends Activity> T open(int menuItem, Class<T> screen) {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(menuItem);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs the screen through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
