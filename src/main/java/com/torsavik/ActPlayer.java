/*
 * Plays one video file full-screen in landscape, with a top bar (back button, title) and a bottom
 * bar (play/pause button, seek slider, time text) over the video. onInitView reads the path and
 * title from the launching Intent, builds the views and starts playback, and onSetLayout positions
 * them from the screen size. A background MyThread wakes every 50 ms and posts messages to a
 * main-looper Handler. The Handler refreshes the time and slider about every 200 ms and hides both
 * bars 4 s after the last interaction. The static PlyPlayBtnFlag carries the play/pause choice
 * that onResume and the button share.
 */
package com.torsavik;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.frank.dog.R;
import com.renvonor.wcar.ActBasic;
import com.renvonor.wcar.myview.lxImg;
import com.renvonor.wcar.myview.lxSlider;
import com.renvonor.wcar.myview.lxVideoView;
import com.briviLio.lxConfig;
import com.tools.lgUtil;
import com.tools.lxNew;

import java.util.Locale;

public class ActPlayer extends ActBasic implements View.OnClickListener, lxSlider.Callback {

    /**
     * Intent extra keys: onInitView reads the PLAY_PATH_KEY value as the video location and the
     * PLAY_TITLE_KEY value as the top-bar text.
     */
    public static final String PLAY_PATH_KEY = "PlayPathKey";
    public static final String PLAY_TITLE_KEY = "PlayTitleKey";
    public static final String PLAY_DateTime_KEY = "PlayDateTimeKey";
    private static final String TAG = "ActPlayer";
    private static final int MSG_GONE_TIMEOUT = 1;
    private static final int MSG_Exit = 2;
    private static final int MSG_UpPlyTIme = 3;

    /**
     * Static, so every instance of this activity shares one play/pause choice; onResume restarts
     * playback only while it is true, so a user's pause survives a trip to the background.
     */
    private static boolean PlyPlayBtnFlag = true;

    private MyThread mThread = null;
    private ViewGroup mainView = null;
    private FrameLayout PlyTbrView = null;
    private lxImg PlyBreakBtn = null;
    private TextView PlyTitle = null;
    private lxImg PlyPhotoBtn = null;
    private FrameLayout PlyStateView = null;
    private lxImg PlyPlayBtn = null;
    private lxSlider PlyTouchView = null;
    private TextView PlyTimeText = null;
    protected lxVideoView mVideoView = null;
    private String playPath = null;
    /**
     * Bound to the main looper so MyThread, running off the UI thread, can trigger view updates by
     * posting message codes instead of touching views itself.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GONE_TIMEOUT: {
                    setPlayGoneView(View.GONE);
                }
                break;
                case MSG_UpPlyTIme: {
                    if (mVideoView != null) {
                        // Runs about every 200 ms while MyThread is alive, so the time text and
                        // slider follow the player's position.
                        SetTimeText(mVideoView.getCurrentPosition(), mVideoView.getDuration());
                    }
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Each new instance starts in the playing state, which also resets the shared static flag
        // to true.
        SetPlayBtnState(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The slider reports back only while the activity is resumed; onPause clears this so touch
        // events arriving in the background reach no handler.
        PlyTouchView.Interface = this;
        if (mVideoView != null && ActPlayer.PlyPlayBtnFlag) {
            mVideoView.start();
            Log.i(TAG, "onResume:" + ActPlayer.PlyPlayBtnFlag + "  state:" + mVideoView.isPlaying());
        }
        startMThread();
    }

    @Override
    protected void onPause() {
        // The timer thread stops before pausing, so no hide or time messages arrive while paused;
        // onResume starts a fresh thread whose mTimeOut is "now", so visible bars hide again 4 s
        // after returning.
        stopMThread();
        PlyTouchView.Interface = null;
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        onStopVideo();
        lgUtil.lgMsgCancel();
        super.onDestroy();
    }

    @Override
    protected void onInitView() {
        mainView = getView(0);
        mainView.setVisibility(View.VISIBLE);
        mainView.setBackgroundColor(0xFF292933);

        Intent mIntent = getIntent();
        playPath = mIntent.getStringExtra(PLAY_PATH_KEY);
        String title = mIntent.getStringExtra(PLAY_TITLE_KEY);

        mVideoView = lxVideoView.init(this, mainView, playPath);
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the video toggles both bars together, using the top bar's visibility as
                // the current state.
                setPlayGoneView(PlyTbrView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });

        PlyTbrView = lxNew.View(this, mainView, 0x88333333);
        PlyBreakBtn = lxImg.init(this, PlyTbrView, R.drawable.top_icon_return, R.drawable.top_icon_return_sel,
                this);
        PlyTitle = lxNew.Text(this, PlyTbrView, null, Color.WHITE, 0, null);
        PlyPhotoBtn = lxImg.init(this, PlyTbrView, R.drawable.camera_default, R.drawable.camera_default,
                this);

        PlyStateView = lxNew.View(this, mainView, 0x88333333);
        PlyPlayBtn = lxImg.init(this, PlyStateView, R.drawable.horizontal_stop,
                R.drawable.horizontal_play, this);
        PlyTouchView = lxSlider.init(this, PlyStateView, 0, 1000, 0xFFFFB600, 0xFF5A5D5A, this);
        PlyTimeText = lxNew.Text(this, PlyStateView, "00:00/00:00", Color.WHITE, 0, null);

        {
            PlyTitle.setText(title);
            PlyTimeText.setText("00:00/00:00");
            PlyTouchView.setValue(0);
        }
        // The camera button is created and laid out but hidden, and onClick has no branch for it.
        PlyPhotoBtn.setVisibility(View.GONE);
        onStartVideo();
    }

    @Override
    protected void onSetLayout(float w, float h) {
        Log.d(TAG, "onSetLayout : " + w + " " + h);
        // Everything is sized from one button height: a fraction of the screen height, capped at
        // lxConfig.mBtnMaxH; dp10 is a quarter of that height and serves as the gap on either side
        // of the slider.
        float btnH = Math.min(lxConfig.mBtnHScl * h, lxConfig.mBtnMaxH);
        float TvH = btnH;
        float btnW = btnH;
        float dp10 = 0.25f * btnH;

        lgUtil.setViewFLayout(0, 0, w, h, mVideoView);

        lgUtil.setViewFLayout(0, 0, w, TvH, PlyTbrView);
        lgUtil.setViewFLayout(0, 0, btnW, btnH, PlyBreakBtn);
        // The title fills the gap between the back button on the left and the photo button on the
        // right, so its width is w minus two button widths.
        lgUtil.setViewFLayout(btnW, 0, w - btnW * 2, TvH, PlyTitle);
        lgUtil.setViewFLayout(w - btnW, 0, btnW, btnH, PlyPhotoBtn);

        lgUtil.setViewFLayout(0, h - TvH, w, TvH, PlyStateView);
        lgUtil.setViewFLayout(dp10 / 2, 0, btnW, btnH, PlyPlayBtn);
        // The slider starts after the play button plus one gap and ends one gap short of the right
        // edge.
        lgUtil.setViewFLayout(dp10 + btnW, 0, w - dp10 - btnW - dp10, TvH, PlyTouchView);
        // The time text covers the lower half of the bottom bar, full width, under the slider's
        // area.
        lgUtil.setViewFLayout(0, TvH / 2, w, TvH / 2, PlyTimeText);


        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so text sizes are raw pixels derived from the bar
        // height.
        PlyTitle.setTextSize(0, TvH * 0.4F);
        PlyTimeText.setTextSize(0, (TvH / 2) * 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (v == PlyBreakBtn) {
            onStopVideo();
            finish();
        } else if (v == PlyPlayBtn) {
            SetPlayBtnState(!PlyPlayBtnFlag);
        }
    }

    /**
     * Single place that changes play state: it stores the static flag, swaps the button image,
     * starts or pauses the player, and restarts the 4 s hide countdown.
     */
    private void SetPlayBtnState(boolean isplay) {
        PlyPlayBtnFlag = isplay;
        PlyPlayBtn.setSel(PlyPlayBtnFlag);
        if (PlyPlayBtnFlag) {
            if (mVideoView != null) {
                mVideoView.start();
            }
        } else {
            if (mVideoView != null) {
                mVideoView.pause();
            }
        }

        if (mThread != null) {
            mThread.mTimeOut = System.currentTimeMillis();
        }
    }

    @Override
    public void lxSclSliderChange(lxSlider slider, int event) {
        switch (event) {
            case 0: {   //直接点击了事件，自行进度
                {
                    // A seek to the very end is pulled back by one second where the duration
                    // allows; with a 60000 ms maximum and value 60000 the player seeks to 59000,
                    // while a 800 ms maximum stays at 800.
                    if (PlyTouchView.getValue() >= PlyTouchView.getMaxValue()) {
                        PlyTouchView.setValue(PlyTouchView.getMaxValue() > 1000 ? PlyTouchView.getMaxValue() - 1000 : PlyTouchView.getMaxValue());
                    }
                    if (mVideoView != null) {
                        // The slider's range is the duration in milliseconds (set in SetTimeText),
                        // so its value can be passed to seekTo directly.
                        mVideoView.seekTo((int) PlyTouchView.getValue());
                    }
                }
                SetPlayBtnState(true);
                mThread.mTimeOut = System.currentTimeMillis();
            }
            break;
            case 1: {
                // A drag pauses playback and sets mTimeOut to -1, which stops the countdown so the
                // bars stay up until the seek finishes.
                SetPlayBtnState(false);
                mThread.mTimeOut = -1;
            }
            break;
            case 2: {   //进度条值改变
                // While dragging, only the text follows the slider; the player moves only on event
                // 0.
                SetTimeText((int) PlyTouchView.getValue(), (int) PlyTouchView.getMaxValue());
            }
            break;
        }

    }

    /**
     * Formats minutes and seconds for both values; for example 125000 ms of 3605000 ms gives 125 s
     * and 3605 s, shown as "02:05/60:05". Minutes are not wrapped into hours.
     */
    private void SetTimeText(int curTimeMs, int durTimeMs) {
        int curTimeS = curTimeMs / 1000;
        int curS = curTimeS % 60;
        int curM = curTimeS / 60;
        int durTimeS = durTimeMs / 1000;
        int durS = durTimeS % 60;
        int durM = durTimeS / 60;
        String timeStr = String.format(Locale.ENGLISH, "%02d:%02d/%02d:%02d", curM, curS, durM, durS);
        PlyTimeText.setText(timeStr);
        PlyTouchView.Enable = true;
        // The slider range is reset on every refresh, so it tracks the duration in milliseconds
        // once the player reports it.
        PlyTouchView.setLimit(0, durTimeMs);
        PlyTouchView.setValue(curTimeMs);
    }

    private void startMThread() {
        // Guarded so repeated onResume calls never start a second timer thread.
        if (mThread == null) {
            mThread = new MyThread();
            mThread.start();
        }
    }

    private void stopMThread() {
        if (mThread != null) {
            // The flag ends the loop at its next check, and the interrupt wakes the 50 ms sleep at
            // once so run returns immediately; dropping the reference lets startMThread create a
            // new thread later.
            mThread.IsExit = true;
            mThread.interrupt();
            mThread = null;
        }
    }

    private void setPlayGoneView(int visble) {
        PlyTbrView.setVisibility(visble);
        PlyStateView.setVisibility(visble);

        if (mThread != null) {
            // Showing the bars restarts the 4 s countdown from now; hiding them sets -1 so the
            // thread stops counting.
            mThread.mTimeOut = (visble == View.VISIBLE) ? System.currentTimeMillis() : -1;
        }
    }

    //视频操作

    /**
     * 初始化播放器
     */
    private void onStartVideo() {
        // Without a view or a non-empty path there is nothing to play, so no listeners are
        // attached.
        if (mVideoView == null || TextUtils.isEmpty(mVideoView.mVideoPath)) {
            Log.e(ActPlayer.class.getSimpleName() + " " + getClass().getName(), "lxVideoView onStartVideo --");
            return;
        }

        // Returning true marks the error as handled, so the completion listener is not called for
        // it and playback simply stops.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                Log.d(ActPlayer.class.getSimpleName() + " " + getClass().getName(), "lxVideoView onError: ");
                return true;
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(ActPlayer.class.getSimpleName() + " " + getClass().getName(), "lxVideoView onCompletion: ");
                // At the end of the video the button returns to its paused image and the shared
                // flag becomes false, so onResume won't restart it.
                SetPlayBtnState(false);
            }
        });
        Log.d(ActPlayer.class.getSimpleName() + " " + getClass().getName(), "lxVideoView start: ");
        mVideoView.setVideoURI(Uri.parse(mVideoView.mVideoPath));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer lmp) {

                Log.d(ActPlayer.class.getSimpleName() + " " + getClass().getName(), "lxVideoView onPrepared: isPlaying:" + lmp.isPlaying());
            }
        });
        mVideoView.start();
    }

    /**
     * 关闭播放器
     */
    private void onStopVideo() {
        if (mVideoView == null || TextUtils.isEmpty(mVideoView.mVideoPath)) {
            Log.e(ActPlayer.class.getSimpleName() + " " + getClass().getName(), "lxVideoView stopPlayback --");
            return;
        }
        mVideoView.stopPlayback();
        Log.d(ActPlayer.class.getSimpleName() + " " + getClass().getName(), "lxVideoView stopPlayback");
    }

    private class MyThread extends Thread {
        /**
         * Timestamp of the last interaction; a positive value means bars are counting toward
         * auto-hide, and -1 disables the countdown.
         */
        public long mTimeOut = System.currentTimeMillis();
        public boolean IsExit = false;
        public long upTimems = 0;

        @Override
        public void run() {
            while (!IsExit) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
                long NowTime = System.currentTimeMillis();
                // Time refreshes are throttled to one per 200 ms even though the loop wakes every
                // 50 ms.
                if (NowTime - upTimems > 200) {
                    upTimems = NowTime;
                    mHandler.sendEmptyMessage(MSG_UpPlyTIme);
                }
                if (mTimeOut > 0) {
                    // If the clock jumps backwards the countdown restarts from now rather than
                    // waiting for the clock to catch up.
                    if (NowTime < mTimeOut) {
                        mTimeOut = NowTime;
                    }
                    // After 4000 ms with no interaction the countdown is disarmed before asking
                    // the UI thread to hide the bars, so the hide message is sent only once.
                    if (NowTime - mTimeOut > 4 * 1000) {
                        mTimeOut = -1;
                        mHandler.sendEmptyMessage(MSG_GONE_TIMEOUT);
                    }
                }
            }
        }
    }

}
