package com.cydaza.secretcodes.testing;

import android.hardware.Camera;

/**
 * Blinks the camera torch on a background thread. It uses one shared instance, and the durations
 * can be changed while it runs.
 */
public class Flashrunner implements Runnable {
    private static Flashrunner instance = null;
    /**
     * These are the milliseconds per on and off phase, and a value of 0 skips that phase. For
     * example, 40 and 40 give an 80 ms cycle, which is 12.5 blinks per second.
     */
    public volatile double onMillis = 40;
    public volatile double offMillis = 40;
    public volatile boolean reqstop = false;
    public volatile boolean isrun = false;
    public volatile String msg="";
    public volatile Flashtest mainflash;

    public static Flashrunner getInstance() {
        if (instance == null) {
            instance = new Flashrunner();
        }
        return instance;
    }

    @Override
    public void run() {
        // The isrun flag keeps a second run from opening the camera while one is already active.
        if(!isrun) {
            reqstop = false;
            isrun = true;
            msg = "";
            Camera camera;
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
            // A camera that is busy in another app or missing ends the run here, so a later run
            // can start.
            if (camera == null) {
                isrun = false;
                msg = "Error in flash..Your Camera or Device may be unsupported..";
                mainflash.mHandler.post(mainflash.mShowToastRunnable);
                return;
            }
            Camera.Parameters	pon	= camera.getParameters();
            Camera.Parameters	poff	= camera.getParameters();
            pon.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            poff.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            while (!reqstop) {
                try {
                    if (onMillis > 0) {
                        camera.setParameters(pon);
                        Thread.sleep(Math.round(onMillis));
                    }
                    if (offMillis > 0) {
                        camera.setParameters(poff);
                        Thread.sleep(Math.round(offMillis));
                    }
                } catch (InterruptedException e) {
                } catch (RuntimeException e) {
                    reqstop = true;
                    msg = "Error in flash..Your Camera or Device may be unsupported..";
                }
            }
            // The flash is switched off where the device allows it, and the camera is always released
            // before the flags are reset.
            // The mainflash field must be set before run is called.
            try {
                camera.setParameters(poff);
            } catch (RuntimeException e) {
            }
            camera.release();
            isrun = false;
            reqstop = false;
            mainflash.mHandler.post(mainflash.mShowToastRunnable);
        }

    }
}
