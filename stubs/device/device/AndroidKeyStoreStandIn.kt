// A stand-in for the device's Android keystore, for the JVM where Robolectric runs the app: a JCA provider
// named "AndroidKeyStore" with an in-memory KeyStore and an AES KeyGenerator. Installed by the tests and the
// start command through install(); never by the app.
package device

import java.security.Provider
import java.security.Security

class AndroidKeyStoreStandIn : Provider(NAME, "1.0", "In-memory stand-in for the Android keystore") {

    init {
        // Only the KeyStore and the KeyGenerator: ciphers stay with the JDK, which takes our plain AES keys.
        putService(Service(this, "KeyStore", NAME, MemoryKeyStoreSpi::class.java.name, null, null))
        putService(Service(this, "KeyGenerator", "AES", KeystoreAesKeyGeneratorSpi::class.java.name, null, null))
    }

    companion object {
        const val NAME = "AndroidKeyStore"

        /** Adds the provider, once: does nothing when a provider of that name is already there. */
        @JvmStatic
        @Synchronized
        fun install() {
            if (Security.getProvider(NAME) == null) Security.addProvider(AndroidKeyStoreStandIn())
        }
    }
}
