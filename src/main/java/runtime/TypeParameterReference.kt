/*
 * Builds a display string for a type parameter: p() equal to IN gives the prefix "in ", OUT gives
 * "out ", anything else no prefix, followed by the name.
 */
package runtime

class TypeParameterReference : j8.l_2 {

    companion object {

        fun toDisplayString(typeParameter: j8.l_2): String {
            return buildString {
                when (typeParameter.p()) {
                    j8.n_2.IN -> append("in ")
                    j8.n_2.OUT -> append("out ")
                    else -> Unit
                }

                append(typeParameter.name)
            }
        }
    }
}
