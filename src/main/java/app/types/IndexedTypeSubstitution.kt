/*
 * Substitutes by position: e() reads the key's declaration, and only when it is a d1_2 whose index
 * fits parameters and whose k() equals that parameter's k() does it return arguments at that
 * index, else null.
 */
package app.types

import app.types.b1_2
import app.types.e0_2
import app.types.e1_2
import s8.d1_2

class IndexedTypeSubstitution
 constructor(
  val parameters: Array<d1_2>,
  val arguments: Array<b1_2>,
  private val isApproximate: Boolean = false
) : e1_2() {

  constructor(parameters: List<d1_2>, argumentsList: List<b1_2>)
      : this(parameters.toTypedArray(), argumentsList.toTypedArray())

  override fun e(key: e0_2): b1_2? {
    val declaration = key.V0().r()
    val parameter = declaration as? d1_2
            ?: return null
    val index = parameter.index
    if (index >= parameters.size || parameters[index].k() != parameter.k())
      return null
    return arguments[index]
  }

  override fun b() = isApproximate

  override fun f() = arguments.isEmpty()
}
