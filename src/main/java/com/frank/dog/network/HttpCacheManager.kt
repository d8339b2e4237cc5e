package com.frank.dog.network

import com.alibaba.fastjson2.JSON
import com.hjq.http.request.HttpRequest
import com.tencent.mmkv.MMKV

/**
 * 描述:Http 缓存管理器：缓存内容和写入时间分开保存在 MMKV 中
 */
object HttpCacheManager {
    private val httpCacheContent by lazy { MMKV.mmkvWithID("http_cache_content") }
    private val httpCacheTime by lazy { MMKV.mmkvWithID("http_cache_time") }

    /**
     * The request method, the API path and the API's own fields (its parameters) make the key.
     */
    fun generateCacheKey(httpRequest: HttpRequest<*>): String {
        val requestApi = httpRequest.requestApi
        return httpRequest.requestMethod + "\n" + requestApi.api + "\n" + JSON.toJSONString(requestApi)
    }

    fun readHttpCache(cacheKey: String): String? = httpCacheContent.decodeString(cacheKey, null)

    fun writeHttpCache(cacheKey: String, cacheValue: String): Boolean = httpCacheContent.encode(cacheKey, cacheValue)

    fun setHttpCacheTime(cacheKey: String, cacheTime: Long): Boolean = httpCacheTime.encode(cacheKey, cacheTime)

    /**
     * True when the entry was never timed or is older than [maxCacheTime] ms; Long.MAX_VALUE
     * never expires.
     */
    fun isCacheInvalidate(cacheKey: String, maxCacheTime: Long): Boolean {
        if (maxCacheTime == Long.MAX_VALUE) return false
        val httpCacheTime = httpCacheTime.decodeLong(cacheKey, 0)
        return httpCacheTime == 0L || httpCacheTime + maxCacheTime < System.currentTimeMillis()
    }

    fun clearCache() {
        httpCacheContent.clearAll()
        httpCacheTime.clearAll()
    }
}
