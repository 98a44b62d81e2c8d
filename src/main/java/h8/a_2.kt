/*
 * Overrides c to return the calling thread's ThreadLocalRandom instance.
 */
package h8

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class a_2 : g8.a_2() {

    override fun c(): Random {
        return ThreadLocalRandom.current()
    }
}
