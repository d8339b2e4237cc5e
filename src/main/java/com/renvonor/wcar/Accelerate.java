/*
 * Reads the device accelerometer and smooths its X and Y axes with a five-reading median before
 * handing them to an optional callback. setEnableGravity registers or unregisters this listener
 * and clears the windows each time. onSensorChanged writes each reading into a circular slot,
 * sorts copies of both windows and reports their middle values.
 */
package com.renvonor.wcar;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.Toast;

public class Accelerate implements SensorEventListener {

    public interface Callback {
        public void onAccelerateCallback(float x, float y);
    }

    private final String TAG = "Accelerate";

    private Context mContext = null;
    private SensorManager mSensorManager = null;
    private Sensor asensor = null;

    private int GetCount = 0;
    private static final int CountVl = 5;
    private float[] GravitValueX = new float[CountVl];
    private float[] GravitValueY = new float[CountVl];

    /**
     * Public and set by callers. While it is null, readings are still filtered but not delivered.
     */
    public Callback mCbk = null;
    private boolean isOpen = false;

    public Accelerate(Context context) {
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        asensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public boolean bOpen() {
        return isOpen;
    }

    /**
     * Without an accelerometer only a toast is shown and isOpen keeps its value. Otherwise the
     * windows are zeroed, so right after enabling, three positive readings sort as {a,b,c,0,0} and
     * give c, the smallest of them. Fewer than three leave the median at 0.
     */
    public void setEnableGravity(boolean isTouch) {
        if (asensor == null) {
            Toast.makeText(mContext, "No sensor, can not control!", Toast.LENGTH_LONG).show();
        } else {
            isOpen = isTouch;
            clean();
            if (isTouch) {
                mSensorManager.registerListener(this, asensor, SensorManager.SENSOR_DELAY_GAME);
            } else {
                mSensorManager.unregisterListener(this);
            }
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        int sensorType = event.sensor.getType();
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
                // The count advances before use, so the first reading after construction lands in
                // slot 1. The modulo wraps writes around the five slots.
                GetCount++;
                GravitValueX[GetCount % CountVl] = values[0];
                GravitValueY[GetCount % CountVl] = values[1];

                // After sorting, index 2 is the median. Example: {3,9,1,7,5} becomes {9,7,5,3,1},
                // giving 5. Copies are sorted, so the window keeps its order and the next reading
                // replaces the oldest.
                float[] sortX = GravitValueX.clone(), sortY = GravitValueY.clone();
                SelectSort(sortX);
                SelectSort(sortY);

                if (mCbk != null) {
                    mCbk.onAccelerateCallback(sortX[CountVl / 2], sortY[CountVl / 2]);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Selection sort in descending order. Each pass moves the largest remaining value to position
     * i and swaps only when it is not already there.
     */
    private void SelectSort(float[] data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length - 1; i++) {
            int index = i;
            for (int j = i + 1; j < data.length; j++) {
                if (data[index] < data[j]) {
                    index = j;
                }
            }
            if (index != i) {
                float tmp = data[i];
                data[i] = data[index];
                data[index] = tmp;
            }
        }
    }

    private void clean() {
        for (int i = 0; i < CountVl; i++) {
            GravitValueX[i] = 0;
            GravitValueY[i] = 0;
        }
    }


}
