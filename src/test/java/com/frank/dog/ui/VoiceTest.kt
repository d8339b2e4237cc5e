/*
 * Exercises VoiceActivity's speech control. Holding the mic starts recognition in en-US, and
 * recognized text is matched against keywords that send a movement frame. The idle frame follows
 * 500 ms later. Results are injected through Robolectric's ShadowSpeechRecognizer on the most
 * recently created recognizer, so say() needs the screen to have created one. When no frame should
 * go out, the test checks that the advertiser's last AdvertiseData object is still the same one.
 */
package com.frank.dog.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import com.frank.dog.AppTest
import com.frank.dog.R
import com.frank.dog.base.AppConfig
import com.frank.dog.ui.voice.VoiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

class VoiceTest : AppTest() {
    /**
     * Feeds the text as the only recognition result and then idles, so any command is sent before
     * the assert.
     */
    private fun say(text: String) {
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
            .triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) })
        idle()
    }

    @Test
    fun keywordSendsItsCommandThenIdle() {
        bluetoothOn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = start(VoiceActivity::class.java)
        connect(screen)
        val mic = screen.findViewById<View>(R.id.ivVoice).press()
        // av1 is visible only while the mic is held; releasing the mic hides it again.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.av1).visibility)
        val intent = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).lastRecognizerIntent
        assertEquals("en-US", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        mic.release()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.av1).visibility)

        // A Chinese phrase and a mixed-case English phrase with extra words both produce frames,
        // so matching does not need the whole text to equal a keyword.
        say("请前进")
        assertEquals(listOf(0, 0, 0, 2, 0), sent())
        // The idle frame arrives 500 ms after a command, so a spoken command moves the dog only
        // briefly.
        idle(500)
        assertEquals(listOf(0, 0, 0, 0, 0), sent())
        say("Turn Left now")
        assertEquals(listOf(0, 0, 0, 4, 0), sent())
        idle(500)
        // The keywords depend on dogType at the time the result arrives: with ROBOT_DOG2, "march"
        // sends 9 at index 3.
        AppConfig.dogType = AppConfig.ROBOT_DOG2
        say("march")
        assertEquals(listOf(0, 0, 0, 9, 0), sent())
        idle(500)
        AppConfig.dogType = AppConfig.ROBOT_DOG
        // every frame is advertised as a new AdvertiseData: the same object means nothing went out
        val advertised = shadowOf(adapter.bluetoothLeAdvertiser).lastAdvertisingData
        say("what a nice day")
        idle(500)
        assertSame(advertised, shadowOf(adapter.bluetoothLeAdvertiser).lastAdvertisingData)
    }

    @Test
    fun refusedMicrophoneSendsNothing() {
        bluetoothOn()
        val screen = start(VoiceActivity::class.java)
        val request = shadowOf(screen).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
        // RECORD_AUDIO is denied and the screen carries on; the recognizer then reports
        // ERROR_INSUFFICIENT_PERMISSIONS, and the unchanged AdvertiseData shows that no frame went
        // out.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        connect(screen)
        val advertised = shadowOf(adapter.bluetoothLeAdvertiser).lastAdvertisingData
        screen.findViewById<View>(R.id.ivVoice).press().release()
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS)
        idle(500)
        assertSame(advertised, shadowOf(adapter.bluetoothLeAdvertiser).lastAdvertisingData)
    }
}
