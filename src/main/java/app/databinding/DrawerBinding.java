/*
 * Base binding that holds the drawer layout, its navigation view and a header view as final public
 * fields. The constructor sets each one once from views a subclass has already found, and the
 * class binds no variables of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class DrawerBinding extends ViewDataBinding {

    // views
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final View header;

    protected DrawerBinding(final Object bindingComponent, final View root, final int localFieldCount,
                         final DrawerLayout drawerLayout, final NavigationView navigationView,
                            final View header) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.header = header;
    }
}
