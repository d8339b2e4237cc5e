/*
 * Gives the HTTP framework one fixed base host for every request.
 */
package com.frank.dog.network

import com.hjq.http.config.IRequestServer

class RequestServer : IRequestServer {
    override fun getHost(): String {
        return "https://backend.example/api/"
    }
}
