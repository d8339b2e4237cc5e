/*
 * Base for native-backed filters: lxCntx holds the native instance handle, which subclasses set
 * and pass to every native call.
 */
package com.briviLio.lxFilter;

public class lxFilter {

    public long lxCntx = 0;

    static {
        System.loadLibrary("lxEglView");
    }

    public void setIsUse(boolean bUse){
        ntvSetIsUse(lxCntx, bUse);
    }

    public boolean getIsUse(){
        return ntvGetIsUse(lxCntx);
    }

    private native void ntvSetIsUse(long vlINst, boolean bUse);
    private native boolean ntvGetIsUse(long vlINst);
}
