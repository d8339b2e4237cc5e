/*
 * Native water ripple filter. The constructor creates the instance, and amplitude, ripple and
 * speed accessors forward to it through lxCntx. Setters return the native int result.
 */
package com.briviLio.lxFilter;

public class lxFilterWaterRipple extends lxFilter {

    public lxFilterWaterRipple() {
        lxCntx = ntvCreate();
    }
    public float getAmplitude(){
        return ntvGetAmplitude(lxCntx);
    }
    public int setAmplitude(float vl){
        return ntvSetAmplitude(lxCntx, vl);
    }

    public float getRipple(){
        return ntvGetRipple(lxCntx);
    }

    public int setRipple(float vl){
        return ntvSetRipple(lxCntx, vl);
    }
    public float getSpeed(){
        return ntvGetSpeed(lxCntx);
    }
    /**
     * Speed has no setter, so this is the only Java path that changes it. The value is forwarded
     * as given.
     */
    public int addSpeed(float vl){ return ntvAddSpeed(lxCntx, vl);}

    /**
     * Zeroing lxCntx after release makes later calls pass 0 to the native side.
     */
    public void Destroy() {
        ntvDestroy(lxCntx);
        lxCntx = 0;
    }

    private native long ntvCreate();
    private native float ntvGetAmplitude(long vlInst);
    private native int ntvSetAmplitude(long vlInst, float vl);
    private native float ntvGetRipple(long vlInst);
    private native int  ntvSetRipple(long vlInst, float vl);
    private native float ntvGetSpeed(long vlInst);
    private native int ntvAddSpeed(long vlInst, float vl);
    private native void ntvDestroy(long vlInst);

}
