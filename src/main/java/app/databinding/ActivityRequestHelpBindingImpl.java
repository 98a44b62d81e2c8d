/*
 * Finds the request-help views once and feeds them to ActivityRequestHelpBinding. The public
 * constructor gets a four-slot array from mapBindings: slot 0 is the root ConstraintLayout and
 * slots 1 to 3 come from the id table. The private constructor casts each slot into its field. The
 * binding has no variables or observed fields, so executing bindings only clears a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.viewpager.AzerViewPager;
import com.google.android.material.tabs.TabLayout;
import com.nar.ecare.R;

public class ActivityRequestHelpBindingImpl extends ActivityRequestHelpBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Maps each view id to its slot in the bindings array. For example, R.id.tabLayout goes to
		// slot 2, which is cast to TabLayout and becomes tabLayoutRequestHelp.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.headerLayout, 1);
		sViewsWithIds.put(R.id.tabLayout, 2);
		sViewsWithIds.put(R.id.viewPager, 3);
	}
	// views
	@NonNull
	private final ConstraintLayout rootLayout;

	public ActivityRequestHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ActivityRequestHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (View) bindings[1]
			, (TabLayout) bindings[2]
			, (AzerViewPager) bindings[3]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and requests a rebind. hasPendingBindings reports true until
		// executeBindings sets the flag back to zero.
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
