/*
 * Drives the torch screen through its button while a camera shadow records every flash mode set
 * and can be made to fail. The first test starts a run, waits for the torch mode, stops it, and
 * checks the release, the final mode and the restored label. The second makes the camera fail on
 * open and then on setParameters, expecting an error toast and an ended run each time. It then
 * checks that a working run leaves no toast. Runs happen on Flashrunner's own thread, so the
 * helpers poll with short sleeps.
 */
package com.cydaza.secretcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.cydaza.secretcodes.testing.Flashrunner;
import com.cydaza.secretcodes.testing.Flashtest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashtestTest.CopyingCamera.class)
public class FlashtestTest {

    /**
     * Robolectric's camera hands out one Parameters object; a real one hands out a copy on each
     * call, as Flashrunner expects. This one copies and records the flash modes set.
     */
    @Implements(Camera.class)
    public static class CopyingCamera extends ShadowCamera {
        /**
         * Written on the runner's thread and read by the test thread, hence a copy-on-write list.
         */
        static final List<String> modes = new CopyOnWriteArrayList<>();
        /**
         * The shadow that last handed out parameters, used to check that the camera was released.
         */
        static volatile CopyingCamera last;
        /**
         * Volatile so the runner's thread sees flags that the test thread sets.
         */
        static volatile boolean busy, unsupported;

        @Implementation
        protected static Camera open() {
            // Stands for a camera held by another app.
            if (busy) throw new RuntimeException("Fail to connect to camera service");
            return ShadowCamera.open();
        }

        @Implementation
        protected Camera.Parameters getParameters() {
            last = this;
            // Hands out a copy, so changes to it reach the camera only through setParameters.
            return Camera.getParametersCopy(super.getParameters());
        }

        @Implementation
        protected void setParameters(Camera.Parameters parameters) {
            // Stands for a device that rejects the flash parameters.
            if (unsupported) throw new RuntimeException("setParameters failed");
            modes.add(parameters.getFlashMode());
            super.setParameters(Camera.getParametersCopy(parameters));
        }
    }

    @Test
    public void buttonStartsTheBlinkingTorchAndStopsIt() throws InterruptedException {
        Flashtest screen = Launcher.open(R.id.flashtest, Flashtest.class);
        Flashrunner runner = Flashrunner.getInstance();
        startBlinking(screen.findViewById(R.id.BT_Flash));
        assertTrue(CopyingCamera.modes.contains(Camera.Parameters.FLASH_MODE_TORCH));
        assertTrue(runner.isrun);

        stopBlinking(screen.findViewById(R.id.BT_Flash));
        assertFalse(runner.isrun);
        assertTrue(CopyingCamera.last.isReleased());
        // The last mode set on stop is off, so the torch is left dark.
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, CopyingCamera.modes.get(CopyingCamera.modes.size() - 1));
        // Runs the runnable the runner posted when it ended, which puts the start label back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.flash_start), ((Button) screen.findViewById(R.id.BT_Flash)).getText());
    }

    @Test
    public void cameraErrorsEndTheRunSoTheNextOneCanStart() throws InterruptedException {
        Flashtest screen = Launcher.open(R.id.flashtest, Flashtest.class);
        Flashrunner runner = Flashrunner.getInstance();
        Button button = (Button) screen.findViewById(R.id.BT_Flash);
        String error = "Error in flash..Your Camera or Device may be unsupported..";

        // The camera is busy in another app.
        CopyingCamera.busy = true;
        button.performClick();
        // The error toast is shown from the main thread after the run ends, so awaitToast idles
        // the looper while it waits.
        assertEquals(error, awaitToast());
        assertFalse(runner.isrun);
        assertEquals(screen.getString(R.string.flash_start), button.getText());
        CopyingCamera.busy = false;

        // The device takes no flash parameters.
        CopyingCamera.unsupported = true;
        button.performClick();
        assertEquals(error, awaitToast());
        assertFalse(runner.isrun);
        // The camera opened before setParameters failed must still be released.
        assertTrue(CopyingCamera.last.isReleased());
        CopyingCamera.unsupported = false;

        // A run that then works is stopped with no stale error.
        startBlinking(button);
        stopBlinking(button);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(runner.isrun);
        // A clean run leaves msg empty, so no toast is shown; the earlier toasts were cleared by
        // awaitToast.
        assertNull(ShadowToast.getLatestToast());
    }

    /** Presses the button to start and waits until the torch is switched on. */
    private static void startBlinking(View button) throws InterruptedException {
        CopyingCamera.modes.clear();
        button.performClick();
        // Waits at most 100 × 20 ms, about 2 seconds. modes is cleared first so a torch mode from
        // an earlier run does not end the wait.
        for (int i = 0; i < 100 && !CopyingCamera.modes.contains(Camera.Parameters.FLASH_MODE_TORCH); i++) {
            Thread.sleep(20);
        }
    }

    /** Presses the button to stop and waits until the run has ended. */
    private static void stopBlinking(View button) throws InterruptedException {
        button.performClick();
        // Same 2-second limit as startBlinking.
        for (int i = 0; i < 100 && Flashrunner.getInstance().isrun; i++) {
            Thread.sleep(20);
        }
    }

    /** Waits for Flashrunner's toast, returns its text and clears it. */
    private static String awaitToast() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String text = ShadowToast.getTextOfLatestToast();
        // Cleared so the next awaitToast waits for a new toast rather than returning this one.
        ShadowToast.reset();
        return text;
    }
}
