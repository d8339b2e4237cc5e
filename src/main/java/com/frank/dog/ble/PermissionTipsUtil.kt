/*
 * Shows an explanation dialog before a runtime permission request and records in MMKV, per tip
 * index, that it was shown. requestTips decides whether the dialog is needed, and showRequest
 * builds it. The dialog's OK button leads to requestPermission, which reports 1 only when every
 * permission is granted. okCallback gets 0 with no dialog when every tip was shown before and the
 * permissions are already held.
 */
package com.frank.dog.ble

import com.frank.dog.R
import com.frank.dog.base.BaseActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.mmkv.MMKV

object PermissionTipsUtil {

    fun requestTips(context: BaseActivity, permissionP:IntArray, permissionList: Array<String>,okCallback: (Int) -> Unit) {
        // Any tip index not yet recorded forces the dialog, even when the permissions are already
        // granted.
        if (isNeverShow(permissionP)) {
            showRequest(context, permissionP, permissionList,okCallback)
        } else {
            if (XXPermissions.isGranted(context, permissionList)) {
                okCallback.invoke(0)
            } else {
                showRequest(context, permissionP, permissionList,okCallback)
            }
        }
    }

    private fun showRequest(context: BaseActivity, permissionP:IntArray,permission: Array<String>,okCallback: (Int) -> Unit) {
        val content = StringBuilder()
        content.append(context.getString(R.string.xyyxqx))
        val permissionNames = context.resources.getStringArray(R.array.permission_tips_list)
        permissionP.forEach {
            // Each index must lie inside permission_tips_list.
            content.append(permissionNames[it])
        }
        MessageDialog.show(
            context.getString(R.string.qxsqts), content.toString(), context.getString(R.string.sqqx),
            context.getString(R.string.qx)
        ).setOkButtonClickListener { baseDialog, v->
            requestPermission(context, permission,okCallback)
            false
        }

        // Recorded as soon as the dialog shows, whatever button is pressed. The cancel button has
        // no listener, so okCallback is not called then.
        permissionP.forEach {
            recordShow(it)
        }
    }

    private fun requestPermission(
        context: BaseActivity,
        permission: Array<String>,
        callback: (Int) -> Unit
    ) {
        XXPermissions.with(context)
            .permission(permission)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A partial grant (allGranted false) is left to onDenied, which follows it.
                    if (allGranted) callback.invoke(1)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // On denial no status reaches the callback.
                    context.toastMessage(R.string.permission_denied)
                }
            })
    }

    private fun isNeverShow(permissionP:IntArray): Boolean {
        permissionP.forEach {
            // A missing key reads as true, so true here means at least one tip has not been
            // recorded yet.
            if (MMKV.defaultMMKV().decodeBool("requestTip$it", true)) {
                return true
            }
        }
        return false
    }

    private fun recordShow(vararg permissionP:Int) {
        permissionP.forEach {
            MMKV.defaultMMKV().encode("requestTip$it", false)
        }
    }
}
