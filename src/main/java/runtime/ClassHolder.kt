/*
 * Interface whose implementers expose the Java Class object they hold.
 */
package runtime

interface ClassHolder : j8.d_2 {
    val jClass: Class<*>

}
