package com.frank.dog

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.example.mylibrary.AdvData
import com.frank.dog.ble.AdvertiseSendUtil
import com.frank.dog.ble.BlueUtil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * What the app's tests share: the Bluetooth host (Robolectric's adapter and advertiser), the
 * command bytes of the frame last advertised, and the user's touches, clicks and waiting.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication()
    val adapter: BluetoothAdapter get() = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    val toast: String? get() = ShadowToast.getTextOfLatestToast()

    @After
    fun disconnect() {
        // AdvertiseSendUtil is one per process: leave it disconnected for the next test.
        if (BlueUtil.isConnected()) AdvertiseSendUtil.instance().disConnect()
    }

    fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    fun bluetoothOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(adapter).setEnabled(true)
    }

    /** Presses the screen's connect button and grants the permission tips dialog. */
    fun connect(activity: Activity, button: Int = R.id.btnStop) {
        activity.findViewById<View>(button).performClick()
        idle()
        activity.clickText(app.getString(R.string.sqqx))
    }

    /** The five command bytes of the last advertised frame: bits put back in order, unscrambled. */
    fun sent(): List<Int>? {
        val data = shadowOf(adapter.bluetoothLeAdvertiser).lastAdvertisingData?.manufacturerSpecificData ?: return null
        val id = data.keyAt(0)
        val frame = byteArrayOf(id.toByte(), (id shr 8).toByte()) + data.valueAt(0)
        return (14..18).map { (Integer.reverse(frame[it].toInt() and 0xff) ushr 24) xor (AdvData.scrambleMask[it - 8].toInt() and 0xff) }
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the app's and the stand-ins' threads run, with the main thread's posts, until [done]. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle(20)
        }
        assertTrue(done())
    }

    fun View.touch(action: Int) {
        dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        idle()
    }

    fun View.press(): View = apply { touch(MotionEvent.ACTION_DOWN) }

    fun View.release() = touch(MotionEvent.ACTION_UP)

    /** Taps the view showing [text]; in a list (DialogX's menus) the list gets the touches. */
    fun Activity.clickText(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val view = find(window.decorView)!!
        var item = view
        while (item.parent is View && item.parent !is AdapterView<*>) item = item.parent as View
        val list = item.parent as? AdapterView<*> ?: return view.performClick().let { idle() }
        val x = item.left + item.width / 2f
        val y = item.top + item.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        idle(100)
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y, 0))
        idle(500)
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
}
