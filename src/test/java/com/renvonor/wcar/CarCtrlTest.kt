package com.renvonor.wcar

import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import com.briviLio.lxEglView
import com.example.sdk.UAVSDK
import com.frank.dog.AppTest
import com.frank.dog.R
import com.frank.dog.ble.BlueUtil
import com.garteTra.garteTraUtil
import com.renvonor.wcar.lxCtrlView.lxMvView
import com.renvonor.wcar.lxCtrlView.lxUavCtrlView
import com.renvonor.wcar.myview.lxBtn
import com.renvonor.wcar.myview.lxSlider
import com.tools.SPUtils
import com.welteTo.WeiShengPro
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers.getField

/** The drift car's screen, ActCtrl, with the car played by the UAVSDK stand-in. */
class CarCtrlTest : AppTest() {
    private val ctrl by lazy { Robolectric.buildActivity(ActCtrl::class.java).setup() }
    private val view get() = getField<lxUavCtrlView>(ctrl.get(), "CtrlView")

    @After
    fun leave() {
        ctrl.pause().stop().destroy()
        BlueUtil.sendLight(false)   // BlueUtil keeps the light for the next test
    }


    private fun button(name: String) = getField<lxBtn>(view, name).performClick().also { idle() }

    /** Bluetooth on, then the screen's BLE button and the permission tips. */
    private fun connected() {
        bluetoothOn()
        button("bleBtn")
        ctrl.get().clickText(app.getString(R.string.sqqx))
    }

    private fun View.touch(action: Int, x: Float, y: Float) {
        dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))
        idle()
    }

    /** A touch of one finger at [x] on the middle row, or of two fingers, the second at [x2]. */
    private fun View.fingers(action: Int, x: Float, x2: Float? = null) {
        val xs = listOfNotNull(x, x2)
        val props = xs.indices.map { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = xs.map { MotionEvent.PointerCoords().apply { this.x = it; y = 240f } }
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, action, xs.size, props.toTypedArray(), coords.toTypedArray(), 0, 0, 1f, 1f, 0, 0, 0, 0))
        idle()
    }

    @Test
    fun pinchZoomsThePicture() {
        val video = getField<lxEglView>(ctrl.get(), "video_view")
        video.fingers(MotionEvent.ACTION_DOWN, 200f)
        // the second finger, then both spread from 200 px apart to 500 px
        video.fingers(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200f, 400f)
        for (d in 0..150 step 10) video.fingers(MotionEvent.ACTION_MOVE, 200f - d, 400f + d)
        video.fingers(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50f, 550f)
        video.fingers(MotionEvent.ACTION_UP, 50f)
        assertTrue(video.scale > 1.5f)
    }

    /** The light bit goes with the others: stop and headless stay set beside it. */
    @Test
    fun lightKeepsTheOtherFlagBits() {
        val pro = WeiShengPro().apply { bLight = true; Stop = true; Headless = true }
        assertEquals(1 or 4 or 16, pro.ctrlData[5].toInt())
    }

    /** The picture turned by the stored setting is asked for again when the screen connects anew. */
    @Test
    fun turnedPictureIsAskedForAgainAfterReconnecting() {
        SPUtils.put(app, lxUavCtrlView.kUserDataMirrorUavMc, true)
        val car = UAVSDK.getInstance()
        val first = Robolectric.buildActivity(ActCtrl::class.java).setup()
        waitFor { getField<Int>(car, "rotate180") == 1 }
        first.pause().stop().destroy()
        ctrl.get()   // a new session: the car starts upright
        waitFor { getField<Int>(car, "rotate180") == 1 }
    }

    @Test
    fun framesFromTheCarReachTheView() {
        val video = getField<lxEglView>(ctrl.get(), "video_view")
        waitFor { video.visibility == View.VISIBLE }
        // the car's picture: 640x480, its white box somewhere on the middle row
        var size = ""
        var white = 0
        video.snapshot(0, 0, 1, null) { _, w, h, _, _, _, px, _ ->
            size = "${w}x$h"
            white = (0 until w).count { Color.red(px[w * h / 2 + it]) > 200 }
        }
        assertEquals("640x480", size)
        assertTrue(white in 60..100)
        button("returnBtn")
        assertTrue(ctrl.get().isFinishing)
    }

    @Test
    fun rockerSendsItsFrameAndThePacketToTheCar() {
        connected()
        waitFor { garteTraUtil.getInstance().bCntState() && garteTraUtil.getInstance().isUavSdk }
        val rocker = getField<View>(view, "udSlider")
        rocker.touch(MotionEvent.ACTION_DOWN, 10f, 100f)
        rocker.touch(MotionEvent.ACTION_MOVE, 10f, -900f)
        assertEquals(listOf(1, 0, 250, 90, 8), sent())   // forward
        // the 50 ms packet: elevator 127.5 + 0.5 x 30% x 255 = 166, light off
        waitFor { UAVSDK.getInstance().lastCtlMsg?.let { it[2] == 166.toByte() && it[5].toInt() == 0 } ?: false }
        button("lightBtn")
        assertEquals(listOf(1, 0, 250, 249, 8 + 64), sent())
        waitFor { UAVSDK.getInstance().lastCtlMsg!![5].toInt() == 1 }
        button("onoffBtn")
        assertFalse(rocker.isShown)
    }

    @Test
    fun tiltSteers() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accel)
        connected()
        button("gyoBtn")
        // tilted 3 m/s² along y: the median of five readings steers right by 3/15
        repeat(5) {
            shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accel).setValues(floatArrayOf(0f, 3f, 9f)).setTimestamp(it + 1L).build())
        }
        assertEquals(0.7f, view.sliderXpercent, 0.001f)
        assertEquals(listOf(1, 0, 250, 90, 1), sent())   // right
    }

    /** Draws an L: up the left side, then right along the top. */
    private fun drawL(path: View) {
        path.touch(MotionEvent.ACTION_DOWN, 50f, 400f)
        for (y in 380 downTo 100 step 20) path.touch(MotionEvent.ACTION_MOVE, 50f, y.toFloat())
        for (x in 70..300 step 20) path.touch(MotionEvent.ACTION_MOVE, x.toFloat(), 100f)
        path.touch(MotionEvent.ACTION_UP, 300f, 100f)
    }

    @Test
    fun drawnPathSendsTimedMoves() {
        connected()
        button("pathBtn")
        ShadowChoreographer.setPaused(true)   // the drone's animation keeps to the clock the test moves
        val path = getField<View>(view, "mPathView")
        drawL(path)
        assertEquals(listOf(1, 0, 250, 50, 8), sent())   // forward, for the planner's time
        var ms = 0
        while (ms < 20000 && sent() == listOf(1, 0, 250, 50, 8)) {
            idle(100)
            ms += 100
        }
        assertTrue(ms >= 1000)
        assertEquals(listOf(1, 0, 250, 50, 9), sent())   // then the turn right
        button("pathBtn")                                  // path off mid-run: the car stops
        assertEquals(listOf(1, 0, 250, 50, 0), sent())
    }

    @Test
    fun newStrokeStopsTheReplay() {
        connected()
        button("pathBtn")
        ShadowChoreographer.setPaused(true)
        val path = getField<View>(view, "mPathView")
        drawL(path)
        assertEquals(listOf(1, 0, 250, 50, 8), sent())
        path.touch(MotionEvent.ACTION_DOWN, 50f, 400f)     // a new stroke: the car stops, the old path sends no more
        assertEquals(listOf(1, 0, 250, 50, 0), sent())
        idle(20000)
        assertEquals(listOf(1, 0, 250, 50, 0), sent())
    }

    @Test
    fun filterListHoldsNoSplitItems() {
        val mv = getField<lxMvView>(ctrl.get(), "MvView")
        getField<View>(mv, "splitBtn").performClick()
        getField<View>(mv, "filterBtn").performClick()
        val list = getField<AdapterView<*>>(mv, "listView").adapter
        assertTrue((0 until list.count).none { (list.getItem(it) as lxMvView.aptItem).type == 1 })
    }

    @Test
    fun buttonTextAndSliderEndStayInView() {
        // a text button set up by Init alone keeps a visible text colour
        val btn = lxBtn(app).apply { text = "GO" }
        btn.Init(true, true, R.drawable.btn_ctrl_nor, R.drawable.btn_ctrl_sel)
        assertTrue(Color.alpha(btn.currentTextColor) > 0)
        // a step that does not divide the range: dragged to the end, the slider stays at its end
        val slider = lxSlider.init(app, null, 10f, 100f, Color.RED, Color.GRAY, null)
        slider.setDxVl(15f)
        slider.setValue(100f)
        assertEquals(1f, slider.percent, 0f)
    }
}
