/*
 * Runs the splash and home screens under Robolectric, with a Wi-Fi SSID faked through the shadow
 * WifiManager. The first test lets the splash start its next screen and builds ActMain from that
 * very Intent. It then waits for the SSID on the Wi-Fi button, toggles the language twice and
 * checks that play starts ActCtrl. The second test destroys the splash at once and checks that its
 * waiting thread ends without starting anything. shown walks the view tree only for the printed
 * summary.
 */
package com.renvonor.wcar

import android.content.Context
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.frank.dog.AppTest
import com.frank.dog.R
import com.frank.dog.base.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers.getField

/**
 * The camera car's own start: ActStart → ActMain → play → ActCtrl. Also the start command of that
 * launcher entry: `-Dtest=CarHomeTest` prints what ActMain shows.
 */
class CarHomeTest : AppTest() {

    /** The views shown, with their text. */
    private fun shown(v: View): List<String> = when {
        // A hidden view yields nothing, and a hidden group's children are never visited.
        !v.isShown -> emptyList()
        // Groups add no entry of their own: only shown leaves are listed, in child order, a
        // TextView as its class name and quoted text, e.g. TextView "WiFiCar-5G".
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> listOf(v.javaClass.simpleName + ((v as? TextView)?.let { " \"${it.text}\"" } ?: ""))
    }

    @Test
    fun splashOpensHomeWhichShowsTheWifiAndPlays() {
        val wifi = ShadowWifiInfo.newInstance()
        // The SSID goes on the shadow WifiInfo before that info is handed to the WifiManager, and
        // the later wait expects exactly this name on WiFiBtn.
        shadowOf(wifi).setSSID("WiFiCar-5G")
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifi)

        val splash = Robolectric.buildActivity(ActStart::class.java).setup().get()
        // peek leaves the started Intent in the queue, so the next line can still take it.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        assertTrue(splash.isFinishing)
        // nextStartedActivity removes that Intent, and ActMain is built from it, so whatever the
        // splash put in the Intent reaches the home screen.
        val home = Robolectric.buildActivity(ActMain::class.java, shadowOf(splash).nextStartedActivity).setup()
        val wifiBtn = getField<TextView>(home.get(), "WiFiBtn")
        waitFor { wifiBtn.text == "WiFiCar-5G" }
        println("ActMain shows: " + shown(home.get().window.decorView).joinToString(", "))

        // the language icon: 中文, stored for the next screens, then back to English
        val language = getField<View>(home.get(), "mainSet")
        language.performClick()
        // help_imgname acts as a probe of the active locale: its value follows whichever resources
        // the click switched to.
        assertEquals("zh", home.get().getString(R.string.help_imgname))
        assertEquals("zh", AppConfig.getAppLanguage())
        language.performClick()
        assertEquals("en", home.get().getString(R.string.help_imgname))

        getField<View>(home.get(), "playBtn").performClick()
        // component!! fails the test if play started an Intent without an explicit component.
        assertEquals(ActCtrl::class.java.name, shadowOf(home.get()).nextStartedActivity.component!!.className)
        home.pause().stop().destroy()
    }

    @Test
    fun splashLeftEarlyEndsItsWait() {
        val splash = Robolectric.buildActivity(ActStart::class.java).setup()
        // The thread is read by reflection before the screen is torn down, because the check is on
        // that same thread object.
        val wait = getField<Thread>(splash.get(), "mThread")
        splash.pause().stop().destroy()
        // The join is bounded at 3 s, so a thread that never ends fails the next assertion instead
        // of hanging the run.
        wait.join(3000)
        assertFalse(wait.isAlive)
        // peek removes nothing; null means the splash started no screen after it was destroyed.
        assertNull(shadowOf(splash.get()).peekNextStartedActivity())
    }
}
