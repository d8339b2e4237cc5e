/*
 * Holds state that MainActivity binds as its layout model: two observable strings that start
 * empty, and two LiveData holders for fastjson JSONArray product-type and model lists.
 */
package com.frank.dog.ui.main

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson2.JSONArray
import com.frank.dog.base.BaseActivity

class MainViewModel : ViewModel() {
    val nickname = ObservableField("")
    val headUrl = ObservableField("")
    val productTypeList = MutableLiveData<JSONArray>()
    val modelList = MutableLiveData<JSONArray>()

    fun getProductType(context: BaseActivity) {
    }

    fun getModelList(context: BaseActivity,package_id:String) {
    }
}
