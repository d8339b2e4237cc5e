/*
 * Base for screens that share locale, full-screen mode, toasts, a wait dialog and Bluetooth
 * connection state. The language is applied in attachBaseContext before onCreate runs, and
 * onCreate then calls setLayout and hides the system bars. While resumed, the activity is
 * BlueUtil.listener and supplies RequestHandler.resources, and onPause clears both, so only the
 * foreground screen gets connection callbacks. Those callbacks drive the wait dialog, the toasts
 * and the observable isConnected flag.
 */
package com.frank.dog.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.ObservableBoolean
import com.blankj.utilcode.util.LogUtils
import com.frank.dog.R
import com.frank.dog.ble.BlueUtil
import com.frank.dog.callback.BleStatusCallback
import com.frank.dog.network.RequestHandler
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.WaitDialog
import java.util.Locale

/**
 * 描述:Activity基类
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener, BleStatusCallback {

    /**
     * onResume sets this flag again from BlueUtil, because any callbacks that fire while the
     * screen is paused go nowhere.
     */
    val isConnected = ObservableBoolean(false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout()
        hideSystemUI()
    }

    override fun attachBaseContext(base: Context) {
        // Any stored code other than "zh" gives English; for example, "fr" or "de" both end up as
        // Locale.ENGLISH.
        val newLocale = if (AppConfig.getAppLanguage() == "zh") Locale.CHINA else Locale.ENGLISH
        val wrapper = MyContextWrapper.wrap(base, newLocale)
        super.attachBaseContext(object : ContextThemeWrapper(wrapper, R.style.AppTheme) {
            // The incoming override is replaced with the wrapper's configuration, so the
            // configuration that gets applied keeps the locale chosen above.
            override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
                overrideConfiguration.setTo(wrapper.resources.configuration)
                super.applyOverrideConfiguration(overrideConfiguration)
            }
        })
    }

    /**
     * Runs in onCreate after super and before hideSystemUI, so subclasses set their content view
     * here.
     */
    open fun setLayout() {}

    /**
     * 隐藏虚拟按键
     */
    open fun hideSystemUI() {
        //隐藏导航栏，全面屏沉浸式
        // 启用全屏覆盖
        enableEdgeToEdge()
        // On API 30 and above, the bars are hidden through WindowInsetsController and reappear
        // briefly on a swipe. Older versions use the sticky immersive visibility flags.
        if (Build.VERSION.SDK_INT >= 30) {
            val insetsController = window.insetsController
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.systemBars())
                insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            val decorView = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    override fun onResume() {
        super.onResume()
        // These are set on each resume so that whichever screen is in the foreground owns them;
        // onPause sets them back to null.
        RequestHandler.resources = resources
        BlueUtil.listener = this
        isConnected.set(BlueUtil.isConnected())
    }

    override fun onPause() {
        super.onPause()
        RequestHandler.resources = null
        BlueUtil.listener = null
    }

    override fun onClick(v: View?) {}

    open fun toastMessage(message: String?) {
        Toaster.showShort(message)
    }

    open fun toastMessage(resource: Int) {
        Toaster.showShort(getString(resource))
    }

    open fun showLoading() {
        showLoading(true)
    }

    open fun showLoading(tips: Int) {
        WaitDialog.show(this, getString(tips)).isCancelable = false
    }

    open fun showLoading(tips: Int, isCancelable: Boolean) {
        WaitDialog.show(this, getString(tips)).isCancelable = isCancelable
    }

    open fun hideLoading() {
        WaitDialog.dismiss(this)
    }

    /**
     * Shows the wait dialog with no message. The no-argument showLoading passes true here, so that
     * dialog can be cancelled.
     */
    open fun showLoading(isCancelable: Boolean) {
        WaitDialog.show(this, null).isCancelable = isCancelable
    }

    override fun onStartConnect() {
        // The dialog cannot be cancelled while a connection is in progress, and it is closed by
        // onConnectFail or onConnectSuccess.
        showLoading(false)
    }

    override fun onConnectFail(errorCode: Int) {
        hideLoading()
        LogUtils.e("发送广播失败：$errorCode")
        toastMessage(R.string.ljsb)
    }

    override fun onConnectSuccess() {
        hideLoading()
        // The data is sent before the flag and the toast are updated, right after the link comes
        // up.
        BlueUtil.sendData(0, 0)
        isConnected.set(true)
        toastMessage(R.string.ljcg)
    }

    override fun onDisConnected() {
        isConnected.set(false)
        toastMessage(R.string.ljydk)
    }

    override fun onStartFailure(errorCode: Int) {
        LogUtils.e("发送广播失败：$errorCode")
    }
}
