/*
 * Walks the app's navigation from the launcher entry through the welcome screen, the product list,
 * the options menu and the language picker. Each check asserts which activity a tap started, read
 * from Robolectric's record of started activities. The next screen is built from the recorded
 * intent only where its own content is checked. The product list writes AppConfig.pid and
 * AppConfig.dogType, and the options menu reads dogType when choosing a remote screen. For that
 * reason the menu test sets dogType itself before tapping.
 */
package com.frank.dog.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.frank.dog.AppTest
import com.frank.dog.R
import com.frank.dog.base.AppConfig
import com.frank.dog.base.MyApplication
import com.frank.dog.ui.car.CarControlActivity
import com.frank.dog.ui.content.ContentActivity
import com.frank.dog.ui.main.MainActivity
import com.frank.dog.ui.main.StartActivity
import com.frank.dog.ui.menu.OptionsMenuActivity
import com.frank.dog.ui.program.ProgramActivity
import com.frank.dog.ui.remote.Dog2ControlActivity
import com.frank.dog.ui.remote.RemoteControlActivity
import com.frank.dog.ui.voice.VoiceActivity
import com.renvonor.wcar.ActCtrl
import com.renvonor.wcar.ActCtrlBigCar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {
    /**
     * Takes the next recorded started activity and returns its class name, or null when nothing
     * was started; each call consumes one entry from the record.
     */
    private fun Activity.opened(): String? = shadowOf(this).nextStartedActivity?.component?.className

    /**
     * Clicks the view, runs the queued main-looper work so posted handlers finish, then reports
     * what was started.
     */
    private fun Activity.tap(id: Int): String? {
        findViewById<View>(id).performClick()
        idle()
        return opened()
    }

    /** The launcher's entry, started as the launcher does; prints what the screen holds. */
    @Test
    fun appStartsOnTheWelcomeScreen() {
        // The intent comes from the package manager, so the next assert also checks that the
        // manifest's launcher entry is StartActivity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val welcome = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        assertTrue(app is MyApplication)
        assertEquals(StartActivity::class.java.name, launch.component!!.className)
        // Prints each view's class, resource entry name (blank for views without a positive id)
        // and text, indented two spaces per level of depth; it asserts nothing and only shows the
        // layout in the test output.
        fun print(v: View, depth: Int) {
            val id = if (v.id > 0) v.resources.getResourceEntryName(v.id) else ""
            println("  ".repeat(depth) + v.javaClass.simpleName + " " + id + " " + ((v as? TextView)?.text ?: ""))
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { print(g.getChildAt(it), depth + 1) } }
        }
        print(welcome.findViewById<View>(R.id.main), 0)
        assertEquals(MainActivity::class.java.name, welcome.tap(R.id.tvStart))
    }

    @Test
    fun productListOpensEachProduct() {
        val list = start(MainActivity::class.java)
        val products = list.findViewById<RecyclerView>(R.id.ryProduct)
        // Expected targets by list position: positions 0 and 1 both open OptionsMenuActivity and
        // differ only in the dogType they store.
        val opens = listOf(OptionsMenuActivity::class.java, OptionsMenuActivity::class.java, ActCtrl::class.java,
            CarControlActivity::class.java, ActCtrlBigCar::class.java)
        val names = listOf(R.string.jql, R.string.robotDog, R.string.driftCar, R.string.engineering, R.string.bigCar)
        for (i in 0..4) {
            // Scrolling and then idling lays the row out, so findViewHolderForAdapterPosition
            // finds a holder instead of returning null for a row that was never bound.
            products.scrollToPosition(i)
            idle()
            val item = products.findViewHolderForAdapterPosition(i)!!.itemView
            assertEquals(app.getString(names[i]), item.findViewById<TextView>(R.id.tvName).text.toString())
            item.performClick()
            assertEquals(opens[i].name, list.opened())
            // Each click stores its position as pid; for the first two rows dogType becomes 1 -
            // position, so position 0 stores 1 and position 1 stores 0.
            assertEquals(i, AppConfig.pid)
            if (i < 2) assertEquals(1 - i, AppConfig.dogType)
        }
        // btnBack finishes the list instead of starting another screen.
        list.tap(R.id.btnBack)
        assertTrue(list.isFinishing)
    }

    @Test
    fun optionsMenuOpensEachOption() {
        // tvOption2 depends on dogType at the moment of the click: with 0 it opens
        // RemoteControlActivity, with 1 it opens Dog2ControlActivity.
        AppConfig.dogType = 0
        val menu = start(OptionsMenuActivity::class.java)
        assertEquals(VoiceActivity::class.java.name, menu.tap(R.id.tvOption1))
        assertEquals(RemoteControlActivity::class.java.name, menu.tap(R.id.tvOption2))
        AppConfig.dogType = 1
        assertEquals(Dog2ControlActivity::class.java.name, menu.tap(R.id.tvOption2))
        assertEquals(ProgramActivity::class.java.name, menu.tap(R.id.tvOption3))
        assertEquals(ContentActivity::class.java.name, menu.tap(R.id.tvOption4))
        menu.tap(R.id.btnBack)
        assertTrue(menu.isFinishing)
    }

    @Test
    fun chosenLanguageIsStoredAndShown() {
        // The finally restores English, because the chosen language stays in AppConfig and would
        // otherwise carry into later tests.
        try {
            val welcome = start(StartActivity::class.java)
            welcome.tap(R.id.tvLanguage)
            idle(1000)
            welcome.clickText("English")
            // Choosing English starts no activity here, unlike the Chinese entry below.
            assertNull(welcome.opened())

            welcome.tap(R.id.tvLanguage)
            idle(1000)
            welcome.clickText("中文")
            // Choosing the Chinese entry stores "zh", finishes this welcome screen and starts a
            // fresh StartActivity.
            assertEquals("zh", AppConfig.getAppLanguage())
            val again = shadowOf(welcome).nextStartedActivity
            assertEquals(StartActivity::class.java.name, again.component!!.className)
            assertTrue(welcome.isFinishing)
            // Building that restarted intent shows the new screen's tvLanguage text in Chinese.
            val chinese = Robolectric.buildActivity(StartActivity::class.java, again).setup().get()
            assertEquals("语言", chinese.text(R.id.tvLanguage))
        } finally {
            AppConfig.setAppLanguage(Locale.ENGLISH)
        }
    }
}
