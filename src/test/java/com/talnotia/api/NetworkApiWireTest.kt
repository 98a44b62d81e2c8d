/*
 * Checks the JSON that a money-transfer request puts on the wire. A local HTTP server captures the
 * body that Retrofit sends through NetworkApi and answers with a fixed success envelope, whose
 * result code the test reads back.
 */
package com.talnotia.api

import com.sun.net.httpserver.HttpServer
import com.talnotia.api.pojo.request.MoneyTransferRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.InetSocketAddress

/** The request classes go out under their @Json names, as NetworkApi's Moshi converter writes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkApiWireTest {

    /**
     * Port 0 lets the system pick a free port, and the base URL below reads it from server.address
     * once the server has started.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var body: String? = null

    /**
     * Stops the server with no delay after each test, so its port is released.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun moneyTransferRequestIsSentWithItsJsonNames() {
        server.createContext("/api/") { exchange ->
            body = exchange.requestBody.readBytes().decodeToString()
            val answer = """{"callStatus":"true","resultCode":"00","resultDesc":"ok","data":{}}""".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/api/")
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(NetworkApi::class.java)

        // blockingFirst waits for the Observable's first item, so the handler has already stored
        // the body before the asserts run.
        val response = api.requestMoneyTransfer(MoneyTransferRequest("501234567", "5", "prepaid")).blockingFirst()

        assertEquals("""{"amount":"5","msisdn":"501234567","subscribertype":"prepaid"}""", body)
        assertEquals("00", response.resultCode)
    }
}
