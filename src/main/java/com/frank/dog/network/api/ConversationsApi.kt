/*
 * Describes a JSON request to the conversations path on a fixed v1 host for one bot, with a bearer
 * Authorization header built from AppConfig.Access_Token.
 */
package com.frank.dog.network.api

import com.frank.dog.base.AppConfig
import com.hjq.http.annotation.HttpHeader
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestBodyStrategy
import com.hjq.http.config.IRequestHost
import com.hjq.http.config.IRequestType
import com.hjq.http.model.RequestBodyType

class ConversationsApi(val bot_id: String) : IRequestApi, IRequestHost, IRequestType {
    /**
     * The token is read once when the object is built, so a later change to Access_Token does not
     * reach this instance.
     */
    @HttpHeader
    val Authorization = "Bearer " + AppConfig.Access_Token

    override fun getApi(): String {
        return "conversations"
    }

    override fun getHost(): String {
        return "https://api.coze.cn/v1/"
    }

    override fun getBodyType(): IRequestBodyStrategy {
        return RequestBodyType.JSON
    }
}
