/*
 * Shows a blank splash and, from a background thread, opens ActMain once at least 1500 ms have
 * passed counting onProcess and the activity is in the foreground, then finishes itself.
 * onPostResume and onPause flip the volatile IsStart flag that the thread polls, and onDestroy
 * cancels the thread.
 */
package com.renvonor.wcar;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class ActStart extends ActBasic {
    final static private String TAG = "StartActivity";
    /**
     * Minimum splash time; the time spent in onProcess counts toward it.
     */
    private static final long TIME_OUT_MS = 1500L;
    private ViewGroup mainView;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView() {
        mainView = getView(0);
        mainView.setVisibility(View.VISIBLE);
        mainView.setBackgroundColor(0x00000000);

        startMThread();
    }

    private volatile boolean IsStart = true;

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Set after each resume so the thread's foreground wait can end.
        IsStart = true;
    }

    @Override
    protected void onPause() {
        IsStart = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A splash left before the wait ends has no resume to come, so its thread ends here.
        stopMThread();
        super.onDestroy();
    }

    @Override
    protected void onSetLayout(float x, float y) {
    }

    public class MyThread extends Thread {
        public boolean IsExit = false;

        @Override
        public void run() {
            final long dTime = ActStart.this.onProcess();
            // Sleeps for whatever part of 1500 ms onProcess did not use, e.g. 200 ms of work
            // leaves 1300 ms and 2000 ms leaves none.
            final long delayTime = ((dTime <= TIME_OUT_MS) ? (TIME_OUT_MS - dTime) : 0);
            if (0 < delayTime) {
                try {
                    Thread.sleep(delayTime);
                } catch (InterruptedException e) {
                    IsExit = true;
                }
            }
            // Waits while the activity is paused, so ActMain starts only from the foreground. An
            // interrupt here or in the sleep above cancels the move and ends the wait.
            while (!IsStart && !IsExit) {
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    IsExit = true;
                    break;
                }
            }
            if (!IsExit) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onGotoMainActivity();
                    }
                });
            }
        }
    }
    private MyThread mThread = null;

    /**
     * The null check keeps a repeated onInitView from starting a second thread.
     */
    private void startMThread() {
        if (mThread == null) {
            mThread = new MyThread();
            mThread.start();
        }
    }

    private void stopMThread() {
        if (mThread != null) {
            mThread.IsExit = true;
            mThread.interrupt();
            mThread = null;
        }
    }

    /**
     * Takes two back-to-back timestamps, so it returns about 0 and nearly the full 1500 ms is
     * waited.
     */
    private long onProcess() {
        final long t1 = System.currentTimeMillis();
        final long t2 = System.currentTimeMillis();

        return (t2 - t1);
    }

    private void onGotoMainActivity() {
        final Intent intent = new Intent(this, ActMain.class);
        // SINGLE_TOP with CLEAR_TOP reuses an ActMain already in the task and drops the activities
        // above it, and finish removes the splash so back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
