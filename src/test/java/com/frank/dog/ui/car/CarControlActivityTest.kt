/*
 * Covers CarControlActivity: its mode pages, the two sliders, the speed and lift buttons, and the
 * path mode, where a drawn path becomes timed moves. Each test opens the screen from the product
 * list with the intent that list started, connects with btnBlue and taps btn2. Every frame
 * therefore starts from 16 in the last position. Touches are built with MotionEvent.obtain and
 * dispatched directly, with idle() after each one so that posted sends land before the assert.
 */
package com.frank.dog.ui.car

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.frank.dog.AppTest
import com.frank.dog.R
import com.frank.dog.ui.main.MainActivity
import com.frank.dog.widget.PathModeView
import com.frank.dog.widget.RemoteControlView
import com.frank.dog.widget.RemoteControlView2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

class CarControlActivityTest : AppTest() {
    /**
     * Kept so the leaving test can drive pause, stop and destroy itself.
     */
    private lateinit var controller: ActivityController<CarControlActivity>
    private lateinit var screen: CarControlActivity

    /** Product list → engineering car, connect, speed 30 as the screen shows at start. */
    @Before
    fun openAndConnect() {
        bluetoothOn()
        val list = start(MainActivity::class.java)
        val products = list.findViewById<RecyclerView>(R.id.ryProduct)
        // Position 3 of the product list opens this screen; scrolling first makes its row's holder
        // exist.
        products.scrollToPosition(3)
        idle()
        products.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // The screen is built from the intent the list actually started, so it sees whatever that
        // launch carried.
        controller = Robolectric.buildActivity(CarControlActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        screen = controller.get()
        connect(screen, R.id.btnBlue)
        tap(R.id.btn2)
    }

    /**
     * A missing id fails the test here instead of producing a later null error.
     */
    private fun <T : View> view(id: Int): T = screen.findViewById(id)!!
    private fun tap(id: Int) { view<View>(id).performClick(); idle() }
    private fun View.touchAt(action: Int, x: Float, y: Float) {
        // Down time 0, the current uptime and meta state 0; the event goes straight to the
        // receiving view, so a parent takes part only when it is the receiver.
        dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))
        idle()
    }

    @Test
    fun modeButtonsSwitchPagesAndTitle_leavingStopsAdvertising() {
        // btnBlue stays selected while the screen is connected.
        assertTrue(view<View>(R.id.btnBlue).isSelected)
        tap(R.id.btnMode2)
        assertEquals(1, view<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(app.getString(R.string.ljhhms), screen.text(R.id.tvTitle))
        assertTrue(view<View>(R.id.pathView).isShown)
        tap(R.id.btnMode1)
        assertEquals(0, view<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(app.getString(R.string.ykqms), screen.text(R.id.tvTitle))

        tap(R.id.btnBack)
        assertTrue(screen.isFinishing)
        // Once the screen is destroyed, the advertiser's request count is 0.
        controller.pause().stop().destroy()
        assertEquals(0, shadowOf(adapter.bluetoothLeAdvertiser).advertisementRequestCount)
    }

    @Test
    fun slidersSendTheirDirectionAndReleaseOrCancelStops() {
        // A up: bit 3; B down: bit 0; speed 30 is bit 4
        for ((id, dy, bit) in listOf(Triple(R.id.controlA, -0.4f, 8), Triple(R.id.controlB, 0.4f, 1))) {
            val slider = view<View>(id)
            // The gesture starts at the slider's centre and moves 0.4 of its height up for A or
            // down for B.
            val x = slider.width / 2f
            val y = slider.height / 2f
            // a parent taking the gesture over cancels it: that stops as a release does
            for (end in listOf(MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL)) {
                slider.touchAt(MotionEvent.ACTION_DOWN, x, y)
                slider.touchAt(MotionEvent.ACTION_MOVE, x, y + dy * slider.height)
                // The direction bit is added to the base 16, for example 16 + 8 = 24 while A is
                // pushed up.
                assertEquals(listOf(0, 0, 0, 0, 16 + bit), sent())
                slider.touchAt(end, x, y + dy * slider.height)
                assertEquals(listOf(0, 0, 0, 0, 16), sent())
            }
        }
        // After the sliders are released, tvSpeed reads 0.
        assertEquals("0", screen.text(R.id.tvSpeed))
    }

    @Test
    fun sliderAPressedAtRestShowsSpeedZero_pressOffItsIndicatorDoesNotDrag() {
        val slider = view<View>(R.id.controlA)
        val x = slider.width / 2f
        // A press at the centre, the rest position, shows speed 0 without moving.
        slider.touchAt(MotionEvent.ACTION_DOWN, x, slider.height / 2f)
        assertEquals("0", screen.text(R.id.tvSpeed))
        slider.touchAt(MotionEvent.ACTION_UP, x, slider.height / 2f)
        // the touches reach the slider through its parent, as on the screen
        val parent = slider.parent as View
        // Coordinates are in the parent's space: the press lands 5 px below the slider's top, away
        // from the centre, and the move up to 1 px still sends only the base frame.
        parent.touchAt(MotionEvent.ACTION_DOWN, slider.left + x, slider.top + 5f)
        parent.touchAt(MotionEvent.ACTION_MOVE, slider.left + x, slider.top + 1f)
        assertEquals(listOf(0, 0, 0, 0, 16), sent())
        assertEquals("0", screen.text(R.id.tvSpeed))
    }

    @Test
    fun slidersBuiltWithoutIndicatorDraw() {
        for (slider in listOf(RemoteControlView(screen), RemoteControlView2(screen))) {
            // Both sliders are created in code without layout attributes, laid out at 64 by 400
            // and drawn; the test passes if drawing throws nothing.
            slider.layout(0, 0, 64, 400)
            slider.draw(Canvas(Bitmap.createBitmap(64, 400, Bitmap.Config.ARGB_8888)))
        }
    }

    @Test
    fun speedAndLiftButtons() {
        tap(R.id.btn1)
        // btn1 switches to the other speed: the frame becomes 128 at index 3 and 32 last, and the
        // btn1 label turns red_gc.
        assertEquals(listOf(0, 0, 0, 128, 32), sent())
        assertEquals(app.getColor(R.color.red_gc), view<TextView>(R.id.btn1_text).currentTextColor)
        tap(R.id.btn2)
        // btn2 brings back the base frame with 16 last.
        assertEquals(listOf(0, 0, 0, 0, 16), sent())
        // held: up bit 7, down bit 6
        for ((id, bit) in listOf(R.id.btn3 to 128, R.id.btn4 to 64)) {
            // Held lift buttons add their bit to 16 and drop back to 16 when released.
            view<View>(id).press()
            assertEquals(listOf(0, 0, 0, 0, 16 + bit), sent())
            view<View>(id).release()
            assertEquals(listOf(0, 0, 0, 0, 16), sent())
        }
    }

    @Test
    fun drawnPathStartedSendsTimedMoves() {
        tap(R.id.btnMode2)
        // tvNumber starts as the yfg text filled with "0.1".
        assertEquals(app.getString(R.string.yfg, "0.1"), screen.text(R.id.tvNumber))
        val path = view<View>(R.id.pathView)
        // g is a tenth of the view's height and serves as the grid step; the path starts one step
        // in from the left and bottom edges.
        val g = (path.height / 10).toFloat()
        val x = g
        val y = path.height - g
        // a path too short: the planner's error is shown, nothing is sent
        path.touchAt(MotionEvent.ACTION_DOWN, x, y)
        // A down and up at the same point with no move give the planner a path with no length.
        path.touchAt(MotionEvent.ACTION_UP, x, y)
        tap(R.id.ivStart)
        assertEquals("路径太短", toast)
        // Still the base frame: nothing was sent for the rejected path.
        assertEquals(listOf(0, 0, 0, 0, 16), sent())

        // one grid = 10 cm = one step of 2.4 s: up 3 grids, then right 3 (a right turn of 90°)
        path.touchAt(MotionEvent.ACTION_DOWN, x, y)
        for (i in 1..3) path.touchAt(MotionEvent.ACTION_MOVE, x, y - i * g)
        for (i in 1..3) path.touchAt(MotionEvent.ACTION_MOVE, x + i * g, y - 3 * g)
        path.touchAt(MotionEvent.ACTION_UP, x + 3 * g, y - 3 * g)
        // the path animation's frames wait for the clock, as the moves do
        ShadowChoreographer.setPaused(true)
        tap(R.id.ivStart)
        // forward 7.2 s, forward right 4.8 s, forward 4.8 s, stop
        assertEquals(listOf(0, 0, 0, 50, 16 + 8), sent())
        // 7.2 s is three steps of 2.4 s; at 7199 ms the forward frame is still current, and one
        // more millisecond adds bit 1 for the turn.
        idle(7199)
        assertEquals(listOf(0, 0, 0, 50, 16 + 8), sent())
        idle(1)
        assertEquals(listOf(0, 0, 0, 50, 16 + 8 + 1), sent())
        // 4800 ms is two steps of 2.4 s, first for the turn and then for the final straight leg,
        // after which the base frame means stop.
        idle(4800)
        assertEquals(listOf(0, 0, 0, 50, 16 + 8), sent())
        idle(4800)
        assertEquals(listOf(0, 0, 0, 0, 16), sent())
    }

    @Test
    fun editModeHandleDragsTheBottomEdge() {
        tap(R.id.btnMode2)
        val path = view<PathModeView>(R.id.pathView)
        // MODE_EDIT makes the touches below drag the bottom handle instead of drawing a path.
        path.mode = PathModeView.Mode.MODE_EDIT
        val g = path.gridLength.toFloat()
        // the bottom handle sits two grids in from the right and bottom edges; drag it to half height
        path.touchAt(MotionEvent.ACTION_DOWN, path.width - 2 * g, path.height - 2 * g)
        path.touchAt(MotionEvent.ACTION_MOVE, path.width - 2 * g, path.height / 2f)
        path.touchAt(MotionEvent.ACTION_UP, path.width - 2 * g, path.height / 2f)
        // tvAxis shows width and height in grids times 0.1; for example, a 1000 px view with 50 px
        // grids reads 2.0 across, and the height reads half the view's.
        assertEquals(app.getString(R.string.fgjm, path.width / g * 0.1f, path.height / 2 / g * 0.1f), screen.text(R.id.tvAxis))
    }
}
