/*
 * Adds a descriptor string and short name to Describable and Classifier.
 */
package app.reflect

interface NamedMember<out T> : Describable, Classifier {
    val descriptor: String

    val shortName: String
}
