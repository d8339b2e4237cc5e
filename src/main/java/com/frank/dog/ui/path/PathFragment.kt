/*
 * Lets the user draw a path on a grid view, pick a multiplier with a vertical slider, and replay
 * the path as a timed series of Bluetooth direction commands. The drawn path and slider value live
 * in the fragment-scoped PathViewModel. The activity-scoped CarViewModel is bound to the layout
 * and supplies gear timing and the turn angle. Pressing start sends the cached path to a planner
 * that returns JSON segments. A coroutine then animates the view for the summed duration, issues
 * one command per segment, waits each segment's time, and finally sends stop.
 */
package com.frank.dog.ui.path

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.frank.bcar.utils.Utils
import com.frank.dog.R
import com.frank.dog.ble.BlueUtil
import com.frank.dog.databinding.FragmentPathBinding
import com.frank.dog.model.PathData
import com.frank.dog.ui.car.CarViewModel
import com.frank.dog.widget.PathModeView
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.raldezo.widget.rangeSeekBar.OnRangeChangedListener
import com.raldezo.widget.rangeSeekBar.RangeSeekBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PathFragment : Fragment(), View.OnClickListener {
    lateinit var binding: FragmentPathBinding
    private val viewModel: PathViewModel by viewModels()
    private val mainViewModel: CarViewModel by activityViewModels()
    /**
     * Holds the playback coroutine. It is cleared when playback finishes on its own and cancelled
     * in onPause.
     */
    var job: Job? = null
    /**
     * Guards both buttons: while true, clean and start clicks are ignored, so a running playback
     * cannot be restarted or have its path cleared.
     */
    var pathRunning = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_path, container, false)
        binding.onClick = this
        return binding.root
    }

    private fun initView() {
        binding.model = mainViewModel
        binding.verticalSeekbar.isEnabled = false
        binding.verticalSeekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // The left thumb's raw value is the stored multiplier. For example, 35 becomes
                // cacheProgress 35, the label shows 3.5 (the value divided by 10), and the planner
                // later receives 350.
                viewModel.cacheProgress = leftValue.toInt()
                binding.pathView.setMultiple(viewModel.cacheProgress)
                binding.tvNumber.text = String.format(getString(R.string.yfg), String.format("%.1f", leftValue / 10))
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }

        })
        //路径回调
        binding.pathView.setPathListener(object : PathModeView.PathListener {
            // Only the most recently finished path is kept, and start reads it from the view
            // model.
            override fun onPathFinish(data: PathData) {
                viewModel.cacheData = data
            }

            override fun onBorderReset(x: Float, y: Float) {
                LogUtils.i("onBorderReset x: $x, y: $y")
                // Posts the label update through the lifecycle scope on the main dispatcher.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.tvAxis.text = String.format(getString(R.string.fgjm), x, y)
                }
            }
        })
        // Restores the saved slider position only after the path view has been laid out.
        binding.pathView.post {
            binding.verticalSeekbar.progress = viewModel.cacheProgress
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onClick(v: View?) {
        if (v == binding.ivClean) {
            if (!pathRunning) {
                binding.pathView.cleanPath()
            }
        } else if (v == binding.ivStart) {
            if (!pathRunning) {
                getPathData()
            }
        }
    }

    private fun getPathData() {
        // Planning requires a Bluetooth connection and a non-empty path; if either check fails, a
        // toast is shown and nothing is sent.
        if (!BlueUtil.isConnected()) {
            Toaster.showShort(R.string.qxdkly)
            return
        }
        if (viewModel.cacheData == null || viewModel.cacheData?.length == 0) {
            Toaster.showShort("没有路径数据")
            return
        }

        val xData = viewModel.cacheData!!.xData.toString()
        val yData = viewModel.cacheData!!.yData.toString()
        // The planner receives the coordinates as strings, the path length, a constant 10, the
        // gear time for the current multiplier twice with 0.0 between them, the turn angle, the
        // view's grid length, and the multiplier times ten.
        val result = Utils.getangledistancetime(
            xData,
            yData,
            viewModel.cacheData!!.length,
            10,
            mainViewModel.getGearTime(viewModel.cacheProgress),
            0.0,
            mainViewModel.getGearTime(viewModel.cacheProgress),
            mainViewModel.PATH_TURN_ANGLE,
            binding.pathView.gridLength,
            (viewModel.cacheProgress * 10)
        )
        LogUtils.i(result)
        val plan = JSON.parseObject(result)
        // A plan whose success flag is false shows its error_msg instead of starting.
        if (plan.getBoolean("success")) {
            val data = plan.getJSONObject("result").getJSONArray("data")
            job = lifecycleScope.launch(Dispatchers.Main) {
                // The first pass sums segment durations in milliseconds so the animation length
                // matches the command sequence; times of 1.25 and 0.5 give 1250 + 500 = 1750 ms.
                var allTime = 0f
                data.forEach {
                    val json: JSONObject = it as JSONObject
                    allTime += (1000 * json.getFloat("time")).toLong().toFloat()
                }
                binding.pathView.startPathAnimation(allTime.toLong())
                pathRunning = true
                data.forEach {
                    val json: JSONObject = it as JSONObject
                    val time = (json.getFloat("time") * 1000).toLong()
                    // Segments with zero or negative time send nothing and add no wait. Directions
                    // other than 0, 1 or 2 send no command but still wait their time.
                    if (time > 0) {
                        when (json.getIntValue("direction")) {
                            0 -> BlueUtil.forward()
                            1 -> BlueUtil.forwardLeft()
                            2 -> BlueUtil.forwardRight()
                        }
                        // delay suspends without blocking the main thread, and it is where a
                        // cancel from onPause stops the loop.
                        delay(time)
                    }
                }
                // Reached only after every segment completes; it clears the running flag and the
                // job, then sends stop.
                pathRunning = false
                BlueUtil.sendStop()
                job = null
            }
        } else {
            Toaster.showShort(plan.getString("error_msg"))
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground ends playback completely: the animation stops, the drawing is
        // cleared, the coroutine is cancelled, and a stop command is sent.
        binding.pathView.stopPathAnimation()
        binding.pathView.cleanPath()
        job?.cancel()
        // a cancelled run never reaches its own reset
        pathRunning = false
        BlueUtil.sendStop()
    }

    /**
     * Shows a cancelable wait dialog and runs callBack once the dialog is dismissed.
     */
    private fun showLoading(callBack: () -> Unit) {
        val waitDialog = WaitDialog.show(null as CharSequence?)
            .setDialogLifecycleCallback(object : DialogLifecycleCallback<WaitDialog>() {
                override fun onDismiss(waitDialog: WaitDialog?) {
                    super.onDismiss(waitDialog)
                    callBack()
                }
            })
        waitDialog.setCancelable(true)
    }


}
