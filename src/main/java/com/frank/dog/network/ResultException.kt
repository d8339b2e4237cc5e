/*
 * Thrown by RequestHandler when a response's success flag is false, with error_msg as its message.
 */
package com.frank.dog.network

import com.hjq.http.exception.HttpException

class ResultException(message: String) : HttpException(message)
