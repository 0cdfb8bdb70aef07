/*
 * Runs Flashrunner's single shared instance on a new thread for each start. A press during a run
 * only sets reqstop. Otherwise it points mainflash at this screen, starts the thread and labels
 * the button stop. mShowToastRunnable later restores the label on the main thread.
 */
package com.cydaza.secretcodes.testing;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.cydaza.secretcodes.R;

/**
 * Starts and stops the blinking torch of Flashrunner with one button. Flashrunner posts
 * mShowToastRunnable to mHandler when it ends.
 */
public class Flashtest extends Activity {
    /**
     * Created on the main thread, so runnables posted to it from the worker thread run on the main
     * thread, where views may be changed.
     */
    public final Handler mHandler = new Handler();
    public final Runnable mShowToastRunnable = new Runnable() {
        @Override
        public void run() {
            BTFlash.setText(R.string.flash_start);
            String msg = Flashrunner.getInstance().msg;
            // msg must not be null here. An empty msg means a run that ended without error and
            // shows no toast.
            if (!msg.isEmpty()) {
                Toast.makeText(Flashtest.this, msg, Toast.LENGTH_LONG).show();
            }
        }
    };
    private Button BTFlash;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flashtest);
        BTFlash = (Button) findViewById(R.id.BT_Flash);
        BTFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flashrunner runner = Flashrunner.getInstance();
                if (runner.isrun) {
                    runner.reqstop = true;
                } else {
                    runner.mainflash = Flashtest.this;
                    new Thread(runner).start();
                    BTFlash.setText(R.string.flash_stop);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The torch stops blinking when the screen closes.
        Flashrunner.getInstance().reqstop = true;
        super.onDestroy();
    }
}
