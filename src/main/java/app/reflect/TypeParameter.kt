/*
 * A Classifier with a name, an upper-bound list and a variance.
 */
package app.reflect

interface TypeParameter : Classifier {
    val name : String
    val upperBounds : List<UpperBound>
    val variance : Variance
}
