/*
 * Holds app-wide folder and firmware file names and a button height scale. update orders the
 * screen size into long and short sides and compares their ratio with eHwScl. mBtnHScl is rescaled
 * only when the ratio exceeds eHwScl, so otherwise it keeps its previous value.
 */
package com.briviLio;

import android.util.Log;

import java.util.Locale;

public class lxConfig {
    public static final float BTN_H_SCL = 0.14f;
    public static final float BTN_MAX_H = 140.f;
    public static float mBtnMaxH = 140.f;
    public static float mBtnHScl = 0.14f;   /* 高度小于宽度时对button的缩放 */
    public static final float eHwScl = 0.4778761f;

    public static final String eRecordFolder ="WiCamCar REC";  /* 录像文件夹 */
    public static final String ePhotoFolder = "WiCamCar PIC" ;       /* 照片文件夹 */
    public static final String eSdCardFolder = "WiCamCar SDCar";     /* 相册文件夹 */
    public static final String FirmwareName = "JL_ACSFC_pk.bfu";

    private static final String TAG = "lxConfig";
    public static void update(float rsx, float rsy){
        float mScW = Math.max(rsx, rsy);
        float mScH = Math.min(rsx, rsy);
        float mT = mScH / mScW;
        /* 宽高比超过基准时，按基准比例重新计算button缩放 */
        if(mT > eHwScl){
            // For example, with 1920x1080 the ratio 0.5625 exceeds 0.4779, so mT = 0.4778761*1920
            // ≈ 917.5 and mBtnHScl = 917.5/1080*0.14 ≈ 0.119.
            mT = eHwScl * mScW;
            mBtnHScl = mT / mScH * BTN_H_SCL;
        }

        Log.d(TAG, String.format(Locale.ENGLISH, "update x:%6.2f  y:%6.2f  %6.3f   scl:%6.2f", rsx, rsy, mScH/mScW, mBtnHScl));
    }
}
