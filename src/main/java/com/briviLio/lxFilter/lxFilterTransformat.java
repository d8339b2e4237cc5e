/*
 * Wraps a native transform filter. The constructor creates the instance, and each method forwards
 * position, St offset, content mode, mirroring, roll, scale or rotation to it through lxCntx.
 * Setters come in pairs, with and without Dx, that call separate native functions. None of the
 * values are checked in Java.
 */
package com.briviLio.lxFilter;

public class lxFilterTransformat extends lxFilter {

    public enum ContentMode {
        ScaleToFill, AspectFit, AspectFill,
    }

    public lxFilterTransformat(){
        lxCntx = ntvCreate();
    }

    /* 直接设置平移到形定位置 */
    public void setPtMove(float x, float y, float z){
        ntvSetPtMove(lxCntx, x, y, z);
    }

        /* 增量设置平移 */
    public void setPtMoveDx(float dx, float dy, float dz){
        ntvSetPtMoveDx(lxCntx, dx, dy, dz);
    }

    public void setStMove(float x, float y){
        ntvSetStMove(lxCntx, x, y);
    }

    public void setStMoveDx(float dx, float dy){
        ntvSetStMoveDx(lxCntx, dx, dy);
    }

    public void setContentMode(ContentMode cm){
        int mode = 0;
        // Maps the enum to the native code: ScaleToFill 0, AspectFit 1, AspectFill 2. A null cm
        // throws NullPointerException at the switch, before any native call.
        switch (cm){
            case ScaleToFill:
                mode = 0;
                break;

            case AspectFit:
                mode = 1;

                break;

            case AspectFill:
                mode = 2;
                break;
        }

        ntvSetContentMode(lxCntx, mode);
    }
    /**
     * Passes the integer through unchecked, so a caller using this overload must supply a valid
     * native mode code itself.
     */
    public void setContentMode(int cm){ ntvSetContentMode(lxCntx, cm);   }

    public void setMirror(boolean x, boolean y){
        ntvSetMirror(lxCntx, x, y);
    }

    /**
     * Forwards to a different native function than setMirror, with the two flags passed unchanged.
     */
    public void turnMirror(boolean bx, boolean by){
        ntvTurnMirror(lxCntx, bx, by);
    }

    public void setRoll(float roll){
        ntvSetRoll(lxCntx, roll);}

    public void setScale(float scl){
        ntvSetScale(lxCntx, scl);}
    public void setScaleDx(float dscl){
        ntvSetScaleDx(lxCntx, dscl);}

    public void setRotate(float rot){
        ntvSetRotate(lxCntx, rot);}
    public void setRotateDx(float drot){
        ntvSetRotateDx(lxCntx, drot);}


    /**
     * The handle is zeroed after release, so later calls on this object pass 0 to native code.
     */
    public void Destroy(){
        ntvDestroy(lxCntx);
        lxCntx = 0;
    }

    private native long ntvCreate();
    private native void ntvSetPtMove(long xCntx, float x, float y, float z);
    private native void ntvSetPtMoveDx(long xCntx, float dx, float dy, float dz);
    private native void ntvSetStMove(long xCntx, float x, float y);
    private native void ntvSetStMoveDx(long xCntx, float dx, float dy);
    private native void ntvSetContentMode(long xCntx, int ct);
    private native void ntvSetMirror(long xCntx, boolean bx, boolean by);
    private native void ntvTurnMirror(long xCntx, boolean bx, boolean by);
    private native void ntvSetRoll(long vlINst, float vl);
    private native void ntvSetScale(long vlINst, float vl);
    private native void ntvSetRotate(long vlINst, float vl);
    private native void ntvSetScaleDx(long vlINst, float dvl);
    private native void ntvSetRotateDx(long vlINst, float dvl);

    private native void ntvDestroy(long xCntx);
}
