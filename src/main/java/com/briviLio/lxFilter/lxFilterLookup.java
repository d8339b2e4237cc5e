/*
 * Lookup filter whose native instance is created with an optional bitmap (null in the no-argument
 * constructor). Its setters forward to native calls and return their int result.
 */
package com.briviLio.lxFilter;

import android.graphics.Bitmap;

public class lxFilterLookup extends lxFilter {

    public lxFilterLookup(){
        lxCntx = ntvCreate(null);
    }
    public lxFilterLookup(Bitmap Bimap){
        lxCntx = ntvCreate(Bimap);
    }

    public int setBitmap(Bitmap Bimap){
        return ntvSetBitmap(lxCntx, Bimap);
    }
    public float getVl(){ return ntvGetVl(lxCntx);}
    public int setVl(float vl){ return ntvSetVl(lxCntx, vl);}

    /**
     * Zeroing the handle after release means later calls on this object pass 0 to the native side.
     */
    public void Destroy(){
        ntvDestroy(lxCntx);
        lxCntx = 0;
    }

    private native long ntvCreate(Bitmap Bitmap);
    private native int  ntvSetBitmap(long vlINst, Bitmap Bitmap);
    private native float ntvGetVl(long vlINst);
    private native int  ntvSetVl(long vlINst, float vl);
    private native void ntvDestroy(long vlINst);

}
