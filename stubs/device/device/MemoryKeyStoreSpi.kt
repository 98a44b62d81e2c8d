// A stand-in for the device's Android keystore (installed by the tests and the start command; never by the app):
// the KeyStore side, secret keys held in memory by alias for as long as the JVM runs.
package device

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.SecretKey

class MemoryKeyStoreSpi : KeyStoreSpi() {

    private class Stored(val key: SecretKey, val created: Date)

    companion object {
        // One store for every KeyStore instance, as on a device.
        private val entries = LinkedHashMap<String, Stored>()

        internal fun put(alias: String, key: SecretKey) = synchronized(entries) { entries[alias] = Stored(key, Date()) }

        private fun get(alias: String?): Stored? = synchronized(entries) { entries[alias] }
    }

    // Nothing to read or write: load(null) just opens the store.
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}

    override fun engineStore(stream: OutputStream?, password: CharArray?) =
        throw UnsupportedOperationException("the Android keystore cannot be written to a stream")

    /**
     * Hands back the stored plain AES key with readable bytes, unlike the device keystore, whose
     * keys never yield their encoded bytes.
     */
    override fun engineGetKey(alias: String?, password: CharArray?): Key? = get(alias)?.key

    override fun engineGetEntry(alias: String?, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
        get(alias)?.let { KeyStore.SecretKeyEntry(it.key) }

    /**
     * Private keys with a certificate chain are refused here, unlike the device keystore, which
     * imports them.
     */
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
        if (key !is SecretKey) throw KeyStoreException("only secret keys are kept here")
        put(alias, key)
    }

    override fun engineSetEntry(alias: String, entry: KeyStore.Entry, protParam: KeyStore.ProtectionParameter?) {
        if (entry !is KeyStore.SecretKeyEntry) throw KeyStoreException("only secret keys are kept here")
        put(alias, entry.secretKey)
    }

    override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) =
        throw KeyStoreException("keys cannot be imported in encoded form")

    override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) =
        throw KeyStoreException("certificates are not kept here")

    override fun engineDeleteEntry(alias: String?) {
        synchronized(entries) { entries.remove(alias) }
    }

    override fun engineAliases(): Enumeration<String> =
        Collections.enumeration(synchronized(entries) { entries.keys.toList() })

    override fun engineContainsAlias(alias: String?) = get(alias) != null

    override fun engineSize() = synchronized(entries) { entries.size }

    override fun engineIsKeyEntry(alias: String?) = get(alias) != null

    /**
     * Always false, whereas the device keystore can keep trusted certificates.
     */
    override fun engineIsCertificateEntry(alias: String?) = false

    override fun engineEntryInstanceOf(alias: String?, entryClass: Class<out KeyStore.Entry>?) =
        get(alias) != null && entryClass == KeyStore.SecretKeyEntry::class.java

    override fun engineGetCreationDate(alias: String?): Date? = get(alias)?.created

    override fun engineGetCertificate(alias: String?): Certificate? = null

    override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null

    override fun engineGetCertificateAlias(cert: Certificate?): String? = null
}
