/*
 * Device-model picker that shows products in a horizontal list. A tap records the tapped index in
 * AppConfig.pid and opens the matching control screen. Indices 0 and 1 open the same options menu
 * and differ only in the AppConfig.dogType they set first. The layout receives MainViewModel as
 * its model, and the back button finishes this screen.
 */
package com.frank.dog.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.frank.dog.R
import com.frank.dog.adapter.ProductAdapter
import com.frank.dog.base.AppConfig
import com.frank.dog.base.BaseActivity
import com.frank.dog.databinding.ActivityMainBinding
import com.frank.dog.ui.car.CarControlActivity
import com.frank.dog.ui.menu.OptionsMenuActivity
import com.renvonor.wcar.ActCtrl
import com.renvonor.wcar.ActCtrlBigCar

/**
 * @Description :设备型号选择页面
 */
class MainActivity : BaseActivity() {
    private val viewModel:MainViewModel by viewModels()
    private val binding : ActivityMainBinding by lazy { DataBindingUtil.setContentView(this,R.layout.activity_main) }

    override fun setLayout() {
        binding.setOnClick(this)
        binding.model = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initList()
    }

    private fun initList() {
        binding.ryProduct.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.ryProduct.adapter = ProductAdapter().apply {
            // pid is written before the when, so it is updated for every index. An index outside 0
            // to 4 opens nothing but still changes pid.
            itemClickListener = {
                AppConfig.pid = it
                LogUtils.i(it)
                when(it){
                    0->{
                        // Index 0 selects ROBOT_DOG2 and index 1 selects ROBOT_DOG, so reordering
                        // the product list means reordering these branches.
                        AppConfig.dogType = AppConfig.ROBOT_DOG2
                        startActivity(Intent(this@MainActivity,OptionsMenuActivity::class.java))
                    }
                    1->{
                        AppConfig.dogType = AppConfig.ROBOT_DOG
                        startActivity(Intent(this@MainActivity,OptionsMenuActivity::class.java))
                    }
                    // Indices 2 to 4 open their screens without touching dogType.
                    2->startActivity(Intent(this@MainActivity,ActCtrl::class.java))
                    3->startActivity(Intent(this@MainActivity,CarControlActivity::class.java))
                    4->startActivity(Intent(this@MainActivity,ActCtrlBigCar::class.java))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * onResume and onConnectSuccess add nothing beyond calling BaseActivity.
     */
    override fun onConnectSuccess() {
        super.onConnectSuccess()
    }

    override fun onClick(v: View?) {
        when(v){
            binding.btnBack->finish()
        }
    }
}
