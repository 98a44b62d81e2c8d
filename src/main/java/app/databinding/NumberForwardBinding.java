/*
 * Holds the seven views of a number-forward form, among them msisdnET for typed input, the
 * TextInputLayout msisdnTL, a title TextView and saveButton. The protected constructor passes the
 * binding component, root and local field count to ViewDataBinding, then stores each view in its
 * same-named field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class NumberForwardBinding extends ViewDataBinding {

	@NonNull
	public final CardView cardView;
	@NonNull
	public final View headerLayout;
	@NonNull
	public final TextInputEditText msisdnET;
	@NonNull
	public final TextInputLayout msisdnTL;
	@NonNull
	public final TextView numberForwardTitle;
	@NonNull
	public final Button saveButton;
	@NonNull
	public final View view1;

	/**
	 * NumberForwardBindingImpl fills these arguments from its bindings array out of slot order.
	 * Argument position, not slot number, decides which field a view lands in.
	 */
	protected NumberForwardBinding(Object _bindingComponent, View _root, int _localFieldCount,
								   CardView cardView, View headerLayout, TextInputEditText msisdnET, TextInputLayout msisdnTL,
								   TextView numberForwardTitle, Button saveButton, View view1) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardView = cardView;
		this.headerLayout = headerLayout;
		this.msisdnET = msisdnET;
		this.msisdnTL = msisdnTL;
		this.numberForwardTitle = numberForwardTitle;
		this.saveButton = saveButton;
		this.view1 = view1;
	}
}
