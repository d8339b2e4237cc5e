/*
 * Describes a JSON request to conversation/create on the same v1 host for a bot, with an optional
 * messages string that defaults to null and a bearer header built from AppConfig.Access_Token.
 */
package com.frank.dog.network.api

import com.frank.dog.base.AppConfig
import com.hjq.http.annotation.HttpHeader
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestBodyStrategy
import com.hjq.http.config.IRequestHost
import com.hjq.http.config.IRequestType
import com.hjq.http.model.RequestBodyType

class CreateConversationApi(val bot_id: String,val messages: String? = null) : IRequestApi,IRequestHost,IRequestType{


    @HttpHeader
    val Authorization = "Bearer "+AppConfig.Access_Token
    override fun getApi(): String {

        // This is a relative path; the request goes to the host from getHost followed by this
        // path.
        return "conversation/create"
    }

    override fun getHost(): String {
        return "https://api.coze.cn/v1/"
    }

    override fun getBodyType(): IRequestBodyStrategy {
        return RequestBodyType.JSON
    }
}
