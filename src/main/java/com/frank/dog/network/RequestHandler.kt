/*
 * Implements the com.hjq.http request hooks. requestSuccess turns an OkHttp response into the
 * requested type, checking a success/error_msg/result envelope and throwing ResultException when
 * success is false. requestFail and downloadFail map low-level failures to typed exceptions whose
 * messages come from getRes. readCache and writeCache keep results as JSON strings in
 * HttpCacheManager, keyed per request. Each write also stores a timestamp, which readCache checks
 * against the caller's cacheTime.
 */
package com.frank.dog.network

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import com.alibaba.fastjson2.TypeReference
import com.frank.dog.R
import com.frank.dog.model.BaseModel
import com.hjq.http.EasyLog
import com.hjq.http.config.IRequestHandler
import com.hjq.http.exception.CancelException
import com.hjq.http.exception.DataException
import com.hjq.http.exception.FileMd5Exception
import com.hjq.http.exception.HttpException
import com.hjq.http.exception.NetworkException
import com.hjq.http.exception.NullBodyException
import com.hjq.http.exception.ResponseException
import com.hjq.http.exception.ServerException
import com.hjq.http.exception.TimeoutException
import com.hjq.http.request.HttpRequest
import java.io.IOException
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody

class RequestHandler(private val context: Context) : IRequestHandler {

    companion object {
        /**
         * Shared by all instances; when set, it replaces context.resources as the source of every
         * message string.
         */
        var resources: Resources? = null
    }

    private fun getRes(): Resources {
        return resources ?: context.resources
    }

    /**
     * Type checks run in order: Response is returned even for failed status codes, and Headers and
     * ResponseBody are returned before the body is read.
     */
    @Throws(Throwable::class)
    override fun requestSuccess(
        httpRequest: HttpRequest<*>,
        response: Response,
        type: Type
    ): Any? {
        // 如果是返回 Response 对象，直接返回即可
        if (Response::class.java == type) return response
        if (response.isSuccessful) {
            // 如果是返回 Headers 对象，就返回 Headers 对象
            if (Headers::class.java == type) return response.headers
            val body: ResponseBody = response.body
                ?: throw NullBodyException(getRes().getString(R.string.http_response_null_body))
            // 如果是返回 ResponseBody 对象，直接返回即可
            if (ResponseBody::class.java == type) return body
            // string() consumes the body stream, so it is read once here and every later branch
            // works on text.
            val text = try {
                body.string()
            } catch (e: IOException) {
                // 读取数据失败
                throw DataException(getRes().getString(R.string.http_data_explain_error), e)
            }
            EasyLog.printJson(httpRequest, text)
            // 如果是 String 类型，直接返回字符串
            if (String::class.java == type) return text

            // The body is treated as an envelope: {"success":true,"result":[1,2]} with type
            // JSONArray returns [1,2], and {"success":false,"error_msg":"x"} throws
            // ResultException("x").
            if (JSONObject::class.java == type || JSONArray::class.java == type) {
                val jsonObject = JSON.parseObject(text)
                if (!jsonObject.getBoolean("success")) {
                    throw ResultException(jsonObject.getString("error_msg"))
                }
                return if (JSONArray::class.java == type) jsonObject.getJSONArray("result")
                else jsonObject.getJSONObject("result")
            }

            val result: Any?
            try {
                // Any other type is bound straight from text, and any parse failure becomes a
                // DataException that keeps the cause.
                result = JSON.parseObject(text, TypeReference.get(type))
            } catch (e: Exception) {
                e.printStackTrace()

                throw DataException(getRes().getString(R.string.http_data_explain_error), e)
            }

            // BaseModel results get the same success check as the envelope branch.
            if (result is BaseModel<*>) {
                if (!result.success) throw ResultException(result.error_msg)
            }
            return result!!
        } else {
            // A non-2xx response becomes a ResponseException whose message is built from the
            // status code and message.
            throw ResponseException(
                String.format(
                    getRes().getString(R.string.http_response_error),
                    response.code,
                    response.message
                ), response
            )
        }
    }

    override fun requestFail(httpRequest: HttpRequest<*>, throwable: Throwable): Throwable {
        // SocketTimeoutException and UnknownHostException are IOException subclasses, so they must
        // match before the IOException branch, or they would be reported as cancellations.
        return when {
            throwable is HttpException -> {
                throwable
            }
            throwable is SocketTimeoutException -> {
                TimeoutException(getRes().getString(R.string.http_server_out_time), throwable)
            }
            throwable is UnknownHostException -> {
                // Connectivity decides the case for an unresolvable host: a connected active
                // network blames the server, and anything else means the device is offline.
                val manager: ConnectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                // 判断有没有网
                if (info != null && info.isConnected) {    // 有网，但是主机地址解析失败
                    ServerException(getRes().getString(R.string.http_server_error), throwable)
                } else {    // networkInfo = null：手动关闭wifi时执行
                    // 手机没有连接网络（在模拟器上，模拟器没有连接网络）
                    NetworkException(getRes().getString(R.string.http_network_error), throwable)
                }
            }
            throwable is IOException -> {
                // Only ConnectException is rebuilt with a localized message; any other IOException
                // is treated as a cancelled request.
                if (throwable is ConnectException) {
                    ConnectException(getRes().getString(R.string.http_connect_fail))
                } else {
                    // 这是请求被取消了
                    CancelException(getRes().getString(R.string.http_request_cancel), throwable)
                }
            }
            else -> {
                HttpException(throwable.message, throwable)
            }
        }
    }

    override fun downloadFail(httpRequest: HttpRequest<*>, throwable: Throwable): Throwable {
        // The three download-specific exceptions keep their object and only get a localized
        // message; anything else goes through requestFail.
        return if (throwable is ResponseException) {
            // 重写错误提示的文本内容
            throwable.setMessage(String.format(
                getRes().getString(R.string.http_response_error),
                throwable.getResponse().code,
                throwable.getResponse().message
            ))
            throwable
        } else if (throwable is NullBodyException) {
            // 重写错误提示的文本内容
            throwable.setMessage(getRes().getString(R.string.http_response_null_body))
            throwable
        } else if (throwable is FileMd5Exception) {
            // 重写错误提示的文本内容
            throwable.setMessage(getRes().getString(R.string.http_response_md5_error))
            throwable
        } else {
            requestFail(httpRequest, throwable)
        }
    }

    override fun readCache(httpRequest: HttpRequest<*>, type: Type, cacheTime: Long): Any? {
        // 根据请求参数生成缓存 Key
        val cacheKey = HttpCacheManager.generateCacheKey(httpRequest)
        val cacheValue: String = HttpCacheManager.readHttpCache(cacheKey) ?: return null
        // Empty or "{}" entries count as a miss, matching what writeCache refuses to store.
        if ("" == cacheValue || "{}" == cacheValue) {
            return null
        }
        EasyLog.printLog(httpRequest, "----- read cache key -----")
        EasyLog.printJson(httpRequest, cacheKey)
        EasyLog.printLog(httpRequest, "----- read cache value -----")
        EasyLog.printJson(httpRequest, cacheValue)
        EasyLog.printLog(httpRequest, "cacheTime = $cacheTime")
        // 如果缓存已经失效
        val cacheInvalidate: Boolean = HttpCacheManager.isCacheInvalidate(cacheKey, cacheTime)
        EasyLog.printLog(httpRequest, "cacheInvalidate = $cacheInvalidate")
        // An expired entry also returns null, while a live entry is parsed back into the requested
        // type.
        return if (cacheInvalidate) {
            null
        } else JSON.parseObject(cacheValue, TypeReference.get(type))
    }

    override fun writeCache(
        httpRequest: HttpRequest<*>,
        response: Response,
        result: Any
    ): Boolean {
        // 根据请求参数生成缓存 Key
        val cacheKey: String = HttpCacheManager.generateCacheKey(httpRequest)
        val cacheValue: String? = JSON.toJSONString(result)
        // Results that serialise to nothing or "{}" are not cached, and false is returned.
        if (cacheValue == null || "" == cacheValue || "{}" == cacheValue) {
            return false
        }
        EasyLog.printLog(httpRequest, "----- write cache key -----")
        EasyLog.printJson(httpRequest, cacheKey)
        EasyLog.printLog(httpRequest, "----- write cache value -----")
        EasyLog.printJson(httpRequest, cacheValue)
        val writeHttpCacheResult: Boolean = HttpCacheManager.writeHttpCache(cacheKey, cacheValue)
        EasyLog.printLog(httpRequest, "writeHttpCacheResult = $writeHttpCacheResult")
        // 刷新缓存时间
        val refreshHttpCacheTimeResult =
            HttpCacheManager.setHttpCacheTime(cacheKey, System.currentTimeMillis())
        EasyLog.printLog(httpRequest, "refreshHttpCacheTimeResult = $refreshHttpCacheTimeResult")
        // Both steps have already run by this point, so a failed value write still refreshes the
        // timestamp.
        return writeHttpCacheResult && refreshHttpCacheTimeResult
    }

    override fun clearCache() {
        HttpCacheManager.clearCache()
    }
}
