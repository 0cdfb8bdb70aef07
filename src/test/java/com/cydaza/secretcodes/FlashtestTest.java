package com.cydaza.secretcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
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
        static final List<String> modes = new CopyOnWriteArrayList<>();
        static volatile CopyingCamera last;

        @Implementation
        protected Camera.Parameters getParameters() {
            last = this;
            return Camera.getParametersCopy(super.getParameters());
        }

        @Implementation
        protected void setParameters(Camera.Parameters parameters) {
            modes.add(parameters.getFlashMode());
            super.setParameters(Camera.getParametersCopy(parameters));
        }
    }

    @Test
    public void buttonStartsTheBlinkingTorchAndStopsIt() throws InterruptedException {
        Flashtest screen = Launcher.open(R.id.flashtest, Flashtest.class);
        Flashrunner runner = Flashrunner.getInstance();
        screen.findViewById(R.id.BT_Flash).performClick();
        for (int i = 0; i < 100 && !CopyingCamera.modes.contains(Camera.Parameters.FLASH_MODE_TORCH); i++) {
            Thread.sleep(20);
        }
        assertTrue(CopyingCamera.modes.contains(Camera.Parameters.FLASH_MODE_TORCH));
        assertTrue(runner.isrun);

        screen.findViewById(R.id.BT_Flash).performClick();
        for (int i = 0; i < 100 && runner.isrun; i++) {
            Thread.sleep(20);
        }
        assertFalse(runner.isrun);
        assertTrue(CopyingCamera.last.isReleased());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, CopyingCamera.modes.get(CopyingCamera.modes.size() - 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.flash_start), ((Button) screen.findViewById(R.id.BT_Flash)).getText());
    }
}
