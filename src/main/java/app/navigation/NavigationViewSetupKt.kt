package app.navigation

import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationView

/**
 * Extension wrapper so a NavigationView binds itself; all work is done by bindNavController.
 */
fun NavigationView.setupWithNavController(navController: NavController) {
    bindNavController(this, navController)
}
