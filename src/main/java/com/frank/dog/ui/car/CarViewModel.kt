/*
 * Holds the car screen's mode and speed, and derives a per-gear time from the current speed.
 */
package com.frank.dog.ui.car

import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import java.util.Locale

class CarViewModel: ViewModel(){

    val mode = ObservableInt(0)

    val PATH_TURN_ANGLE = 45
    val PATH_GEAR_UNIT_TIME = 0.1f
    val PATH_GEAR_BASE_TIME = 1.5f

    val speed = ObservableInt(100)

    fun getGearTime(gear: Int):Double {

        // The result is rounded to two decimals through formatting; for example, speed 60 and gear
        // 8 give 3.5 + 0.1 × 2, which is 3.70.
        return String.format(Locale.US,"%.2f",baseTime+PATH_GEAR_UNIT_TIME * (10-gear)).toDouble()
    }

    private val baseTime: Float
        get() = when(speed.get()){
            30 -> 6.5f
            60 -> 3.5f
            100 -> PATH_GEAR_BASE_TIME
            else -> {PATH_GEAR_BASE_TIME}
        }

    fun changeSpeed() {

        // Speed cycles 30 → 60 → 100 → 30; any other value stays unchanged.
        when(speed.get()){
            30 -> speed.set(60)
            60 -> speed.set(100)
            100 -> speed.set(30)
            else -> {}
        }
    }
}
