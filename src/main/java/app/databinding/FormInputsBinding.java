/*
 * Declares the view references of a form inside a CardView: three TextInputEditText fields, each
 * with its own TextInputLayout, one action button and five divider views. A subclass constructor
 * passes in the views it has already looked up, and every reference is final and public so callers
 * use the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormInputsBinding extends ViewDataBinding {

	/**
	 * The card that holds the form.
	 */
	@NonNull
	public final CardView formCard;
	@NonNull
	public final TextInputEditText firstInputEdit;
	@NonNull
	public final TextInputLayout firstInputLayout;
	/**
	 * The five divider fields carry no meaning beyond their order in the constructor parameters.
	 */
	@NonNull
	public final View dividerOne;
	@NonNull
	public final View dividerTwo;
	@NonNull
	public final TextInputEditText secondInputEdit;
	@NonNull
	public final TextInputLayout secondInputLayout;
	@NonNull
	public final TextInputEditText thirdInputEdit;
	@NonNull
	public final TextInputLayout thirdInputLayout;
	@NonNull
	public final Button actionButton;
	@NonNull
	public final View dividerThree;
	@NonNull
	public final View dividerFour;
	@NonNull
	public final View dividerFive;

	/**
	 * Parameters are stored one-to-one in declaration order, so a subclass must pass each edit
	 * text and layout in the matching position; swapped arguments of the same type compile without
	 * error.
	 */
	protected FormInputsBinding(Object bindingComponent, View root, int localFieldCount, CardView formCard, TextInputEditText firstInputEdit, TextInputLayout firstInputLayout, View dividerOne, View dividerTwo, TextInputEditText secondInputEdit, TextInputLayout secondInputLayout, TextInputEditText thirdInputEdit, TextInputLayout thirdInputLayout, Button actionButton, View dividerThree, View dividerFour, View dividerFive) {
		super(bindingComponent, root, localFieldCount);
		this.formCard = formCard;
		this.firstInputEdit = firstInputEdit;
		this.firstInputLayout = firstInputLayout;
		this.dividerOne = dividerOne;
		this.dividerTwo = dividerTwo;
		this.secondInputEdit = secondInputEdit;
		this.secondInputLayout = secondInputLayout;
		this.thirdInputEdit = thirdInputEdit;
		this.thirdInputLayout = thirdInputLayout;
		this.actionButton = actionButton;
		this.dividerThree = dividerThree;
		this.dividerFour = dividerFour;
		this.dividerFive = dividerFive;
	}
}
