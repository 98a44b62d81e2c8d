/*
 * Holds a single Classifier, exposed as an upper bound.
 */
package app.reflect

interface UpperBound {
    val classifier : Classifier

}
