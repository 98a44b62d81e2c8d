/*
 * Finds the number-forward views once and passes them to NumberForwardBinding. mapBindings fills
 * an eight-slot array in which slot 0 is the root ConstraintLayout and slots 1 to 7 are the views
 * listed in sViewsWithIds. The private constructor casts each slot, tags the root and marks the
 * binding dirty. With no variables or observed fields, executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nar.ecare.R;

public class NumberForwardBindingImpl extends NumberForwardBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.headerLayout, 1);
		sViewsWithIds.put(R.id.cardView, 2);
		sViewsWithIds.put(R.id.numberForwardTitle, 3);
		sViewsWithIds.put(R.id.msisdnTL, 4);
		sViewsWithIds.put(R.id.msisdnET, 5);
		sViewsWithIds.put(R.id.view1, 6);
		sViewsWithIds.put(R.id.saveButton, 7);
	}
	// views
	@NonNull
	private final ConstraintLayout rootLayout;

	public NumberForwardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The count 8 is one slot for the root plus the seven ids registered in the static block.
		// Adding an id there requires raising this number.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
	private NumberForwardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are not passed in order. For example, R.id.msisdnET maps to slot 5, which is the
		// third view argument and so lands in msisdnET, while slot 2 (cardView) is passed first. A
		// cast throws ClassCastException if the view found for that id has another type.
		super(bindingComponent, root, 0
			, (CardView) bindings[2]
			, (View) bindings[1]
			, (TextInputEditText) bindings[5]
			, (TextInputLayout) bindings[4]
			, (TextView) bindings[3]
			, (Button) bindings[7]
			, (View) bindings[6]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
