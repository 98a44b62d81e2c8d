package app.util

/**
 * Holds the SHA-256 public-key pins that BaseApiClient compares the server's certificates with
 * when pinning is on. The first commit carries no pins, so the list is empty and a pinned https
 * connection is refused.
 */
class SslKeyStore private constructor() {

    private val pins = ArrayList<String>()

    /**
     * A copy, so callers cannot change the stored pins.
     */
    fun getPins(): ArrayList<String> {
        return ArrayList(pins)
    }

    companion object {
        private val instance = SslKeyStore()

        fun getInstance(): SslKeyStore {
            return instance
        }
    }
}
