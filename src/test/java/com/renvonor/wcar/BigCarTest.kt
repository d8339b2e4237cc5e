/*
 * Tests ActCtrlBigCar. One test connects over BLE from the control view's button and drives the
 * car with the vertical rocker. The other saves a photo and a recording through the control view.
 * A fresh activity controller is created for each test instance and torn down after each test, and
 * each test calls setup() on it once.
 */
package com.renvonor.wcar

import android.graphics.Bitmap
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import com.briviLio.lxEglView
import com.frank.dog.AppTest
import com.frank.dog.R
import com.renvonor.wcar.lxCtrlView.lxUavCtrlView2
import com.renvonor.wcar.myview.lxBtn
import com.tools.LgFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.getField
import java.io.File

/** The big car's screen, ActCtrlBigCar: its rockers drive the car over BLE; photos and recordings are saved. */
class BigCarTest : AppTest() {
    /**
     * Only built here; each test runs setup() itself, and leave() destroys the activity
     * afterwards.
     */
    private val car = Robolectric.buildActivity(ActCtrlBigCar::class.java)

    @After
    fun leave() {
        car.pause().stop().destroy()
    }

    /**
     * x stays at 10 and only y changes, which is all the vertical rocker needs.
     */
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
        // The permission prompt is confirmed through its sqqx text; after that bleBtn's sel flag
        // is set.
        car.get().clickText(app.getString(R.string.sqqx))
        assertTrue(ble.sel)

        val rocker = getField<View>(view, "udSlider")
        rocker.touch(MotionEvent.ACTION_DOWN, 100f)
        // The rocker is dragged from y 100 up to -900, well past its top.
        rocker.touch(MotionEvent.ACTION_MOVE, -900f)
        assertEquals(listOf(1, 0, 250, 90, 8), sent())   // forward, at speed 90
        rocker.touch(MotionEvent.ACTION_UP, -900f)
        // Stopping keeps the other values and clears only the last position to 0.
        assertEquals(listOf(1, 0, 250, 90, 0), sent())   // stop

        getField<View>(view, "returnBtn").performClick()
        assertTrue(car.get().isFinishing)
    }

    @Test
    fun photoAndRecordingAreSaved() {
        val act = car.setup().get()
        val view = getField<lxUavCtrlView2>(act, "CtrlView")
        val video = getField<lxEglView>(act, "video_view")
        // The video view is given a 64 by 48 bitmap, so the photo callback has a picture to save.
        video.set(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))
        act.lxCtrlViewPhotoBtnClick(view)   // the control view's photo callback (it shows no photo button)
        waitFor { File(LgFile.getRootPath(app, "WiCamCar PIC")).listFiles()?.any { it.name.endsWith(".jpg") } == true }

        // Recording starts through the control view's state setter, and recState reads 2.
        view.setRecordBtnState(true)
        assertEquals(2, video.recState)
        val file = File(LgFile.getRootPath(app, "WiCamCar REC")).listFiles { f -> f.name.endsWith(".mp4") }!!.single()
        // stopBtn ends the recording, and recState returns to 0.
        getField<View>(view, "stopBtn").performClick()
        assertEquals(0, video.recState)
        waitFor { shadowOf(app.contentResolver).insertStatements.any { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) == file.name } }
    }
}
