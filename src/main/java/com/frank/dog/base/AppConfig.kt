/*
 * Holds app-wide settings. The language goes in MMKV's "User" store, pid goes in the default
 * store, and dogType lives only in memory.
 */
package com.frank.dog.base

import com.tencent.mmkv.MMKV
import java.util.Locale

object AppConfig {
    val scriptData = MMKV.mmkvWithID("ScriptSetUp")
    private val userData = MMKV.mmkvWithID("User")
    const val ROBOT_DOG = 0
    const val ROBOT_DOG2 = 1
    var dogType = ROBOT_DOG

    val bot_id = "YOUR_BOT_ID"
    val bot_id_2 = "YOUR_BOT_ID_2"
    val Access_Token = "YOUR_ACCESS_TOKEN"

    /**
     * When no language has been stored, this falls back to the device's current language code.
     */
    fun getAppLanguage() = userData.decodeString("MyLanguage", Locale.getDefault().language)

    fun setAppLanguage(locale: Locale) = userData.encode("MyLanguage", locale.language)

    /**
     * pid is read from and written to the default MMKV store on each access and reads 0 when it
     * was never set.
     */
    var pid: Int
        set(value) {
            MMKV.defaultMMKV().encode("pid", value)
        }
        get() = MMKV.defaultMMKV().decodeInt("pid", 0)
}
