/*
 * Describes a request to the user/login path, with a userName field that starts empty.
 */
package com.frank.dog.network.api

import com.hjq.http.config.IRequestApi

class DemoApi : IRequestApi {

    // 接口地址
    override fun getApi(): String {
        return "user/login"
    }

    var userName: String = ""
}
