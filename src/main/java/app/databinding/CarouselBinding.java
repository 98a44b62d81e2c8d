/*
 * Declares the view references shared by carousel layouts: a DiscreteScrollView between a top and
 * a bottom divider. Subclass constructors pass in views they have already looked up, and each
 * reference is set once.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public abstract class CarouselBinding extends ViewDataBinding {

	@NonNull
	public final View topDivider;
	@NonNull
	public final DiscreteScrollView carouselView;
	@NonNull
	public final View bottomDivider;

	/**
	 * Stores the three views exactly as given and passes the field count on to ViewDataBinding.
	 */
	protected CarouselBinding(Object bindingComponent, View root, int localFieldCount, View topDivider, DiscreteScrollView carouselView, View bottomDivider) {
		super(bindingComponent, root, localFieldCount);
		this.topDivider = topDivider;
		this.carouselView = carouselView;
		this.bottomDivider = bottomDivider;
	}
}
