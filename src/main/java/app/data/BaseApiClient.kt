package app.data

import android.util.Base64
import fb.b0_2
import fb.t_2
import fb.w_2
import fb.z_2
import java.io.IOException
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import pb.a_2
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Base client class that has the logic to create the retrofit clients.
 */
abstract class BaseApiClient {

    abstract val baseUrl: String
    abstract val isPinningEnabled: Boolean
    abstract val pins: ArrayList<String>?
    @get:Throws(IOException::class)
    abstract val headers: HashMap<String, String>
    abstract val timeoutSeconds: Int

    /**
     * Checks whether the SHA-256 hash of any server certificate's public key matches one of the pins.
     * Always true when pinning is disabled.
     */
    fun isPinnedCertificate(serverCertsList: Array<Certificate>?): Boolean {
        var isPinned = false
        try {
            if (!isPinningEnabled) return true
            if (serverCertsList != null) {
                for (cert in serverCertsList) {
                    if (cert?.publicKey != null) {
                        val digest = MessageDigest.getInstance("SHA-256")
                        digest.update(cert.publicKey.encoded)
                        val pin = String(Base64.encode(digest.digest(), Base64.DEFAULT)).trim()
                        if (pins?.any { it.equals(pin, ignoreCase = true) } == true) {
                            isPinned = true
                            break
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return isPinned
    }

    internal class TrustAllCertsManager : X509TrustManager {
        // Certificate chains are validated by the platform's default trust manager
        private val defaultTrustManager: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                init(null as KeyStore?)
                trustManagers.first { it is X509TrustManager } as X509TrustManager
            }

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
            defaultTrustManager.checkClientTrusted(chain, authType)

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) =
            defaultTrustManager.checkServerTrusted(chain, authType)

        override fun getAcceptedIssuers(): Array<X509Certificate> = defaultTrustManager.acceptedIssuers
    }

    /**
     * Builds the HTTP client with the certificate checks, the given interceptor,
     * the header interceptor and the configured timeouts.
     */
    protected fun createHttpClient(clientInterceptor: a_2): w_2 {
        return try {
            val trustAllCerts: Array<TrustManager> = arrayOf(TrustAllCertsManager())
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            val b = w_2.b_2().apply {
                f(sslSocketFactory)
                d(HostnameVerifier { hostname, session ->
                    try {
                        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session) &&
                            isPinnedCertificate(session.peerCertificates)
                    } catch (e: Exception) {
                        false
                    }
                })
                a(clientInterceptor)
                a { chain -> addHeaders(this@BaseApiClient, chain) }
                val timeout = timeoutSeconds.toLong()
                c(timeout, TimeUnit.SECONDS)
                e(timeout, TimeUnit.SECONDS)
                g(timeout, TimeUnit.SECONDS)
            }
            b.b()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    protected fun createLoggingInterceptor(): a_2 {
        return a_2().apply {
            d(a_2.a_3.NONE)
        }
    }

    protected fun <S> createService(classService: Class<S>): S {
        val client = createHttpClient(createLoggingInterceptor())
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
            .create(classService)
    }

    private fun addHeaders(apiClient: BaseApiClient, chain: t_2.a_2): b0_2 {
        val builder: z_2.a_2 = chain.request().g()
        val headers: HashMap<String, String> = apiClient.headers
        try {
            if (headers.isNotEmpty())
                synchronized(apiClient) {
                    for (entry in headers.entries) builder.a(entry.key, entry.value)
                }
        } catch (ignored: Exception) {
        }
        return chain.c(builder.b())
    }
}
