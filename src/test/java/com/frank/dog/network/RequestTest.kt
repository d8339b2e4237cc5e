/*
 * Runs requests through EasyHttp against a local ChatServer whose URL is set as the host property
 * before each test and cleared after. The tests check parsing into the requested type, server
 * errors, and how each kind of connection failure becomes an exception with a message from the
 * resources. A last test covers when a cached reply is used.
 */
package com.frank.dog.network

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import com.alibaba.fastjson2.JSONArray
import com.frank.dog.R
import com.frank.dog.base.AppConfig
import com.frank.dog.model.BaseModel
import com.frank.dog.model.ChatHistoryModel
import com.frank.dog.network.api.ConversationsApi
import com.frank.dog.network.api.CreateConversationApi
import com.frank.dog.network.api.DemoApi
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.exception.NetworkException
import com.hjq.http.exception.ResponseException
import com.hjq.http.exception.ServerException
import com.hjq.http.exception.TimeoutException
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.request.HttpRequest
import java.net.ConnectException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ChatServer

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class RequestTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = ChatServer(0, AppConfig.Access_Token)

    @Before
    fun setUp() {
        RequestHandler.resources = null
        System.setProperty(HttpRequest.HOST_PROPERTY, server.url)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(HttpRequest.HOST_PROPERTY)
    }

    /** Sends [request] asking for a [T] and returns what reached the listener on the main thread. */
    private inline fun <reified T> send(request: HttpRequest<*>): Any? {
        var out: Any? = null
        request.request(object : OnHttpListener<T> {
            override fun onHttpSuccess(result: T) {
                // Only success is checked for the main thread; failures are just recorded.
                assertTrue(Looper.getMainLooper().isCurrentThread)
                out = result
            }

            override fun onHttpFail(throwable: Throwable) {
                out = throwable
            }
        })
        // Under Robolectric, posts to the main looper run only when idled. The loop sleeps, then
        // idles, for up to 5 s, and leaves null if nothing arrived.
        val end = System.currentTimeMillis() + 5000
        while (out == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return out
    }

    private fun create(botId: String) =
        send<BaseModel<ChatHistoryModel>>(EasyHttp.post().api(CreateConversationApi(botId))) as BaseModel<ChatHistoryModel>

    private fun list(request: HttpRequest<*>) =
        (send<BaseModel<List<ChatHistoryModel>>>(request) as BaseModel<List<ChatHistoryModel>>).result.map { it.conversation_id }

    private fun fail(request: HttpRequest<*>) = send<BaseModel<ChatHistoryModel>>(request) as Throwable

    /**
     * Rebuilds the EasyHttp config around the given client, so later requests in the test use its
     * timeout or DNS.
     */
    private fun register(client: OkHttpClient) =
        EasyConfig.with(client).setServer(RequestServer()).setHandler(RequestHandler(app)).into()

    @Test
    fun requestComesBackParsedIntoTheAskedType() {
        val created = create(AppConfig.bot_id)
        assertEquals("1", created.result.conversation_id)
        val list = send<JSONArray>(EasyHttp.post().api(ConversationsApi(AppConfig.bot_id))) as JSONArray
        assertEquals("1", list.getJSONObject(0).getString("conversation_id"))
    }

    @Test
    fun createAndListConversations() {
        create(AppConfig.bot_id)
        create(AppConfig.bot_id_2)
        create(AppConfig.bot_id)
        // The three creations get ids 1, 2 and 3 across both bots. Listing bot_id therefore gives
        // 1 and 3, and skips the 2 made for bot_id_2.
        assertEquals(listOf("1", "3"), list(EasyHttp.post().api(ConversationsApi(AppConfig.bot_id))))
    }

    @Test
    fun serverRepliesThatFail() {
        assertEquals("bot_id is required", fail(EasyHttp.post().api(CreateConversationApi(""))).message)
        // A path the server does not serve comes back as a 404. It becomes a ResponseException
        // whose message is http_response_error filled with the code and reason.
        val notFound = fail(EasyHttp.post().api(DemoApi()))
        assertTrue(notFound is ResponseException)
        assertEquals(app.getString(R.string.http_response_error, 404, "Not Found"), notFound.message)
    }

    @Test
    fun connectionFailures() {
        val request = EasyHttp.post().api(CreateConversationApi(AppConfig.bot_id))
        // 不接受连接的端口：请求发出后没有回复
        val silent = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        // The socket is bound but never accepted or read, so the request connects and waits. The
        // 300 ms read timeout set just below then ends it as a TimeoutException.
        System.setProperty(HttpRequest.HOST_PROPERTY, "http://127.0.0.1:${silent.localPort}/")
        register(OkHttpClient.Builder().readTimeout(300, TimeUnit.MILLISECONDS).build())
        val timeout = fail(request)
        assertTrue(timeout is TimeoutException)
        assertEquals(app.getString(R.string.http_server_out_time), timeout.message)
        // Once closed, the port refuses connections, which the next request reports as a
        // ConnectException.
        silent.close()
        val refused = fail(request)
        assertTrue(refused is ConnectException)
        assertEquals(app.getString(R.string.http_connect_fail), refused.message)

        System.setProperty(HttpRequest.HOST_PROPERTY, "http://chat.test/")
        // Every lookup fails with UnknownHostException. With a network present, that is reported
        // as a ServerException. After the active network is removed, the same failure becomes a
        // NetworkException.
        register(OkHttpClient.Builder().dns(object : Dns {
            override fun lookup(hostname: String) = throw UnknownHostException(hostname)
        }).build())
        val unresolved = fail(request)
        assertTrue(unresolved is ServerException)
        assertEquals(app.getString(R.string.http_server_error), unresolved.message)
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val offline = fail(request)
        assertTrue(offline is NetworkException)
        assertEquals(app.getString(R.string.http_network_error), offline.message)
    }

    @Test
    fun cachedReplyIsReadBackOnlyWhileValid() {
        // A cache time of 60 000 ms is set on the request, so it is answered from the cache while
        // the entry is younger than that.
        val cached = EasyHttp.post().api(ConversationsApi(AppConfig.bot_id)).cache(60_000)
        create(AppConfig.bot_id)
        assertEquals(listOf("1"), list(cached))
        create(AppConfig.bot_id)
        // The server now holds two conversations, but the cached list with only "1" is returned.
        assertEquals(listOf("1"), list(cached))
        // Ages the entry by 60 001 ms, just past its 60 s window, so the next read goes to the
        // server and sees both ids.
        HttpCacheManager.setHttpCacheTime(HttpCacheManager.generateCacheKey(cached), System.currentTimeMillis() - 60_001)
        assertEquals(listOf("1", "2"), list(cached))
    }
}
