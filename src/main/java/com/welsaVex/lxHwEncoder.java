/*
 * Wraps a native encoder handle. The constructor creates the handle for an output path and size,
 * fetches its input Surface and, when given an audio file, starts an lxMp3ToPcm source whose
 * format and compressed samples reach native code through the Callback methods. Native code
 * reports results through the package-private post methods, which relay them to mHwCallback or
 * mErrCbk. Each native call is guarded by a non-zero handle, so after destroy the getters return 0
 * and the other calls do nothing.
 */
package com.welsaVex;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;

public class lxHwEncoder implements lxMp3ToPcm.Callback {
    private static final String TAG = "lxHwEncoder";

    static {
        // Runs once when the class is first used; the native methods below cannot be called
        // without this library loaded.
        System.loadLibrary("lxMediaEncoder");
    }

    public interface HwEncoderCallback {
        void lgHwEncoderSpsPps(byte[] sps, byte[] pps, int w, int h);

        void lgHwEncoderH264(byte[] buf, long pts, int flag);

        void lgHwEncoderStop();
    }

    public interface ErrCallback {
        void lxHwEncoderErrorCbk(lxHwEncoder lxHwEnc);
    }

    /**
     * Zero means there is no native encoder; each wrapper checks it before calling native code.
     */
    private long nativeHandle = 0;
    private Surface mInputSurface = null;
    private lxMp3ToPcm mAudioSource = null;

    public HwEncoderCallback mHwCallback = null;
    public ErrCallback mErrCbk = null;

    // JNI native methods
    private native long nativeCreate(int width, int height, String outputPathName, boolean hasAudio);
    private native Surface nativeGetInputSurface(long handle);
    private native void nativeSetEncoderCount(long handle, int count);
    private native int nativeGetEncoderCount(long handle);
    private native void nativeEndOfInputStream(long handle);
    private native int nativeGetRecordState(long handle);
    private native void nativeDestroy(long handle);
    private native void nativeOnAudioDataReceived(long handle, ByteBuffer buffer, int offset, int size, long pts, int flags);
    private native void nativeOnAudioFormatReceived(long handle, MediaFormat format);

    /**
     * filePathName is the audio file, and a null or empty one means no audio; pathName is the
     * output passed to nativeCreate. If the Surface cannot be fetched, the handle is destroyed and
     * zeroed before the throw.
     */
    public lxHwEncoder(int width, int height, String filePathName, String pathName) throws Exception {
        boolean hasAudio = !TextUtils.isEmpty(filePathName);
        this.nativeHandle = nativeCreate(width, height, pathName, hasAudio);
        if (this.nativeHandle == 0) {
            throw new Exception("lxHwEncoder native creation failed.");
        }

        // Get the input surface from the native layer
        this.mInputSurface = nativeGetInputSurface(this.nativeHandle);
        if (this.mInputSurface == null) {
            nativeDestroy(this.nativeHandle);
            this.nativeHandle = 0;
            throw new Exception("Failed to get input surface from native layer.");
        }

        if (hasAudio) {
            // Initialize the audio source
            this.mAudioSource = new lxMp3ToPcm();
            // load returns 0 on success; any other code only logs and drops the audio source,
            // while video encoding continues.
            if (this.mAudioSource.load(filePathName) == 0) {
                this.mAudioSource.start(this);
            } else {
                Log.e(TAG, "Failed to load audio source: " + filePathName);
                this.mAudioSource = null;
            }
        }
    }

    /**
     * Stops audio first: lxMp3ToPcm.stop joins its thread, so no audio callback is running when
     * the native handle is freed. A second call does nothing more, since both fields are already
     * cleared.
     */
    public void destroy() {
        if (this.mAudioSource != null) {
            this.mAudioSource.stop();
            this.mAudioSource = null;
        }

        if (this.nativeHandle != 0) {
            nativeDestroy(this.nativeHandle);
            this.nativeHandle = 0;
        }

        this.mInputSurface = null;
        Log.i(TAG, "lxHwEncoder destroyed.");
    }

    /**
     * Returns null after destroy.
     */
    public Surface getInputSurface() {
        return this.mInputSurface;
    }

    public void setEncoderCount(int cnt) {
        if (this.nativeHandle != 0) {
            nativeSetEncoderCount(this.nativeHandle, cnt);
        }
    }

    public int getEncoderCount() {
        if (this.nativeHandle != 0) {
            return nativeGetEncoderCount(this.nativeHandle);
        }
        return 0;
    }

    public void EndOfInputStream() {
        if (this.nativeHandle != 0) {
            nativeEndOfInputStream(this.nativeHandle);
        }
    }

    public int getRecordState() {
        if (this.nativeHandle != 0) {
            return nativeGetRecordState(this.nativeHandle);
        }
        return 0;
    }

    @Override // lxMp3ToPcm.Callback
    public void onFormatChanged(MediaFormat format) {
        if (this.nativeHandle != 0) {
            nativeOnAudioFormatReceived(this.nativeHandle, format);
        }
    }

    @Override // lxMp3ToPcm.Callback
    public void onOutputBuffers(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        if (this.nativeHandle != 0 && bufferInfo.size > 0) {
            // The native code handles the encoding, just pass the data.
            nativeOnAudioDataReceived(this.nativeHandle, buffer, bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
        }
    }

    // Callbacks from native code
    void postHwEncoderSpsPps(byte[] sps, byte[] pps, int w, int h) {
        // These relays drop native output while no listener is set, so mHwCallback has to be
        // assigned before encoding begins or the first SPS/PPS and frames are lost.
        if (this.mHwCallback != null) {
            this.mHwCallback.lgHwEncoderSpsPps(sps, pps, w, h);
        }
    }

    void postHwEncoderH264(byte[] buffer, long timestamp, int state) {
        if (this.mHwCallback != null) {
            this.mHwCallback.lgHwEncoderH264(buffer, timestamp, state);
        }
    }

    void postHwEncoderStop() {
        if (this.mHwCallback != null) {
            this.mHwCallback.lgHwEncoderStop();
        }
    }

    void postError() {
        // Passes this instance to mErrCbk; nothing happens when none is set.
        if (this.mErrCbk != null) {
            this.mErrCbk.lxHwEncoderErrorCbk(this);
        }
    }
}
