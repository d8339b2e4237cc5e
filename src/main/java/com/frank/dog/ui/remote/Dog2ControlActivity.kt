/*
 * Turns press-and-hold touches on a grid of command views into two-integer frames sent through
 * BlueUtil.sendData, and handles other clicks for navigation, the log panel and a program-mode
 * switch. Pressing a view sends its pair and lifting or cancelling sends a rest frame, so a
 * command holds only while the finger is down. The shared programMode flag, flipped in onClick,
 * makes the private sendData add 2 to each first number and picks which rest frame goes out.
 */
package com.frank.dog.ui.remote

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import com.frank.dog.R
import com.frank.dog.base.BaseActivity
import com.frank.dog.ble.BlueUtil
import com.frank.dog.databinding.ActivityDogControlBinding
import com.frank.dog.ui.content.ContentActivity
import com.frank.dog.ui.program.ProgramActivity
import com.frank.dog.ui.voice.VoiceActivity
import com.frank.dog.utils.LogCallback
import com.frank.dog.utils.LogUtil
import kotlin.math.pow

class Dog2ControlActivity : BaseActivity(), View.OnTouchListener {

    /**
     * Observable so the bound layout can follow it; read on every frame to decide whether 2 is
     * added.
     */
    private val programMode = ObservableBoolean(false)
    /**
     * Inflates the layout and sets it as content view on first access, whichever method touches
     * binding first.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityDogControlBinding>(
            this,
            R.layout.activity_dog_control
        )
    }
    /**
     * Keeps the whole log text; each callback appends to it and redisplays all of it, so it grows
     * for the activity's lifetime.
     */
    private val logString = StringBuilder()
    private var lines = 0

    override fun setLayout() {
        binding.onClick = this
        binding.isConnect = isConnected
        binding.programMode = programMode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initControl()
    }


    private fun initControl() {
        // The log panel shows each line LogUtil.d writes, such as the frames sent.
        LogUtil.callback = object : LogCallback {
            override fun onLog(log: String) {
                binding.tvLog.text = logString.append(log).append('\n')
            }
        }
        // All command views share this activity as touch listener; onTouch tells them apart by
        // identity.
        binding.apply {
            tvCommand1.setOnTouchListener(this@Dog2ControlActivity)
            tvCommand2.setOnTouchListener(this@Dog2ControlActivity)
            tvCommand3.setOnTouchListener(this@Dog2ControlActivity)
            tvCommand4.setOnTouchListener(this@Dog2ControlActivity)

            tvCommand5.setOnTouchListener(this@Dog2ControlActivity)
            tvCommand6.setOnTouchListener(this@Dog2ControlActivity)
            tvCommand7.setOnTouchListener(this@Dog2ControlActivity)

            tvCommand8.setOnTouchListener(this@Dog2ControlActivity)
            tvCommand9.setOnTouchListener(this@Dog2ControlActivity)
            tvCommand10.setOnTouchListener(this@Dog2ControlActivity)
            tvCommand11.setOnTouchListener(this@Dog2ControlActivity)
            tvCommand12.setOnTouchListener(this@Dog2ControlActivity)
            tvCommand13.setOnTouchListener(this@Dog2ControlActivity)

            btnCommand1.setOnTouchListener(this@Dog2ControlActivity)
            btnCommand2.setOnTouchListener(this@Dog2ControlActivity)
            btnCommand3.setOnTouchListener(this@Dog2ControlActivity)
            btnCommand4.setOnTouchListener(this@Dog2ControlActivity)
            btnCommand5.setOnTouchListener(this@Dog2ControlActivity)
            btnCommand6.setOnTouchListener(this@Dog2ControlActivity)
            btnCommand7.setOnTouchListener(this@Dog2ControlActivity)
            btnCommand8.setOnTouchListener(this@Dog2ControlActivity)
            btnCommand9.setOnTouchListener(this@Dog2ControlActivity)
            btnCommand10.setOnTouchListener(this@Dog2ControlActivity)
        }
    }

    /**
     * tvCommand14 is handled here, not in onTouch: it flips program mode and at once sends the
     * matching rest frame, (2, 0) on entering and (0, 0) on leaving.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.btnBack -> finish()
            binding.btnContent -> startActivity(Intent(this, ContentActivity::class.java))
            binding.btnProgram -> startActivity(Intent(this, ProgramActivity::class.java))
            binding.btnVoice -> startActivity(Intent(this, VoiceActivity::class.java))
            binding.btnStop -> BlueUtil.onConnect(this)
            binding.tvCommand14 -> {
                programMode.set(!programMode.get())
                if (programMode.get()) {
                    BlueUtil.sendData(2, 0)
                } else BlueUtil.sendData(0, 0)
            }
            binding.btnLog -> binding.scrollView.visibility =
                if (binding.scrollView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /**
     * Every first number onTouch passes is 0 or a power of two other than 2, so adding 2 just sets
     * that one bit: tvCommand2 sends (32, 0) normally and (34, 0) in program mode, btnCommand1
     * sends (0, 1) or (2, 1).
     */
    private fun sendData(data0: Int, data1: Int) {
        BlueUtil.sendData(if (programMode.get()) data0 + 2 else data0, data1)
    }

    /**
     * Returning true consumes the gesture so ACTION_UP and ACTION_CANCEL reach this listener, and
     * keeps the views' own click handling from running.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.isSelected = true
                when (v) {
                    // In program mode tvCommand1 sends nothing on press, yet its release still
                    // sends the rest frame.
                    binding.tvCommand1 -> {
                        if (!programMode.get()) {     //自己玩，不加2
                            sendData(2.0.pow(6.0).toInt(), 0)
                        }
                    }

                    binding.tvCommand2 -> sendData(2.0.pow(5.0).toInt(), 0)
                    binding.tvCommand3 -> sendData(2.0.pow(4.0).toInt(), 0)
                    binding.tvCommand4 -> sendData(0, 17)

                    binding.tvCommand5 -> sendData(0, 8)
                    binding.tvCommand6 -> sendData(0, 6)
                    binding.tvCommand7 -> sendData(0, 15)


                    binding.tvCommand8 -> sendData(0, 14)
                    binding.tvCommand9 -> sendData(2.0.pow(0.0).toInt(), 0)
                    binding.tvCommand10 -> sendData(0, 7)
                    binding.tvCommand11 -> sendData(0, 12)
                    binding.tvCommand12 -> sendData(0, 11)
                    binding.tvCommand13 -> sendData(0, 13)
                    binding.btnCommand1 -> sendData(0, 1)
                    binding.btnCommand2 -> sendData(0, 2)
                    binding.btnCommand3 -> sendData(0, 4)
                    binding.btnCommand4 -> sendData(0, 5)
                    binding.btnCommand5 -> sendData(0, 3)
                    binding.btnCommand6 -> sendData(0, 16)
                    binding.btnCommand7 -> sendData(0, 9)
                    binding.btnCommand8 -> sendData(2.0.pow(3.0).toInt(), 0)
                    binding.btnCommand9 -> sendData(2.0.pow(7.0).toInt(), 0)
                    binding.btnCommand10 -> sendData(0, 10)
                }
            }
            // Each command frame is thus followed by (0, 0), or (2, 0) in program mode, however
            // the gesture ends.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.isSelected = false
                if (programMode.get()) {
                    BlueUtil.sendData(2, 0)
                } else BlueUtil.sendData(0, 0)
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // LogUtil.callback is global, so it is cleared to stop LogUtil writing into this destroyed
        // activity's views.
        LogUtil.callback = null
    }
}
