/*
 * Reads the first track of an audio file with MediaExtractor, decodes it with MediaCodec and plays
 * the PCM through an AudioTrack on a worker thread. Meanwhile it hands the track format and each
 * still-compressed sample to a Callback. load has to succeed before start launches the thread;
 * stop sets the end flag, then interrupts and joins the thread. mState is 1 after start, 2 once
 * the thread runs and 0 after the thread has released the decoder and extractor, so a new load is
 * needed before the next start.
 */
package com.welsaVex;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class lxMp3ToPcm {
    private static final String TAG = "xxh " + lxMp3ToPcm.class.getSimpleName();

    /**
     * Wait limit for each dequeue call: 5000 microseconds, or 5 ms.
     */
    private static final int TIMEOUT_US = 5000;

    public interface Callback {
        void onFormatChanged(MediaFormat format);

        /**
         * Callback for each sample read from the extractor before decoding.
         *
         * @param buffer     The buffer containing the sample data.
         * @param bufferInfo The info about the buffer.
         */
        void onOutputBuffers(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo);
    }

    public Callback mCallback = null;
    private int mSampleRate = 0;
    private MediaExtractor mExtractor;
    private MediaCodec mDecoder;
    private MediaFormat mFormat;
    private int mChannel = 0;
    private long mDurationUs = 0;
    /**
     * 0 idle, 1 started, 2 decoding thread running.
     */
    private int mState = 0;
    private Thread mThread = null;

    /**
     * Set by stop and read at the top of each decode loop pass.
     */
    private boolean eosReceived = false;
    /**
     * 输出信息
     *
     * @param audioFormat 音频格式
     */
    private void onPrintfAudioFormat(MediaFormat audioFormat) {
        if (audioFormat == null) return;
        Log.d(TAG, "format:" + audioFormat);
        String mime = audioFormat.getString(MediaFormat.KEY_MIME);
        if (!mime.startsWith("audio/")) return;
        mSampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);//采样率
        mChannel = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);//通道
        //总时长,us
        mDurationUs = audioFormat.getLong(MediaFormat.KEY_DURATION);
        Log.d(TAG, "MIME:" + mime + "  采样率:" + mSampleRate + "  通道:" + mChannel + "  时间:" + mDurationUs / 1000000 + "s");
    }

    /**
     * 加载本地文件
     *
     * @param url 文件路径
     * @return 0 成功；-1 路径为空；-2 非音频；-3 读取失败
     */
    public int load(String url) {
        if (url == null) return -1;
        try {
            mExtractor = new MediaExtractor();
            mExtractor.setDataSource(url);//设置音源文件
            mFormat = mExtractor.getTrackFormat(0);//获取文件格式
            //获取mime
            String mime = mFormat.getString(MediaFormat.KEY_MIME);
            if ((mime == null) || !mime.startsWith("audio/")) {
                mExtractor.release();
                mExtractor = null;
                return -2;
            }
            mExtractor.selectTrack(0);//选择通道
            onPrintfAudioFormat(mFormat);//解析文件信息
            mDecoder = MediaCodec.createDecoderByType(mime);//创建解码器
            mDecoder.configure(mFormat, null, null, 0);//配置
            mDecoder.start();//启动器
        } catch (IOException e) {
            e.printStackTrace();
            if (mExtractor != null) {
                mExtractor.release();
                mExtractor = null;
            }
            return -3;
        }
        return 0;
    }

    public int state() {return mState;}

    /**
     * Returns -1 without a loaded decoder. The callback is stored before the thread starts, so the
     * first format and sample calls reach it.
     */
    public int start(Callback cbk) {
        if (mDecoder == null) return -1;
        mCallback = cbk;
        mState = 1;
        eosReceived = false;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                AACDecoderAndPlay();
            }
        });
        mThread.start();
        return 0;
    }

    /**
     * The interrupt cuts the loop's 5 ms sleep short; the loop then sees eosReceived and exits.
     * join waits until the AudioTrack, decoder and extractor are released, and only then is the
     * callback cleared.
     */
    public void stop() {
        eosReceived = true;
        if (mThread != null) {
            mThread.interrupt();
            try {
                mThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCallback = null;
    }

    /**
     * Forwards mFormat, the extractor's track format from load, not the argument, so the receiver
     * sees the compressed input format.
     */
    private void onFormatChanged(MediaFormat audioFormat) {
        if (mCallback != null) {
            mCallback.onFormatChanged(mFormat);
        }
    }

    private void onOutputBuffers(ByteBuffer outBuffer, MediaCodec.BufferInfo sampleInfo) {
        if (mCallback != null) {
            mCallback.onOutputBuffers(outBuffer, sampleInfo);
        }
    }

    /**
     * 解码并播放
     */
    private void AACDecoderAndPlay() {
        mState = 2;
        // Two channels give stereo and any other count mono; the 16-bit minimum buffer for that
        // rate and layout sizes the stream track.
        int channelConfiguration = (mChannel == 2) ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        //获得缓冲区字节大小
        int bufferSizeInBytes = AudioTrack.getMinBufferSize(mSampleRate,
                channelConfiguration, AudioFormat.ENCODING_PCM_16BIT);
        //创建AudioTrack
        AudioTrack audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC, mSampleRate, channelConfiguration,
                AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes, AudioTrack.MODE_STREAM);
        //开始播放
        audioTrack.play();
        //每次读取的未解码数据
        // Every sample must fit in 1 MiB (1048576 bytes), or put() throws BufferOverflowException.
        ByteBuffer readAudio = ByteBuffer.allocateDirect(1048576);
        // Reused for every sample handed to the callback; only its fields change.
        MediaCodec.BufferInfo sampleInfo = new MediaCodec.BufferInfo();

        // Sent once before any sample, so the receiver has the format before the first
        // onOutputBuffers.
        onFormatChanged(mFormat);
        //用于描述解码得到的byte[]数据相关信息
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        //  用来存放目标文件的数据
        ByteBuffer[] inputBuffers = mDecoder.getInputBuffers();
        //解码后的数据
        ByteBuffer[] outputBuffers = mDecoder.getOutputBuffers();

        long odtUs = 0;
        while (!eosReceived) {
            try {
                // Paces the loop and is where stop's interrupt lands; the exception is ignored
                // because the loop condition does the stopping.
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
            //存入待解码数据
            int inIndex = mDecoder.dequeueInputBuffer(TIMEOUT_US);
            // With no free input buffer only the output side runs, so end-of-stream is still seen.
            if (inIndex >= 0) {
                //获取可用 byte
                ByteBuffer buffer = inputBuffers[inIndex];
                int sampleSize = mExtractor.readSampleData(buffer, 0);
                // A negative size means the extractor is exhausted, so an empty input buffer
                // flagged end-of-stream is queued; the decoder later returns that flag on output,
                // which ends the loop.
                if (sampleSize < 0) {
                    mDecoder.queueInputBuffer(inIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    //在给指定Index的inputbuffer[]填充数据后，调用这个函数把数据传给解码器
                    long dtUs = mExtractor.getSampleTime();
                    // The sample is copied out of the codec buffer before queueInputBuffer hands
                    // that buffer to the decoder. sampleInfo carries offset 0, the sample length
                    // and the extractor timestamp, so a 417-byte sample at 26122 us is reported as
                    // (0, 417, 26122, 0).
                    readAudio.clear();
                    byte[] audio = new byte[sampleSize];
                    buffer.get(audio);
                    readAudio.put(audio);
                    sampleInfo.set(0, audio.length, dtUs, 0);
                    onOutputBuffers(readAudio, sampleInfo);
                    mDecoder.queueInputBuffer(inIndex, 0, sampleSize, dtUs, 0);
                    //读取下一帧数据
                    mExtractor.advance();
                    odtUs = dtUs;
                }
            }
            //调用这个函数来取得解码后的数据(输出数据)
            int outIndex = mDecoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            switch (outIndex) {
                // With the buffer-array API, a change means the cached output array has to be
                // fetched again before it is indexed.
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED: {
                    outputBuffers = mDecoder.getOutputBuffers();
                }
                break;
                // Matches the AudioTrack to the rate the decoder actually outputs.
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED: {
                    MediaFormat format = mDecoder.getOutputFormat();
                    int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    audioTrack.setPlaybackRate(sampleRate);
                }
                break;
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    break;
                // A real output index: the PCM bytes from offset for size are played, then the
                // buffer goes back to the decoder for reuse.
                default: {
                    ByteBuffer outBuffer = outputBuffers[outIndex];
                    //outData即为解码后的数据，可以根据需求进行处理

                    byte[] outData = new byte[bufferInfo.size];
                    outBuffer.position(bufferInfo.offset);
                    outBuffer.get(outData);
                    //播放解码后的数据
                    audioTrack.write(outData, 0, bufferInfo.size);
                    outBuffer.clear();
                    mDecoder.releaseOutputBuffer(outIndex, false);
                }
                break;
            }
            // Stops once the decoder has output the end-of-stream buffer; eosReceived is the other
            // way out.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break;
        }
        //结束播放
        audioTrack.stop();
        audioTrack.release();
        /* 结束 */
        if (mDecoder != null) {
            mDecoder.stop();
            mDecoder.release();
            mDecoder = null;
        }
        if (mExtractor != null) {
            mExtractor.release();
            mExtractor = null;
        }
        // Back to idle.
        mState = 0;
    }
}
