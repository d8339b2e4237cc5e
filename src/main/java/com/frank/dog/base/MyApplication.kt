/*
 * Sets up, once per process, the static context, key-value storage, toasts, dialogs, utilities,
 * the HTTP client with its server and handler, and a sound pool whose sample ids back playSound.
 */
package com.frank.dog.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.media.SoundPool
import com.blankj.utilcode.util.Utils
import com.frank.dog.R
import com.frank.dog.network.RequestHandler
import com.frank.dog.network.RequestServer
import com.hjq.http.EasyConfig
import com.hjq.toast.Toaster
import com.kongzue.dialogx.DialogX
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient

/**
 * 描述:Application，初始化各个库
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first so the steps below can read MyApplication.context. Because it is
        // lateinit, reading it before onCreate throws.
        context = this
        MMKV.initialize(this)
        Toaster.init(this)
        DialogX.init(this)
        Utils.init(this)
        EasyConfig.with(OkHttpClient())
            .setServer(RequestServer())
            .setHandler(RequestHandler(this))
            .into()
        // Samples load in the background in soundList order, so sounds[i] is the pool id for
        // soundList[i]. At most two streams play at once.
        soundPool = SoundPool.Builder().setMaxStreams(2).build().also { pool ->
            sounds = soundList.map { pool.load(this, it, 1) }.toIntArray()
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        /**
         * playSound's ids 1..5: photo, stepper, stepper at the middle, record start, record stop.
         */
        private val soundList = intArrayOf(R.raw.takephoto, R.raw.button, R.raw.btn_middle, R.raw.recode_start, R.raw.recode_stop)
        private var soundPool: SoundPool? = null
        private var sounds = IntArray(0)

        /**
         * Plays sound [id] (1..5), repeated [x] more times.
         */
        @JvmStatic
        fun playSound(id: Int, x: Int) {
            // playSound(1, 0) plays sounds[0], the photo sample, once. An id of 0 or above 5
            // throws, and before onCreate soundPool is null so nothing plays.
            soundPool?.play(sounds[id - 1], 1f, 1f, 1, x, 1f)
        }
    }
}
