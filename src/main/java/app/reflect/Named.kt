/*
 * Gives a name plus an enum of three parameter kinds.
 */
package app.reflect

interface Named {
    val name : String
    enum class ParameterKind {
        INSTANCE, EXTENSION_RECEIVER, VALUE
    }
}
