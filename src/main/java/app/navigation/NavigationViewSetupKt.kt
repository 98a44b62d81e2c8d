/*
 * Binds a NavigationView to a NavController by passing both to
 * NavigationUI.setupWithNavController, adding no logic of its own.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationView

fun NavigationView.setupWithNavController(navController: NavController) {
    NavigationUI.setupWithNavController(this, navController)
}
