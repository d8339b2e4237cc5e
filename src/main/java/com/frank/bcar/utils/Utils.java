package com.frank.bcar.utils;

public class Utils {

    static{
        // Runs once on first use of the class, so the native method is linked before any call.
        System.loadLibrary("native-lib");
    }

    public static native String getangledistancetime(String fenFile, String worldFile,
                                                     int lowend_mid, int highend_mid,
                                                     double normalizedUnitCost_mid, double normalizedUnitCost_low, double normalizedUnitCost_high,
                                                     int lowend_low, int highend_low,
                                                     int lowend_high);
}
