package app.navigation

import android.view.MenuItem
import androidx.navigation.NavController

/**
 * Extension wrapper; returns navigateToMenuItem's Boolean result unchanged to the caller.
 */
fun MenuItem.onNavDestinationSelected(navController: NavController): Boolean {
    return navigateToMenuItem(this, navController)
}
