/*
 * Loads native-lib once, when the class is first initialized, and exposes one static native method
 * that takes coordinate lists plus movement and grid parameters and returns a String.
 */
package com.frank.bcar.utils;

public class Utils {

    static{
        System.loadLibrary("native-lib");
    }

    public static native String getangledistancetime(String xList, String yList,
                                                     int count, int step,
                                                     double stepTime, double turnExtra, double turnTime,
                                                     int angle, int gridPx,
                                                     int gridCm);
}
