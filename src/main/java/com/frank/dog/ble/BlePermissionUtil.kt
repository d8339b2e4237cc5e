/*
 * Runs the checks needed before connecting, in a fixed order: an optional location prompt, then
 * the Bluetooth adapter state, then a runtime permission request. Each step goes on only on its
 * success path, so successCallback is reached only when the whole chain passes.
 */
package com.frank.dog.ble

import android.Manifest
import android.os.Build
import com.frank.dog.R
import com.frank.dog.base.BaseActivity

class BlePermissionUtil {
    /**
     * Gets 0 when the permissions were already held and 1 when they were granted through the
     * request dialog. It must be set before checkBluetooth, because it is read only at the end of
     * the chain.
     */
    var successCallback: ((status:Int) -> Unit)? = null
    fun checkBluetooth(baseActivity: BaseActivity) {
        if (LocationUtils.needShowLocationTip() && !LocationUtils.isLocationEnabled()) {
            LocationUtils.showLocationTips(baseActivity){
                // The tip reports 1 after it opens location settings, so only its cancel and
                // never-show buttons, which report 0, continue the chain.
                if (it==0){
                    checkBlueStatus(baseActivity)
                }
            }
        }else{
            checkBlueStatus(baseActivity)
        }
    }

    private fun checkBlueStatus(baseActivity: BaseActivity){
        if (AdvertiseSendUtil.instance().advertiseManager.bluetoothAdapter.isEnabled){
            permissionConnect(baseActivity)
        }else{
            baseActivity.toastMessage(R.string.qxdkly)
        }
    }

    private fun permissionConnect(baseActivity: BaseActivity) {
        // From API level S on, the runtime Bluetooth scan, advertise and connect permissions are
        // requested as well as the location ones.
        val permissionBle =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT
            ) else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        PermissionTipsUtil.requestTips(baseActivity, intArrayOf(0, 1), permissionBle) {
            successCallback?.invoke(it)
        }
    }
}
