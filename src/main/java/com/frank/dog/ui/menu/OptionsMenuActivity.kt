/*
 * Shows the options menu and turns each tap into navigation: back closes the screen, and the four
 * options open the voice, remote-control, program and content screens. The activity sets itself as
 * the binding's click handler in setLayout, and the lazily created binding inflates and sets the
 * layout the first time it is accessed.
 */
package com.frank.dog.ui.menu

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.frank.dog.R
import com.frank.dog.base.AppConfig
import com.frank.dog.base.BaseActivity
import com.frank.dog.databinding.ActivityOptionsMenuBinding
import com.frank.dog.ui.content.ContentActivity
import com.frank.dog.ui.program.ProgramActivity
import com.frank.dog.ui.remote.Dog2ControlActivity
import com.frank.dog.ui.remote.RemoteControlActivity
import com.frank.dog.ui.voice.VoiceActivity

class OptionsMenuActivity : BaseActivity() {
    private val binding: ActivityOptionsMenuBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_options_menu)
    }

    override fun setLayout() {
        binding.onClick = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.btnBack -> finish()
            binding.tvOption1 -> startActivity(Intent(this, VoiceActivity::class.java))
            binding.tvOption2 -> {
                // The control screen depends on the configured dog type; if the type matches
                // neither constant, this tap opens nothing.
                if (AppConfig.dogType == AppConfig.ROBOT_DOG)
                    startActivity(Intent(this, RemoteControlActivity::class.java))
                if (AppConfig.dogType == AppConfig.ROBOT_DOG2)
                    startActivity(Intent(this, Dog2ControlActivity::class.java))
            }
            binding.tvOption3 -> startActivity(Intent(this, ProgramActivity::class.java))
            binding.tvOption4 -> startActivity(Intent(this, ContentActivity::class.java))
        }
    }
}
