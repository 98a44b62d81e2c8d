/*
 * Declares the view references of a list screen: a content layout with heading and subtitle texts,
 * a RecyclerView, a divider and a footer LinearLayout with footer and total texts. Subclass
 * constructors supply the views, and each is stored once in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final TextView headingText;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final RecyclerView listRecycler;
	@NonNull
	public final View listDivider;
	@NonNull
	public final TextView footerText;
	@NonNull
	public final LinearLayout footerLayout;
	@NonNull
	public final TextView totalText;

	/**
	 * Each parameter is copied to the field of the same name; the field count goes to
	 * ViewDataBinding unchanged.
	 */
	protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout contentLayout, TextView headingText, TextView subtitleText, RecyclerView listRecycler, View listDivider, TextView footerText, LinearLayout footerLayout, TextView totalText) {
		super(bindingComponent, root, localFieldCount);
		this.contentLayout = contentLayout;
		this.headingText = headingText;
		this.subtitleText = subtitleText;
		this.listRecycler = listRecycler;
		this.listDivider = listDivider;
		this.footerText = footerText;
		this.footerLayout = footerLayout;
		this.totalText = totalText;
	}
}
