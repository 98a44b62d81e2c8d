/*
 * Holds one shared, lazily created instance with a mutable current string and string list, both
 * starting empty.
 */
package app.util

class KeyValues private constructor() {
    var currentValue: String
    val values: ArrayList<String>


    init {
        currentValue = ""
        values = ArrayList()
    }

    companion object {

        private var instance: KeyValues? = null


        val INSTANCE: KeyValues
            get() {
                // First access creates the instance; later ones reuse it.
                if (null == instance) {
                    instance = KeyValues()

                }
                return instance as KeyValues
            }
    }
}
