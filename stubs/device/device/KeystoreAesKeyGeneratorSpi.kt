// A stand-in for the device's Android keystore (installed by the tests and the start command; never by the app):
// KeyGenerator "AES" that takes an android.security.keystore.KeyGenParameterSpec, makes a random AES key of the
// spec's size (256 bits when unset) and keeps it in the in-memory keystore under the spec's alias.
package device

import java.security.InvalidAlgorithmParameterException
import java.security.SecureRandom
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class KeystoreAesKeyGeneratorSpi : KeyGeneratorSpi() {

    private var alias: String? = null
    private var bits = 256
    private var random = SecureRandom()

    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        // Read by name rather than by type, so a spec from any Robolectric sandbox's class loader will do.
        if (params == null || params.javaClass.name != "android.security.keystore.KeyGenParameterSpec") {
            throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is required, not $params")
        }
        val alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String?
        if (alias.isNullOrEmpty()) throw InvalidAlgorithmParameterException("the spec has no keystore alias")
        val size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
        val bits = if (size <= 0) 256 else size
        if (bits != 128 && bits != 192 && bits != 256) throw InvalidAlgorithmParameterException("bad AES key size $bits")
        this.alias = alias
        this.bits = bits
        if (random != null) this.random = random
    }

    override fun engineInit(random: SecureRandom?) =
        throw UnsupportedOperationException("the Android keystore needs a KeyGenParameterSpec")

    override fun engineInit(keysize: Int, random: SecureRandom?) =
        throw UnsupportedOperationException("the Android keystore needs a KeyGenParameterSpec")

    override fun engineGenerateKey(): SecretKey {
        val alias = alias ?: throw IllegalStateException("not initialized with a KeyGenParameterSpec")
        val bytes = ByteArray(bits / 8).also(random::nextBytes)
        val key = SecretKeySpec(bytes, "AES")
        MemoryKeyStoreSpi.put(alias, key)
        return key
    }
}
