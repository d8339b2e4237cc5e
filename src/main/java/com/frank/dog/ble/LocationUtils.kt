/*
 * Checks whether system location is on, shows a three-button prompt about it, and stores in MMKV
 * when the user picks the never-show option. The callback gets 1 after the settings screen is
 * opened and 0 from the cancel and never-show buttons.
 */
package com.frank.dog.ble

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.blankj.utilcode.util.Utils
import com.frank.dog.R
import com.frank.dog.base.BaseActivity
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.mmkv.MMKV

object LocationUtils {
    /**
     * An absent key reads as true, so the tip is shown until setNeverShow stores false.
     */
    private val locationKey = "Location1"

    fun isGpsEnabled(): Boolean {
        val locationManager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Unlike isGpsEnabled, either the network provider or the GPS provider counts.
     */
    fun isLocationEnabled():Boolean {
        val lm = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val networkLocationEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        val gpsLocationEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return networkLocationEnabled || gpsLocationEnabled
    }

    private fun openGpsSettings() {
        val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // The application context is not an Activity, so Android needs FLAG_ACTIVITY_NEW_TASK to
        // start the settings screen from it.
        Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun showLocationTips(context: BaseActivity, callback: ((Int) -> Unit)? = null) {
        MessageDialog.show(
            context.getString(R.string.ts),
            context.getString(R.string.ndsjwkq),
            context.getString(R.string.qd),
            context.getString(R.string.qx),
            context.getString(R.string.bzts)
        ).setOkButton { dialog, v ->
            openGpsSettings()
            callback?.invoke(1)
            false
        }.setCancelButton{ dialog, v ->
            callback?.invoke(0)
            false
        }.setOtherButton { dialog, v ->
            setNeverShow()
            callback?.invoke(0)
            false
        }
    }


    fun needShowLocationTip(): Boolean {
        return MMKV.defaultMMKV().decodeBool(locationKey, true)
    }

    private fun setNeverShow(): Boolean {
        return MMKV.defaultMMKV().encode(locationKey, false)
    }
}
