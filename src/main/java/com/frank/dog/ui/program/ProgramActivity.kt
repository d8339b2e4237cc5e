/*
 * Lets the user pose four robot-dog legs, save poses as a list of actions and play that list back
 * over Bluetooth. Each leg holds a position from 1 to 6 in the view model's legList. Taps on a leg
 * label, random or clean change those values, and animateLeg turns the matching image to the angle
 * taken from legAngel. Saving appends a copy of the current positions to actionList, shown by the
 * horizontal ActionAdapter. Run sends each saved pose through BlueUtil in order, with pauses
 * between them.
 */
package com.frank.dog.ui.program

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.LogUtils
import com.frank.dog.R
import com.frank.dog.adapter.ActionAdapter
import com.frank.dog.base.AppConfig
import com.frank.dog.base.BaseActivity
import com.frank.dog.ble.BlueUtil
import com.frank.dog.databinding.ActivityProgramBinding
import com.frank.dog.model.ActionModel
import com.frank.dog.ui.content.ContentActivity
import com.frank.dog.ui.remote.RemoteControlActivity
import com.frank.dog.ui.voice.VoiceActivity
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProgramActivity : BaseActivity() {
    private val binding: ActivityProgramBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_program)
    }
    private val viewModel: ProgramViewModel by viewModels()

    /**
     * Leg images and their labels share indexes 0 to 3, which animateLeg uses to pair a legList
     * entry with its views.
     */
    private val imageList: Array<ImageView> by lazy {
        arrayOf(
            binding.ivLeg1,
            binding.ivLeg2,
            binding.ivLeg3,
            binding.ivLeg4,
        )
    }

    private val textViewList: Array<TextView> by lazy {
        arrayOf(
            binding.tvLeg1,
            binding.tvLeg2,
            binding.tvLeg3,
            binding.tvLeg4,
        )
    }

    private val random = Random()

    override fun setLayout() {
        binding.onClick = this
        binding.isConnect = isConnected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rvAction.apply {
            layoutManager = LinearLayoutManager(this@ProgramActivity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = ActionAdapter(viewModel)
        }
        initPicture()
        initCentre()
    }

    private fun initPicture() {
        // For pid 1 the body and legs get other images, with legs 1 and 2 sharing one image and
        // legs 3 and 4 another; other pids keep the layout's images.
        if (AppConfig.pid == 1) {
            binding.ivBody.setImageResource(R.mipmap.dog_6)
            binding.ivLeg1.setImageResource(R.mipmap.dog_7)
            binding.ivLeg2.setImageResource(R.mipmap.dog_7)
            binding.ivLeg3.setImageResource(R.mipmap.dog_8)
            binding.ivLeg4.setImageResource(R.mipmap.dog_8)
        }
    }

    private fun initCentre() {
        // Relative position of the leg's rotation pivot within its image
        val xP = 0.52112675f
        val yP = 23f / 255f

        // Pivots are set in posted runnables so that width and height are read after layout; read
        // earlier they would be 0, which would put each pivot at the top-left corner.
        binding.ivLeg1.post {
            binding.ivLeg1.pivotX = binding.ivLeg1.width * xP
            binding.ivLeg1.pivotY = binding.ivLeg1.height * yP
        }

        binding.ivLeg2.post {
            binding.ivLeg2.pivotX = binding.ivLeg2.width * xP
            binding.ivLeg2.pivotY = binding.ivLeg2.height * yP
        }

        binding.ivLeg3.post {
            binding.ivLeg3.pivotX = binding.ivLeg3.width * xP
            binding.ivLeg3.pivotY = binding.ivLeg3.height * yP
        }

        binding.ivLeg4.post {
            binding.ivLeg4.pivotX = binding.ivLeg4.width * xP
            binding.ivLeg4.pivotY = binding.ivLeg4.height * yP
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.btnBack -> finish()
            binding.tvLeg1 -> changeLeg(0)
            binding.tvLeg2 -> changeLeg(1)
            binding.tvLeg3 -> changeLeg(2)
            binding.tvLeg4 -> changeLeg(3)
            binding.tvRandom -> {
                viewModel.legList.forEachIndexed { index, i ->
                    viewModel.legList[index] = random.nextInt(6) + 1
                    animateLeg(viewModel.legList, index)
                }
            }
            binding.btnVoice -> startActivity(Intent(this, VoiceActivity::class.java))
            binding.btnStop -> BlueUtil.onConnect(this)
            binding.tvSave -> {
                // The name fills the dz string with the 1-based count, so the third saved action
                // gets 3; clone stores a copy, so later leg changes leave saved actions as they
                // were.
                viewModel.actionList.add(
                    ActionModel(
                        name = String.format(
                            getString(R.string.dz),
                            viewModel.actionList.size + 1
                        ),
                        leg = viewModel.legList.clone()
                    )
                )
                binding.rvAction.post { binding.rvAction.smoothScrollToPosition(viewModel.actionList.lastIndex) }
                LogUtils.i(JSON.toJSONString(viewModel.actionList))
            }
            binding.tvRun -> {
                if (viewModel.actionList.isNotEmpty()) {
                    // Runs in lifecycleScope so the delays don't block the main thread and the
                    // loop stops if the activity is destroyed.
                    lifecycleScope.launch {
                        showLoading(R.string.zxz)
                        viewModel.actionList.forEachIndexed { index, actionModel ->
                            binding.rvAction.smoothScrollToPosition(index)
                            // Each pose is sent, shown on all four legs and then held for 3
                            // seconds; between poses, but not after the last, sendData(0, 0) is
                            // sent and one more second passes. For three actions that is 3+1+3+1+3
                            // seconds before the closing commands.
                            BlueUtil.controlLeg(actionModel.leg)
                            for (i in 0 until 4) {
                                animateLeg(actionModel.leg, i)
                            }
                            delay(3000)
                            if (index < viewModel.actionList.lastIndex) {
                                BlueUtil.sendData(0, 0)
                                delay(1000)
                            }
                        }
                        // After the last pose, sendData(0, 1) and then sendData(0, 0) go out one
                        // second apart, and only then does the loading dialog close.
                        BlueUtil.sendData(0, 1)
                        delay(1000)
                        BlueUtil.sendData(0, 0)
                        hideLoading()
                    }
                }
            }
            binding.btnControl -> startActivity(Intent(this, RemoteControlActivity::class.java))
            binding.btnProgram -> {
                // 已在此页面
            }
            binding.tvClean -> {
                // Clearing also resets every leg to position 1 and animates it there.
                viewModel.actionList.clear()
                viewModel.legList.forEachIndexed { index, i ->
                    viewModel.legList[index] = 1
                    animateLeg(viewModel.legList, index)
                }
            }
            binding.btnContent -> startActivity(Intent(this, ContentActivity::class.java))
        }
    }

    private fun changeLeg(index: Int) {
        // Positions cycle from 1 to 6 and wrap, so a leg at 6 goes back to 1.
        viewModel.legList[index] =
            if (viewModel.legList[index] + 1 > 6) 1 else viewModel.legList[index] + 1
        animateLeg(viewModel.legList, index)
    }

    private fun animateLeg(legList: IntArray, index: Int) {
        val leg = imageList[index]
        val textView = textViewList[index]
        // Going to position 1 from rotation 300 turns forward to 360, which looks the same as 0,
        // instead of sweeping back; the label is disabled during that turn, and the rotation is
        // then stored as 0 so later angles start from it.
        if ((legList[index] == 1) && leg.rotation == 300f) {
            leg.animate().rotation(360f).withStartAction {
                textView.isEnabled = false
            }.withEndAction {
                textView.isEnabled = true
                leg.rotation = 0f
            }
        } else {
            // legAngel is indexed by position minus 1, so positions must be 1-based and within its
            // size.
            LogUtils.i(viewModel.legAngel[legList[index] - 1])
            leg.animate().rotation(viewModel.legAngel[legList[index] - 1])
        }
    }

}
