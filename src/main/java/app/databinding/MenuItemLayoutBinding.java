/*
 * Abstract base for a menu row card, exposing an icon, the card, an arrow image and a title as
 * final fields set by the subclass constructor. It also keeps two protected, non-final fields, an
 * adapter and a HorizontalChildMenusHelperModel. This constructor does not assign either of them,
 * so both start out null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.talnotia.api.pojo.helperpojo.menus.HorizontalChildMenusHelperModel;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MenuItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final CardView menuCard;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView menuTitle;

    /**
     * Typed as an adapter of any item type; it stays null until a subclass assigns it.
     */
    protected RecyclerView.Adapter<?> menuState;
    protected HorizontalChildMenusHelperModel menuModel;

    /**
     * Both ImageView parameters share one type, so the order iconImage then arrowImage must match
     * what the subclass passes.
     */
    protected MenuItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconImage, CardView menuCard, ImageView arrowImage, TextView menuTitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.iconImage = iconImage;
        this.menuCard = menuCard;
        this.arrowImage = arrowImage;
        this.menuTitle = menuTitle;
    }
}
