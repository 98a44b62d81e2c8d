/*
 * Declares the view references of a settings-style layout: a RecyclerView, a submit button, three
 * SwitchCompat toggles, two cards, three ConstraintLayouts, a contact-pick image, several text
 * views, a mobile-number input layout, a user-name edit field and four divider views. A subclass
 * constructor passes in views it has already looked up, and each reference is kept in a public
 * final field so callers use the views directly instead of finding them by id.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SettingsLayoutBinding extends ViewDataBinding {

	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final Button submitButton;
	@NonNull
	public final TextView headingText;
	/**
	 * One of three SwitchCompat fields, along with fingerprintSwitch and pushSwitch; they differ
	 * only in constructor position.
	 */
	@NonNull
	public final SwitchCompat notificationsSwitch;
	@NonNull
	public final TextView detailsText;
	@NonNull
	public final SwitchCompat fingerprintSwitch;
	/**
	 * headerCard and secondaryCard share the CardView type, so their constructor order is what
	 * keeps them apart.
	 */
	@NonNull
	public final CardView headerCard;
	@NonNull
	public final CardView secondaryCard;
	/**
	 * contentLayout, firstLayout and secondLayout are all ConstraintLayouts and are likewise told
	 * apart only by argument position.
	 */
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final ConstraintLayout firstLayout;
	@NonNull
	public final ConstraintLayout secondLayout;
	@NonNull
	public final View dividerView;
	@NonNull
	public final ImageView contactPickButton;
	@NonNull
	public final View sectionDivider;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView valueText;
	@NonNull
	public final TextView summaryText;
	@NonNull
	public final SwitchCompat pushSwitch;
	@NonNull
	public final TextInputLayout mobileInputLayout;
	@NonNull
	public final TextView helperText;
	@NonNull
	public final TextView labelText;
	/**
	 * The only text-entry field here; the mobile-number input has only its TextInputLayout
	 * declared.
	 */
	@NonNull
	public final TextInputEditText userNameET;
	@NonNull
	public final View bottomDivider;
	@NonNull
	public final View footerDivider;

	/**
	 * Stores all 25 views one-to-one in parameter order. Many parameters share a type, so passing
	 * two TextViews or two Views in swapped positions compiles but binds the wrong view to a
	 * field.
	 */
	protected SettingsLayoutBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, Button submitButton, TextView headingText, SwitchCompat notificationsSwitch, TextView detailsText, SwitchCompat fingerprintSwitch, CardView headerCard, CardView secondaryCard, ConstraintLayout contentLayout, ConstraintLayout firstLayout, ConstraintLayout secondLayout, View dividerView, ImageView contactPickButton, View sectionDivider, TextView titleText, TextView subtitleText, TextView valueText, TextView summaryText, SwitchCompat pushSwitch, TextInputLayout mobileInputLayout, TextView helperText, TextView labelText, TextInputEditText userNameET, View bottomDivider, View footerDivider) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
		this.submitButton = submitButton;
		this.headingText = headingText;
		this.notificationsSwitch = notificationsSwitch;
		this.detailsText = detailsText;
		this.fingerprintSwitch = fingerprintSwitch;
		this.headerCard = headerCard;
		this.secondaryCard = secondaryCard;
		this.contentLayout = contentLayout;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.dividerView = dividerView;
		this.contactPickButton = contactPickButton;
		this.sectionDivider = sectionDivider;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.summaryText = summaryText;
		this.pushSwitch = pushSwitch;
		this.mobileInputLayout = mobileInputLayout;
		this.helperText = helperText;
		this.labelText = labelText;
		this.userNameET = userNameET;
		this.bottomDivider = bottomDivider;
		this.footerDivider = footerDivider;
	}
}
