package com.renvonor.wcar

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.frank.dog.AppTest
import com.frank.dog.R
import com.renvonor.wcar.lxCtrlView.lxUavCtrlView2
import com.renvonor.wcar.myview.lxBtn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers.getField

/** The big car's screen, ActCtrlBigCar: its rockers drive the car over BLE. */
class BigCarTest : AppTest() {
    private val car = Robolectric.buildActivity(ActCtrlBigCar::class.java)

    @After
    fun leave() {
        car.pause().stop().destroy()
    }

    private fun View.touch(action: Int, y: Float) {
        dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, y, 0))
        idle()
    }

    @Test
    fun rockerMoveSendsItsFrame() {
        bluetoothOn()
        val view = getField<lxUavCtrlView2>(car.setup().get(), "CtrlView")
        val ble = getField<lxBtn>(view, "bleBtn")
        ble.performClick()
        idle()
        car.get().clickText(app.getString(R.string.sqqx))
        assertTrue(ble.sel)

        val rocker = getField<View>(view, "udSlider")
        rocker.touch(MotionEvent.ACTION_DOWN, 100f)
        rocker.touch(MotionEvent.ACTION_MOVE, -900f)
        assertEquals(listOf(1, 0, 250, 90, 8), sent())   // forward, at speed 90
        rocker.touch(MotionEvent.ACTION_UP, -900f)
        assertEquals(listOf(1, 0, 250, 90, 0), sent())   // stop

        getField<View>(view, "returnBtn").performClick()
        assertTrue(car.get().isFinishing)
    }
}
