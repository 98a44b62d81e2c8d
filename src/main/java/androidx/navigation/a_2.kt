/*
 * Lets an Activity find its NavController by view id through Navigation.
 */
@file:JvmName("a_2")

package androidx.navigation

import android.app.Activity
import androidx.annotation.IdRes

public fun Activity.findNavController(@IdRes viewId: Int): NavController {
    return Navigation.findNavController(this, viewId)
}
