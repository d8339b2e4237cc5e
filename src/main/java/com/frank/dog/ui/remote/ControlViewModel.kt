/*
 * Holds observable remote-control state for data binding: direction values, light and cruise
 * toggles, cruise speed and a cached speed.
 */
package com.frank.dog.ui.remote

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

class ControlViewModel : ViewModel() {

    val direction = ObservableInt(0)
    val direction2 = ObservableInt(0)
    val light = ObservableBoolean(false)

    private val _randomSpeed = intArrayOf(-100, -60, -30, 0, 30, 60, 100)
    /**
     * Each read picks a fresh value from the seven fixed steps, for example -60 or 100.
     */
    val randSpeed: Int
        get() = _randomSpeed.random()

    val cruise = ObservableBoolean(false)
    val cruiseSpeed = ObservableInt(100)

    var cacheSpeed: Int = 100
}
