/*
 * Builds Retrofit services over an OkHttpClient whose TLS checks, headers and timeouts come from
 * the abstract properties a subclass supplies. createService asks createHttpClient for a fresh
 * client. That client installs TrustAllCertsManager for chain checks and a hostname verifier that
 * requires both the platform's hostname match and isPinnedCertificate. Each request then passes
 * through the logging interceptor and addHeaders, which copies the subclass's headers onto it.
 * Pinning compares Base64 SHA-256 digests of the server certificates' public keys with pins,
 * ignoring case.
 */
package app.data

import android.util.Base64
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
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
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Base client class that has the logic to create the retrofit clients.
 */
abstract class BaseApiClient {

    abstract val baseUrl: String
    abstract val isPinningEnabled: Boolean
    /**
     * Entries are compared with the Base64 text of a SHA-256 digest of a certificate's encoded
     * public key; when this is null, no certificate can match while pinning is enabled.
     */
    abstract val pins: ArrayList<String>?
    @get:Throws(IOException::class)
    abstract val headers: HashMap<String, String>
    /**
     * One value is used for connect, read and write alike; 30 gives each phase 30 seconds.
     */
    abstract val timeoutSeconds: Int

    /**
     * Checks whether the SHA-256 hash of any server certificate's public key matches one of the pins.
     * Always true when pinning is disabled.
     */
    fun isPinnedCertificate(serverCertsList: Array<Certificate>?): Boolean {
        // It stays false if the list is null, no key matches or any step throws, so such chains
        // fail the hostname check in createHttpClient.
        var isPinned = false
        try {
            if (!isPinningEnabled) return true
            if (serverCertsList != null) {
                for (cert in serverCertsList) {
                    if (cert?.publicKey != null) {
                        val digest = MessageDigest.getInstance("SHA-256")
                        digest.update(cert.publicKey.encoded)
                        // A 32-byte digest encodes to 44 characters ending in "="; Base64.DEFAULT
                        // also appends a newline, which trim removes so the text can equal a
                        // stored pin.
                        val pin = String(Base64.encode(digest.digest(), Base64.DEFAULT)).trim()
                        // One match of any certificate in the chain against any pin is enough;
                        // leaf and intermediate keys count alike.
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

    /**
     * Every check is delegated to the platform's default X509 trust manager, which is built from
     * the system key store because init gets a null KeyStore.
     */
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
    protected fun createHttpClient(clientInterceptor: HttpLoggingInterceptor): OkHttpClient {
        return try {
            // The SSLContext uses only this manager, so chain validation follows the platform
            // trust store, and pinning is enforced separately in the hostname verifier.
            val trustAllCerts: Array<TrustManager> = arrayOf(TrustAllCertsManager())
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            val b = OkHttpClient.Builder().apply {
                sslSocketFactory(sslSocketFactory)
                hostnameVerifier(HostnameVerifier { hostname, session ->
                    try {
                        // Both checks must pass; an exception, for example from reading the peer
                        // certificates, counts as a mismatch and rejects the connection.
                        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session) &&
                            isPinnedCertificate(session.peerCertificates)
                    } catch (e: Exception) {
                        false
                    }
                })
                // Application interceptors run in the order they are added, so this logger sees
                // each request before addHeaders adds the configured headers.
                addInterceptor(clientInterceptor)
                addInterceptor { chain -> addHeaders(this@BaseApiClient, chain) }
                val timeout = timeoutSeconds.toLong()
                connectTimeout(timeout, TimeUnit.SECONDS)
                readTimeout(timeout, TimeUnit.SECONDS)
                writeTimeout(timeout, TimeUnit.SECONDS)
            }
            b.build()
        } catch (e: Exception) {
            // Any setup failure, such as an unavailable SSL protocol, surfaces from createService
            // as an unchecked exception.
            throw RuntimeException(e)
        }
    }

    protected fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // With level NONE nothing is logged.
            setLevel(HttpLoggingInterceptor.Level.NONE)
        }
    }

    protected fun <S> createService(classService: Class<S>): S {
        // Each call builds a new OkHttpClient, so services created by separate calls do not share
        // a client.
        val client = createHttpClient(createLoggingInterceptor())
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
            .create(classService)
    }

    private fun addHeaders(apiClient: BaseApiClient, chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        // The headers are read on every request, so changes take effect on the next call; an
        // IOException from the getter escapes the interceptor and fails that call.
        val headers: HashMap<String, String> = apiClient.headers
        try {
            // Headers are appended, so a name already on the request gains a second value. An
            // error partway keeps the headers added so far, and the request still proceeds.
            if (headers.isNotEmpty())
                // Iteration holds this client's monitor, so it does not overlap with other code
                // that synchronizes on the same instance.
                synchronized(apiClient) {
                    for (entry in headers.entries) builder.addHeader(entry.key, entry.value)
                }
        } catch (ignored: Exception) {
        }
        return chain.proceed(builder.build())
    }
}
