/*
 * Holds program-editing state for data binding: four leg flags, six selectable angles and an
 * observable action list.
 */
package com.frank.dog.ui.program

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import com.frank.dog.model.ActionModel

class ProgramViewModel : ViewModel() {

    val legList = intArrayOf(1, 1, 1, 1)
    val legAngel = arrayOf(0f, 30f, 60f, 90f, 120f, 300f)// 角度

    val actionList = ObservableArrayList<ActionModel>()

}
