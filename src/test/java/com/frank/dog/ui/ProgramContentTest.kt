/*
 * Robolectric screen tests built on AppTest's Bluetooth, click and clock helpers. They check which
 * command bytes saved poses and content rows advertise over time, and that the pose list keeps
 * updating after its adapter is reattached.
 */
package com.frank.dog.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.frank.dog.AppTest
import com.frank.dog.R
import com.frank.dog.ui.content.ContentActivity
import com.frank.dog.ui.program.ProgramActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class ProgramContentTest : AppTest() {
    @Test
    fun savedPosesRunInOrder() {
        bluetoothOn()
        val screen = start(ProgramActivity::class.java)
        connect(screen)
        fun tap(id: Int) = screen.findViewById<View>(id).performClick()
        // Each leg starts at 1 and every tap adds 1, which the expected bytes show. One tap on leg
        // 1 makes the first pose 2,1,1,1. Two more taps on leg 4 make the second pose 2,1,1,3,
        // because earlier taps carry over.
        tap(R.id.tvLeg1)
        tap(R.id.tvSave)
        tap(R.id.tvLeg4)
        tap(R.id.tvLeg4)
        tap(R.id.tvSave)
        idle()
        val list = screen.findViewById<RecyclerView>(R.id.rvAction)
        assertEquals(listOf("Action 1", "Action 2"), (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.tvAction)).text.toString() })

        tap(R.id.tvRun)
        // legs packed as nibbles: legs 1 and 2 in the first byte, 3 and 4 in the second
        assertEquals(listOf(2 + 1 * 16, 1 + 1 * 16, 0, 0, 0), sent())
        // Each pose is sent for 3 s, followed by 1 s of an all-zero frame. After the last pose, a
        // frame with 1 in the fourth byte comes before the final zeros.
        idle(3000)
        assertEquals(listOf(0, 0, 0, 0, 0), sent())
        idle(1000)
        assertEquals(listOf(2 + 1 * 16, 1 + 3 * 16, 0, 0, 0), sent())
        idle(3000)
        assertEquals(listOf(0, 0, 0, 1, 0), sent())
        idle(1000)
        assertEquals(listOf(0, 0, 0, 0, 0), sent())
    }

    @Test
    fun rowsFollowTheListAfterTheAdapterIsSetAgain() {
        val screen = start(ProgramActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rvAction)
        val adapter = list.adapter
        list.adapter = null
        list.adapter = adapter
        idle()
        screen.findViewById<View>(R.id.tvSave).performClick()
        idle()
        assertEquals(1, list.childCount)
    }

    @Test
    fun contentTapSendsItsListsCommand() {
        bluetoothOn()
        val screen = start(ContentActivity::class.java)
        connect(screen)
        val songs = screen.findViewById<RecyclerView>(R.id.rv2)
        val row = songs.getChildAt(0).findViewById<TextView>(R.id.tvContent)
        assertEquals("Song-1", row.text.toString())
        row.performClick()
        idle()
        // The first song sends 1 in the third byte, and after 500 ms the frame returns to all
        // zeros.
        assertEquals(listOf(0, 0, 1, 0, 0), sent())
        idle(500)
        assertEquals(listOf(0, 0, 0, 0, 0), sent())
    }
}
