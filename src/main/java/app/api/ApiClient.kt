/*
 * Singleton API client that gives BaseApiClient its base URL, the certificate pins from
 * SslKeyStore, a 30-second timeout, enabled pinning and the request headers. init must run before
 * serverApi or headers are used: it builds serverApi through createService and stores the context
 * that the headers getter reads. Headers are rebuilt on every read of the property from current
 * customer data, device id, language and the app's signing certificates, so they follow login and
 * language changes.
 */
package app.api

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import app.data.BaseApiClient
import app.util.DeviceIdProvider
import app.util.EventRegistry
import app.util.SslKeyStore
import strings.StringUtils
import app.util.EncryptDecryptService.decryptAes
import app.util.EncryptDecryptService.encryptAesNoWrap
import app.util.getCustomerData
import com.talnotia.ProjectApplication
import com.talnotia.api.NetworkApi
import java.security.MessageDigest

class ApiClient private constructor() : BaseApiClient() {
    /**
     * Set only by init. Reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var serverApi: NetworkApi
        private set
    /**
     * Gives Java callers a method named serverApiOf that returns the same instance.
     */
    @JvmName("serverApiOf") fun getServerApi() = serverApi
    /**
     * Must be set by init before headers is read, because the getter uses it for the device id and
     * the package signatures.
     */
    lateinit var context: Context

    /**
     * Fetched from SslKeyStore on every read, not cached here.
     */
    override val pins: ArrayList<String>
        get() {
            val sslKeyStore = SslKeyStore.getInstance()
            return sslKeyStore.getPins()
        }


    /**
     * The ecare.baseUrl system property overrides this value when it is set; otherwise the default
     * string applies.
     */
    override val baseUrl: String
        get() = System.getProperty("ecare.baseUrl", "https://app-backend.example/api/")

    override val headers: HashMap<String, String>
        get() {
            // Null or empty customer fields become empty strings, so every header key is always
            // present.
            val token = getCustomerData()
                .token
                .takeIf { StringUtils.isNotNullOrEmpty(it) }
                .orEmpty()
            val msisdn = getCustomerData()
                .msisdn
                .takeIf { StringUtils.isNotNullOrEmpty(it) }
                .orEmpty()
            val subscriberType = getCustomerData()
                .subscriberType
                .takeIf { StringUtils.isNotNullOrEmpty(it) }
                .orEmpty()
            val tariffType = getCustomerData()
                .brandName
                .takeIf { StringUtils.isNotNullOrEmpty(it) }
                .orEmpty()

            val signatures: Array<Signature> = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures!!

            val headers = hashMapOf(
                "deviceID" to DeviceIdProvider.getDeviceId(context),
                "Content-Type" to "application/json",
                "UserAgent" to "android",
                "appVersion" to "1.1.28",
                "msisdn" to msisdn,
                "tariffType" to tariffType,
                "subscriberType" to subscriberType,
                "token" to token,
                "lang" to ProjectApplication.localeManager.language

            )

            // Each signature overwrites requestKey, so when there are several signing certificates
            // only the last one's key is sent.
            for (signature in signatures) {
                val md = MessageDigest.getInstance("SHA-256")
                val messageDigest = md.digest(signature.toByteArray())

                // The request key is the hex SHA-256 of the signing certificate,
                // encrypted with the key restored from the EventRegistry class names.
                val toHex = toHex(messageDigest)
                val eventRegistry: EventRegistry = EventRegistry
                val className1: String = eventRegistry.getSeClassName()
                val className2: String = eventRegistry.getMobileClassName()
                val encryptedData: String = decryptAes(
                    className1,
                    className2
                )
                // The decrypted value is trimmed before use, so surrounding whitespace in it does
                // not change the resulting key.
                val trustedRequestKey = encryptAesNoWrap(
                    toHex,
                    encryptedData.trim()
                )
                headers["requestKey"] = trustedRequestKey
            }

            return headers
        }



    override val timeoutSeconds: Int
        get() = 30

    override val isPinningEnabled: Boolean
        get() = true


    /**
     * Must run before serverApi or headers are read. Calling it again replaces both the service
     * and the stored context.
     */
    fun init(context: Context) {
        serverApi = createService(NetworkApi::class.java)
        this.context = context
    }

    companion object {
        /**
         * A single instance created eagerly. The JvmName annotation gives Java callers an
         * instance() getter, and getInstance returns the same object.
         */
        @get:JvmName("instance") val instance: ApiClient = ApiClient()


        fun getInstance(): ApiClient {
            return instance
        }
    }
    /**
     * Writes two lowercase hex digits per byte, treating bytes as unsigned. For example, bytes
     * 0x0A and 0xFF give "0aff", so a 32-byte SHA-256 digest yields 64 characters.
     */
    private fun toHex(keyHash: ByteArray): String {
        val result = StringBuilder()
        for (b in keyHash) {
            result.append(String.format("%02x", b))
        }
        return result.toString()
    }
}
