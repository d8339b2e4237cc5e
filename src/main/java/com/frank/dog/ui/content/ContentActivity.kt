/*
 * Content screen with four vertical lists whose adapters get the dance, song, story and baike
 * string resources. Tapping an item sends that list's fixed two-number command through BlueUtil,
 * then the (0, 0) reset half a second later. Bottom-bar clicks go to onClick, which opens the
 * remote, program or voice screens, closes this one, or calls BlueUtil.onConnect.
 */
package com.frank.dog.ui.content

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.frank.dog.R
import com.frank.dog.adapter.ContentAdapter
import com.frank.dog.base.BaseActivity
import com.frank.dog.ble.BlueUtil
import com.frank.dog.databinding.ActivityContentBinding
import com.frank.dog.ui.program.ProgramActivity
import com.frank.dog.ui.remote.RemoteControlActivity
import com.frank.dog.ui.voice.VoiceActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContentActivity:BaseActivity() {
    /**
     * The binding is lazy, so the first read in setLayout or onCreate calls setContentView and
     * inflates the layout. Later reads reuse that same binding.
     */
    private val binding:ActivityContentBinding by lazy { DataBindingUtil.setContentView(this,R.layout.activity_content) }
    private val data1 = arrayOf("跳舞-01","跳舞-02","跳舞-03","跳舞-04","跳舞-05")
    private val data2 = arrayOf("歌曲-01","歌曲-02","歌曲-03","歌曲-04","歌曲-05")
    private val data3 = arrayOf("故事-01","故事-02","故事-03","故事-04","故事 -05")
    private val data4 = arrayOf("百科-01","百科-02","百科-03","百科-04","百科-05")
    override fun setLayout() {
        binding.setOnClick(this)
        binding.isConnect = isConnected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rv1.layoutManager = LinearLayoutManager(this)
        binding.rv2.layoutManager = LinearLayoutManager(this)
        binding.rv3.layoutManager = LinearLayoutManager(this)
        binding.rv4.layoutManager = LinearLayoutManager(this)

        binding.rv1.adapter = ContentAdapter(getString(R.string.dance)).apply {
            // The lambda ignores which row was tapped, so every item in this list sends the same
            // pair (0, 13).
            itemClickListener = {
                sendData(0,13)
            }
        }

        binding.rv2.adapter = ContentAdapter(getString(R.string.song)).apply {
            itemClickListener = {
                sendData(1,0)
            }
        }
        binding.rv3.adapter = ContentAdapter(getString(R.string.story)).apply {
            // The story and baike lists send the identical pair (16, 0).
            itemClickListener = {
                sendData(16,0)
            }
        }
        binding.rv4.adapter = ContentAdapter(getString(R.string.baike)).apply {
            itemClickListener = {
                sendData(16,0)
            }
        }
    }

    // Sends the command, then resets it to (0, 0) after 500 ms
    private fun sendData(data0: Int, data1: Int) {
        // This runs in lifecycleScope, so if the activity is destroyed during the 500 ms delay,
        // the coroutine is cancelled and the (0, 0) reset is never sent.
        lifecycleScope.launch {
            BlueUtil.sendData(data0,data1)
            // Taps are not queued. A song at t=0 and a dance at t=300 ms send (1, 0) and (0, 13),
            // then resets at 500 and 800 ms, so the dance command lasts 200 ms.
            delay(500L)
            BlueUtil.sendData(0,0)
        }
    }

    override fun onClick(v: View?) {
        when(v){
            binding.btnBack->finish()
            binding.btnContent->{}
            binding.btnControl->startActivity(Intent(this,RemoteControlActivity::class.java))
            binding.btnProgram->startActivity(Intent(this,ProgramActivity::class.java))
            binding.btnVoice->startActivity(Intent(this,VoiceActivity::class.java))
            binding.btnStop->{
                BlueUtil.onConnect(this)
            }
        }
    }
}
