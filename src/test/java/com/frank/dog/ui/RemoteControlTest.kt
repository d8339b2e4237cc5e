/*
 * Drives the remote-control screens, RemoteControlActivity and Dog2ControlActivity, through
 * connecting, held commands, program mode and failure paths. Each check compares the last frame
 * reported by sent() with the latest toast and the connection state from BlueUtil.isConnected(). A
 * normal test turns Bluetooth on, starts a screen and calls connect(screen) before pressing
 * anything. After that the five-number idle frame of all zeros is the baseline. A held command
 * changes one position of the frame, and releasing it returns the frame to the baseline.
 */
package com.frank.dog.ui

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import com.frank.dog.AppTest
import com.frank.dog.R
import com.frank.dog.ble.BlueUtil
import com.frank.dog.ui.remote.Dog2ControlActivity
import com.frank.dog.ui.remote.RemoteControlActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RemoteControlTest : AppTest() {
    @Test
    fun connectThenDisconnect() {
        bluetoothOn()
        val screen = start(RemoteControlActivity::class.java)
        connect(screen)
        assertEquals(app.getString(R.string.ljcg), toast)
        assertEquals(app.getString(R.string.dk), screen.text(R.id.btnStop))
        // Right after connecting, the idle frame of five zeros is the last thing sent.
        assertEquals(listOf(0, 0, 0, 0, 0), sent())

        // btnStop toggles: while connected its label is the dk text, and clicking it disconnects
        // and switches the label back to pw.
        screen.findViewById<View>(R.id.btnStop).performClick()
        // idle() runs the queued main-looper work, so the toast and the label have changed before
        // the asserts read them.
        idle()
        assertEquals(app.getString(R.string.ljydk), toast)
        assertFalse(BlueUtil.isConnected())
        assertEquals(app.getString(R.string.pw), screen.text(R.id.btnStop))
    }

    @Test
    fun partlyGrantedPermissionsDoNotConnect() {
        // Only the two location permissions are granted up front, so connecting leads to a runtime
        // request for the remaining ones.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(adapter).setEnabled(true)
        val screen = start(RemoteControlActivity::class.java)
        connect(screen)
        val request = shadowOf(screen).lastRequestedPermission
        // Answers that request by granting every permission except BLUETOOTH_ADVERTISE; that
        // single denial makes the screen show permission_denied and stay disconnected.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, request.requestedPermissions.map {
            if (it == Manifest.permission.BLUETOOTH_ADVERTISE) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED
        }.toIntArray())
        idle()
        assertEquals(app.getString(R.string.permission_denied), toast)
        assertFalse(BlueUtil.isConnected())
    }

    @Test
    fun heldCommandSendsItsFrameUntilReleased() {
        bluetoothOn()
        val remote = start(RemoteControlActivity::class.java)
        connect(remote)
        // press() returns the view it holds down, so the same view can be released after the held
        // frame is checked.
        val learn = remote.findViewById<View>(R.id.tvCommand3).press()
        assertTrue(learn.isSelected)
        // While tvCommand3 is held, the frame carries 16 at index 2 and the view reports selected.
        assertEquals(listOf(0, 0, 16, 0, 0), sent())
        learn.release()
        assertEquals(listOf(0, 0, 0, 0, 0), sent())

        // Dog2ControlActivity is started without another connect(), so the connection made on the
        // first screen carries its frames.
        val dog2 = start(Dog2ControlActivity::class.java)
        val forward = dog2.findViewById<View>(R.id.btnCommand2).press()
        assertEquals(listOf(0, 0, 0, 2, 0), sent())
        forward.release()
        assertEquals(listOf(0, 0, 0, 0, 0), sent())
    }

    @Test
    fun programModeAddsTwoToTheFirstByte() {
        bluetoothOn()
        val screen = start(RemoteControlActivity::class.java)
        connect(screen)
        // tvCommand14 works with a plain click rather than a hold, and it stays selected; from
        // then on the baseline frame has 2 at index 2 instead of 0.
        screen.findViewById<View>(R.id.tvCommand14).performClick()
        idle()
        assertTrue(screen.findViewById<View>(R.id.tvCommand14).isSelected)
        assertEquals(listOf(0, 0, 2, 0, 0), sent())
        val show = screen.findViewById<View>(R.id.tvCommand2).press()
        // In program mode, holding tvCommand2 sends 34 at index 2, and releasing it returns to 2,
        // not 0, so the mode persists between commands.
        assertEquals(listOf(0, 0, 34, 0, 0), sent())
        show.release()
        assertEquals(listOf(0, 0, 2, 0, 0), sent())
    }

    @Test
    fun logPanelShowsTheFramesSent() {
        bluetoothOn()
        val screen = start(Dog2ControlActivity::class.java)
        connect(screen)
        // btnLog reveals the scroll view holding the log; connect() already sent the idle frame,
        // so the log already contains "send".
        screen.findViewById<View>(R.id.btnLog).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.scrollView).visibility)
        assertTrue(screen.text(R.id.tvLog).contains("send"))
    }

    @Test
    fun bluetoothOffOrAdvertiserMissingLeavesItDisconnected() {
        // There is no bluetoothOn() here: with the adapter off, btnStop only shows the qxdkly
        // toast and sent() reports no frame.
        val screen = start(RemoteControlActivity::class.java)
        screen.findViewById<View>(R.id.btnStop).performClick()
        idle()
        assertEquals(app.getString(R.string.qxdkly), toast)
        assertNull(sent())

        // The same screen instance is reused after the attempt with the adapter off, so a later
        // connect on it is still possible.
        bluetoothOn()
        // In airplane mode the adapter gives no LE advertiser.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        connect(screen)
        // With Bluetooth on but airplane mode set, connecting fails with the ljsb toast.
        assertEquals(app.getString(R.string.ljsb), toast)
        assertFalse(BlueUtil.isConnected())
    }
}
