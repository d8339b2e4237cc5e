/*
 * Runs the car control screen: a pager holding a remote-control page and a path page, with buttons
 * for Bluetooth connect, back and the two modes. A mode button only sets the view model's mode. A
 * property callback on mode then moves the pager and sets the title. Bluetooth state is released
 * through BlueUtil when the activity is destroyed.
 */
package com.frank.dog.ui.car

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import com.frank.dog.R
import com.frank.dog.adapter.ViewPagerAdapter
import com.frank.dog.base.BaseActivity
import com.frank.dog.ble.BlueUtil
import com.frank.dog.databinding.ActivityCarControlBinding
import com.frank.dog.ui.path.PathFragment
import com.frank.dog.ui.remote.ControlFragment

class CarControlActivity : BaseActivity() {
    /**
     * The layout is inflated on the first access to binding, whichever method makes that access
     * first.
     */
    private val binding by lazy { DataBindingUtil.setContentView<ActivityCarControlBinding>(this,R.layout.activity_car_control) }

    private val viewModel by viewModels<CarViewModel>()
    override fun setLayout() {
        binding.setOnClick(this)
        binding.model = viewModel
        binding.isConnect = isConnected
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPager()


    }

    private fun initPager() {
        // Swiping is turned off, so the page changes only when mode changes.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.setAdapter(ViewPagerAdapter(this, arrayOf(ControlFragment(),PathFragment())))
        viewModel.mode.addOnPropertyChangedCallback(object :Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Mode 0 shows the control page and mode 1 the path page; any other value leaves
                // the title empty.
                val mode = (sender as ObservableInt).get()
                binding.viewPager.setCurrentItem(mode,false)
                binding.tvTitle.setText(when(mode){
                    0 -> getString(R.string.ykqms)
                    1 -> getString(R.string.ljhhms)
                    else -> ""
                })

            }

        })
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        if (v == binding.btnBlue) {
            BlueUtil.onConnect(this)
        } else if (v == binding.btnBack) {
            finish()
        }else if (v == binding.btnMode1) {
            viewModel.mode.set(0)
        }else if (v == binding.btnMode2) {
            viewModel.mode.set(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BlueUtil.onDestroy()
    }
}
