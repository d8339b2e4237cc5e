/*
 * Welcome screen whose start button opens the device-model picker. The language button shows a
 * bottom menu whose entries map to Locale.CHINA and Locale.ENGLISH. Choosing a language other than
 * the current one saves it in AppConfig, starts a fresh StartActivity and finishes the other
 * activities.
 */
package com.frank.dog.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.frank.dog.R
import com.frank.dog.base.AppConfig
import com.frank.dog.base.BaseActivity
import com.frank.dog.databinding.ActivityStartBinding
import com.kongzue.dialogx.dialogs.BottomMenu
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * @Description :欢迎页
 */
class StartActivity : BaseActivity() {
    private val binding: ActivityStartBinding by lazy { DataBindingUtil.setContentView(this, R.layout.activity_start) }
    override fun setLayout() {
        binding.setOnClick(this)
    }

    override fun onClick(v: View?) {
        when(v){
            binding.tvStart->{
                // MainActivity opens on top, and this screen is not finished, so it stays in the
                // back stack.
                startActivity(Intent(this, MainActivity::class.java))
            }
            binding.tvLanguage->{
                val languages = arrayOf(
                    getString(R.string.zw),
                    getString(R.string.yw)
                )
                BottomMenu.show(languages)
                    .setOnMenuItemClickListener { dialog, text, index ->
                        when(index){
                            0->{
                                // Only the code "zh" counts as Chinese. With the app on "en",
                                // index 0 switches to Locale.CHINA; with "zh" it does nothing.
                                if (AppConfig.getAppLanguage() != "zh"){
                                    changeLanguage(Locale.CHINA)
                                }
                            }
                            1->{
                                // Index 1 switches only from "zh". With any other code, such as
                                // "fr", it does nothing.
                                if (AppConfig.getAppLanguage() == "zh"){
                                    changeLanguage(Locale.ENGLISH)
                                }
                            }
                        }
                        false
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    private fun changeLanguage(locale: Locale) {
        lifecycleScope.launch {
            // The language is saved before the new instance starts. Then every tracked activity
            // except the newest is finished, and this one closes itself.
            AppConfig.setAppLanguage(locale)
            startActivity(Intent(this@StartActivity,StartActivity::class.java))
        ActivityUtils.finishAllActivitiesExceptNewest()
        finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
