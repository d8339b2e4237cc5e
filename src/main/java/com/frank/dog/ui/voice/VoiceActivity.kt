/*
 * Push-to-talk voice control for a robot dog over Bluetooth. Holding the voice image starts the
 * `BaiduUtil` recognizer and releasing it stops it. Final recognized text comes back through the
 * `ArsListener` callback `onAsrFinalResult`. There it is matched against Chinese and English
 * keywords and turned into a two-value `BlueUtil.sendData` call, which is followed 500 ms later by
 * `sendData(0,0)`. The other buttons open the content, remote-control and program screens, close
 * this one, or call `BlueUtil.onConnect`.
 */
package com.frank.dog.ui.voice

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.frank.dog.R
import com.frank.dog.baidu.BaiduUtil
import com.frank.dog.baidu.listener.ArsListener
import com.frank.dog.base.AppConfig
import com.frank.dog.base.BaseActivity
import com.frank.dog.ble.BlueUtil
import com.frank.dog.databinding.ActivityVoiceBinding
import com.frank.dog.ui.content.ContentActivity
import com.frank.dog.ui.program.ProgramActivity
import com.frank.dog.ui.remote.RemoteControlActivity
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class VoiceActivity : BaseActivity(), ArsListener{

    /**
     * The same one-element array is used both to check and to request microphone access in
     * `onCreate`.
     */
    private val permission = arrayOf(Manifest.permission.RECORD_AUDIO)

    /**
     * The layout is inflated and set as the content view on the first access to `binding`,
     * whichever of `setLayout` or `onCreate` reads it first; later reads reuse that one binding.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityVoiceBinding>(this, R.layout.activity_voice)
    }

    /**
     * One recognizer per activity instance; it is set up in `onCreate` and released in
     * `onDestroy`.
     */
    private val baiduUtil = BaiduUtil()

    /**
     * The layout receives this activity as its click handler, so every bound button ends in
     * `onClick`, plus the current connection flag from `BaseActivity`.
     */
    override fun setLayout() {
        binding.onClick = this
        binding.isConnect = isConnected
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request callback is empty, so the code goes on to set up the recognizer whether or
        // not access is granted at this point.
        if(!XXPermissions.isGranted(this@VoiceActivity, permission)){
            XXPermissions.with(this@VoiceActivity).permission(permission).request { _, _ -> }
        }
        // `init` runs before the listener is assigned; results can only reach `onAsrFinalResult`
        // once `listener` points at this activity.
        baiduUtil.init(this)
        baiduUtil.listener = this
        // Recording lasts only while the finger is down: DOWN shows both animations and starts
        // recognition, UP or CANCEL hides them and stops it.
        binding.ivVoice.setOnTouchListener { v, event ->
            when(event.action){
                MotionEvent.ACTION_DOWN -> {
                    binding.av1.smoothToShow()
                    binding.av2.smoothToShow()
                    baiduUtil.start(this)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.av1.smoothToHide()
                    binding.av2.smoothToHide()
                    baiduUtil.stop()
                }
            }
            // Returning `true` for every event, including `ACTION_DOWN`, consumes the gesture so
            // the later `UP` or `CANCEL` events are delivered here and `stop` is called; the touch
            // is never passed on as a normal click.
            true
        }
    }

    /**
     * The recognizer is released after the base class has run its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        baiduUtil.onDestroy()
    }

    /**
     * Buttons are told apart by identity against the bound views; a view not listed here is
     * ignored.
     */
    override fun onClick(v: View?) {
        if(v === binding.btnBack){
            finish()
        }else if(v === binding.btnContent){//情境
            startActivity(Intent(this, ContentActivity::class.java))
        }else if(v === binding.btnControl){//遥控
            startActivity(Intent(this, RemoteControlActivity::class.java))
        }else if(v === binding.btnProgram){//编程
            startActivity(Intent(this, ProgramActivity::class.java))
        }else if(v === binding.btnStop){
            // The stop button calls `BlueUtil.onConnect` with this activity rather than sending a
            // stop value.
            BlueUtil.onConnect(this)
        }
    }

    /**
     * Each recognized phrase selects at most one command pair through the `when` below, so exactly
     * one branch, or none, runs per result.
     */
    override fun onAsrFinalResult(result: String) {
        // Branches are tested top to bottom on substring matches, and the first match wins. For
        // example, "stop and go forward" contains "stop" before "forward" is tried, so only
        // `sendData(0,1)` goes out. Text with no keyword sends nothing.
        when{
            result.lowercase(Locale.getDefault()).contains("歌曲") || result.lowercase(
                Locale.getDefault()
            ).contains("song") -> {
                // Each command follows the same pulse. The command pair is sent at once, and a
                // coroutine sends `(0,0)` after 500 ms. Because it runs in `lifecycleScope`, that
                // second send is cancelled if the activity is destroyed within the 500 ms.
                BlueUtil.sendData(1,0)
                this.lifecycleScope.launch {
                    delay(500)
                    BlueUtil.sendData(0,0)
                }
            }
            result.lowercase(Locale.getDefault()).contains("战斗模式") || result.lowercase(
                Locale.getDefault()
            ).contains("combat mode") || result.lowercase(
                Locale.getDefault()
            ).contains("发射") -> {
                // The pair sent depends on `AppConfig.dogType`. On `ROBOT_DOG` this phrase sends
                // `(8,0)`; on any other type it sends `(0,10)`.
                if(AppConfig.dogType == AppConfig.ROBOT_DOG){
                    BlueUtil.sendData(8,0)
                    this.lifecycleScope.launch {
                        delay(500)
                        BlueUtil.sendData(0,0)
                    }
                }else{
                    BlueUtil.sendData(0,10)
                    this.lifecycleScope.launch {
                        delay(500)
                        BlueUtil.sendData(0,0)
                    }
                }
            }
            // Values in the first position seen in this method are 1, 8, 16 and 128, while the
            // second position carries 0 to 17. The first pulse here uses 16.
            result.lowercase(Locale.getDefault()).contains("学习") || result.lowercase(
                Locale.getDefault()
            ).contains("learn") -> {
                BlueUtil.sendData(16,0)
                this.lifecycleScope.launch {
                    delay(500)
                    BlueUtil.sendData(0,0)
                }
            }
            result.lowercase(Locale.getDefault()).contains("停止") || result.lowercase(
                Locale.getDefault()
            ).contains("stop") -> {
                BlueUtil.sendData(0,1)
                this.lifecycleScope.launch {
                    delay(500)
                    BlueUtil.sendData(0,0)
                }
            }
            result.lowercase(Locale.getDefault()).contains("前进") || result.lowercase(
                Locale.getDefault()
            ).contains("forward") -> {
                BlueUtil.sendData(0,2)
                this.lifecycleScope.launch {
                    delay(500)
                    BlueUtil.sendData(0,0)
                }
            }
            result.lowercase(Locale.getDefault()).contains("后退") || result.lowercase(
                Locale.getDefault()
            ).contains("backward") -> {
                BlueUtil.sendData(0,3)
                this.lifecycleScope.launch {
                    delay(500)
                    BlueUtil.sendData(0,0)
                }
            }
            result.lowercase(Locale.getDefault()).contains("左转") || result.lowercase(
                Locale.getDefault()
            ).contains("turn left") -> {
                BlueUtil.sendData(0,4)
                this.lifecycleScope.launch {
                    delay(500)
                    BlueUtil.sendData(0,0)
                }
            }
            result.lowercase(Locale.getDefault()).contains("右转") || result.lowercase(
                Locale.getDefault()
            ).contains("turn right") -> {
                BlueUtil.sendData(0,5)
                this.lifecycleScope.launch {
                    delay(500)
                    BlueUtil.sendData(0,0)
                }
            }
            // Matching is plain substring search on the lowercased text. Any longer English word
            // that contains "sit" triggers this branch, unless an earlier branch matched first.
            result.lowercase(Locale.getDefault()).contains("坐下") || result.lowercase(
                Locale.getDefault()
            ).contains("sit") -> {
                BlueUtil.sendData(0,6)
                this.lifecycleScope.launch {
                    delay(500)
                    BlueUtil.sendData(0,0)
                }
            }
            result.lowercase(Locale.getDefault()).contains("趴下") || result.lowercase(
                Locale.getDefault()
            ).contains("lie down") -> {
                BlueUtil.sendData(0,7)
                this.lifecycleScope.launch {
                    delay(500)
                    BlueUtil.sendData(0,0)
                }
            }
            // Branches that check only for `ROBOT_DOG` send nothing on other types. Because the
            // `when` has already chosen this branch, no later keyword is tried for the same
            // phrase.
            result.lowercase(Locale.getDefault()).contains("撒娇") || result.lowercase(
                Locale.getDefault()
            ).contains("act coquettishly") -> {
                if(AppConfig.dogType == AppConfig.ROBOT_DOG){
                    BlueUtil.sendData(0,8)
                    this.lifecycleScope.launch {
                        delay(500)
                        BlueUtil.sendData(0,0)
                    }
                }
            }
            result.lowercase(Locale.getDefault()).contains("撒尿") || result.lowercase(
                Locale.getDefault()
            ).contains("pee") -> {
                if(AppConfig.dogType == AppConfig.ROBOT_DOG){
                    BlueUtil.sendData(0,9)
                    this.lifecycleScope.launch {
                        delay(500)
                        BlueUtil.sendData(0,0)
                    }
                }
            }
            // On `ROBOT_DOG` this sends `(0,10)`. On other types it sends `(128,0)` instead, so
            // the same phrase maps to different values per model.
            result.lowercase(Locale.getDefault()).contains("问好") || result.lowercase(
                Locale.getDefault()
            ).contains("hello") -> {
                if(AppConfig.dogType == AppConfig.ROBOT_DOG){
                    BlueUtil.sendData(0,10)
                    this.lifecycleScope.launch {
                        delay(500)
                        BlueUtil.sendData(0,0)
                    }
                }else{
                    BlueUtil.sendData(128,0)
                    this.lifecycleScope.launch {
                        delay(500)
                        BlueUtil.sendData(0,0)
                    }
                }
            }
            result.lowercase(Locale.getDefault()).contains("倒立") || result.lowercase(
                Locale.getDefault()
            ).contains("handstand") -> {
                BlueUtil.sendData(0,11)
                this.lifecycleScope.launch {
                    delay(500)
                    BlueUtil.sendData(0,0)
                }
            }
            // Three spellings lead to the same `(0,12)` pulse: the Chinese phrase, "push ups" and
            // "pushed out".
            result.lowercase(Locale.getDefault()).contains("俯卧撑") || result.lowercase(
                Locale.getDefault()
            ).contains("push ups") || result.lowercase(
                Locale.getDefault()
            ).contains("pushed out")-> {
                BlueUtil.sendData(0,12)
                this.lifecycleScope.launch {
                    delay(500)
                    BlueUtil.sendData(0,0)
                }
            }
            result.lowercase(Locale.getDefault()).contains("跳舞") || result.lowercase(
                Locale.getDefault()
            ).contains("dance") -> {
                BlueUtil.sendData(0,13)
                this.lifecycleScope.launch {
                    delay(500)
                    BlueUtil.sendData(0,0)
                }
            }
            result.lowercase(Locale.getDefault()).contains("功夫") || result.lowercase(
                Locale.getDefault()
            ).contains("kung fu") -> {
                BlueUtil.sendData(0,14)
                this.lifecycleScope.launch {
                    delay(500)
                    BlueUtil.sendData(0,0)
                }
            }
            result.lowercase(Locale.getDefault()).contains("游泳") || result.lowercase(
                Locale.getDefault()
            ).contains("swim") -> {
                BlueUtil.sendData(0,15)
                this.lifecycleScope.launch {
                    delay(500)
                    BlueUtil.sendData(0,0)
                }
            }
            result.lowercase(Locale.getDefault()).contains("祝福") || result.lowercase(
                Locale.getDefault()
            ).contains("bless") -> {
                if(AppConfig.dogType == AppConfig.ROBOT_DOG){
                    BlueUtil.sendData(0,16)
                    this.lifecycleScope.launch {
                        delay(500)
                        BlueUtil.sendData(0,0)
                    }
                }
            }
            result.lowercase(Locale.getDefault()).contains("巡逻") || result.lowercase(
                Locale.getDefault()
            ).contains("patrol") -> {
                BlueUtil.sendData(0,17)
                this.lifecycleScope.launch {
                    delay(500)
                    BlueUtil.sendData(0,0)
                }
            }
            result.lowercase(Locale.getDefault()).contains("敬礼") || result.lowercase(
                Locale.getDefault()
            ).contains("salute") -> {
                // From here on, branches act only when `dogType` is `ROBOT_DOG2`. They reuse
                // values that other branches send for `ROBOT_DOG`: `(8,0)` here, and `(0,9)`,
                // `(0,10)` and `(0,16)` below.
                if(AppConfig.dogType == AppConfig.ROBOT_DOG2){
                    BlueUtil.sendData(8,0)
                    this.lifecycleScope.launch {
                        delay(500)
                        BlueUtil.sendData(0,0)
                    }
                }
            }
            result.lowercase(Locale.getDefault()).contains("踏步走") || result.lowercase(
                Locale.getDefault()
            ).contains("march") -> {
                if(AppConfig.dogType == AppConfig.ROBOT_DOG2){
                    BlueUtil.sendData(0,9)
                    this.lifecycleScope.launch {
                        delay(500)
                        BlueUtil.sendData(0,0)
                    }
                }
            }
            result.lowercase(Locale.getDefault()).contains("发射") || result.lowercase(
                Locale.getDefault()
            ).contains("shoot") -> {
                if(AppConfig.dogType == AppConfig.ROBOT_DOG2){
                    BlueUtil.sendData(0,10)
                    this.lifecycleScope.launch {
                        delay(500)
                        BlueUtil.sendData(0,0)
                    }
                }
            }
            // When `dogType` is not `ROBOT_DOG2`, a match here sends nothing. This is the last
            // branch, so unmatched text also ends here with no Bluetooth call.
            result.lowercase(Locale.getDefault()).contains("突击") || result.lowercase(
                Locale.getDefault()
            ).contains("charge") -> {
                if(AppConfig.dogType == AppConfig.ROBOT_DOG2){
                    BlueUtil.sendData(0,16)
                    this.lifecycleScope.launch {
                        delay(500)
                        BlueUtil.sendData(0,0)
                    }
                }
            }
        }
    }

}
