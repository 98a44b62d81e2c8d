/*
 * Lets a menu item drive navigation by handing it and the controller to NavigationUI.
 */
package app.navigation

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI

fun MenuItem.onNavDestinationSelected(navController: NavController): Boolean {
    return NavigationUI.onNavDestinationSelected(this, navController)
}
