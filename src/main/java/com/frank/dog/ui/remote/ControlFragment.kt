/*
 * Drives the remote-control screen by binding ControlViewModel into the layout, wiring two
 * joystick views and four buttons, and turning input into BlueUtil commands. Joystick A sends ±100
 * through sendA on up or down moves and 0 on release, and writes its progress into cruiseSpeed.
 * Joystick B sends the same values through sendB. Buttons 1 and 2 are tapped to pick speed 100 or
 * 30. Buttons 3 and 4 are held to send ascent ±100 until release sends 0. Label colors mark the
 * current choice.
 */
package com.frank.dog.ui.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.frank.dog.R
import com.frank.dog.ble.BlueUtil
import com.frank.dog.callback.Direction
import com.frank.dog.databinding.FragmentControlBinding
import com.frank.dog.widget.RemoteControlView
import com.frank.dog.widget.RemoteControlView2
import kotlinx.coroutines.cancel

class ControlFragment : Fragment(), View.OnClickListener, View.OnTouchListener {

    private lateinit var binding: FragmentControlBinding
    private val viewModel: ControlViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_control, container, false)
        // Click handlers declared in the layout reach onClick through this variable, and onClick
        // tells views apart by comparing them with binding fields.
        binding.onClick = this
        binding.model = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initControl()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleScope.cancel()
    }

    private fun initControl() {

        // These two use onTouch rather than onClick, so one command can be sent on press and
        // another on release.
        binding.btn3.setOnTouchListener(this)
        binding.btn4.setOnTouchListener(this)

        binding.controlA.setOnMoveListener(object : RemoteControlView2.TouchMoveListener {
            override fun moveProgress(progress: Int) {
                setSpeedProgress(progress)
            }

            override fun moveUp() {
                BlueUtil.sendA(0)
            }

            override fun moveAction(direction: Direction) {
                when (direction) {
                    Direction.DIRECTION_UP -> BlueUtil.sendA(100)
                    Direction.DIRECTION_DOWN -> BlueUtil.sendA(-100)
                    else -> {}
                }
            }
        })
        binding.controlB.setOnMoveListener(object : RemoteControlView.TouchMoveListener {
            override fun moveProgress(progress: Int) {
                setDirectionProgress(progress)
            }

            override fun moveUp() {
                BlueUtil.sendB(0)
            }

            override fun moveAction(direction: Direction) {
                when (direction) {
                    Direction.DIRECTION_UP -> BlueUtil.sendB(100)
                    Direction.DIRECTION_DOWN -> BlueUtil.sendB(-100)
                    else -> {}
                }
            }
        })

        // Starts with btn2's label highlighted, matching the colors onClick sets when btn2 (speed
        // 30) is chosen; no speed command is sent here.
        binding.btn2Text.setTextColor(resources.getColor(R.color.yellow_gc, null))
        binding.btn1Text.setTextColor(resources.getColor(R.color.white, null))
    }


    private fun setSpeedProgress(progress: Int) {
        // Bound views that observe cruiseSpeed update when it is set; nothing is sent over BLE
        // here.
        viewModel.cruiseSpeed.set(progress)
    }

    private fun setDirectionProgress(progress: Int) {

    }

    override fun onClick(v: View?) {
        when (v) {
            binding.btn1 -> {
                BlueUtil.controlSpeed(100)
                binding.btn1Text.setTextColor(resources.getColor(R.color.red_gc, null))
                binding.btn2Text.setTextColor(resources.getColor(R.color.white, null))
            }
            binding.btn2 -> {
                BlueUtil.controlSpeed(30)
                binding.btn2Text.setTextColor(resources.getColor(R.color.yellow_gc, null))
                binding.btn1Text.setTextColor(resources.getColor(R.color.white, null))
            }
            binding.tvSpeed -> {

            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.isSelected = true
                when (v) {
                    binding.btn3 -> {
                        BlueUtil.controlAscent(100)
                        binding.btn3Text.setTextColor(resources.getColor(R.color.blue_gc, null))
                    }
                    binding.btn4 -> {
                        BlueUtil.controlAscent(-100)
                        binding.btn4Text.setTextColor(resources.getColor(R.color.green_gc, null))
                    }
                }
            }
            // Both labels are reset and ascent 0 is sent whichever button ends, so a cancelled
            // gesture also stops the motion.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.isSelected = false
                BlueUtil.controlAscent(0)

                binding.btn3Text.setTextColor(resources.getColor(R.color.white, null))
                binding.btn4Text.setTextColor(resources.getColor(R.color.white, null))
            }
        }
        // Returning true consumes every event, so the view's own onTouchEvent never runs for these
        // buttons, and their selected look comes only from the isSelected values set here.
        return true
    }
}
