/*
 * String flags, "1" for true and "0" for false.
 */
package app.analytics

object FlagValues {

    val trueValue: String = "1"
    val falseValue: String = "0"
}
