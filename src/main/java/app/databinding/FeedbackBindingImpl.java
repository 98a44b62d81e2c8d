/*
 * Connects a feedback form's views to four text variables, and rewrites only the texts whose
 * values changed. Each setter stores its value, marks one bit in dirtyFlags and asks for a rebind.
 * executeBindings later takes those bits and writes the matching text into its view. A separate
 * bit, 0x10, is set by invalidateAll and forces every text to be written again. All reads and
 * writes of dirtyFlags happen while holding the lock on this object, so setters can be called from
 * any thread while binding runs on the UI thread.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FeedbackBindingImpl extends FormBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // The map covers slots 5 to 16 of the 17 slots that mapBindings fills. Slots 0 to 4 are
        // left out because those views are found by their binding tags, not by id.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.nar.ecare.R.id.noteText, 5);
        viewsWithIds.put(com.nar.ecare.R.id.balanceSign, 6);
        viewsWithIds.put(com.nar.ecare.R.id.constraintLayout, 7);
        viewsWithIds.put(com.nar.ecare.R.id.star1, 8);
        viewsWithIds.put(com.nar.ecare.R.id.star2, 9);
        viewsWithIds.put(com.nar.ecare.R.id.star3, 10);
        viewsWithIds.put(com.nar.ecare.R.id.star4, 11);
        viewsWithIds.put(com.nar.ecare.R.id.star5, 12);
        viewsWithIds.put(com.nar.ecare.R.id.feedbackText, 13);
        viewsWithIds.put(com.nar.ecare.R.id.submitFeedback, 14);
        viewsWithIds.put(com.nar.ecare.R.id.topUpGroup, 15);
        viewsWithIds.put(com.nar.ecare.R.id.closeButton, 16);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one slot for each index from 0 to 16. It must stay
        // above the highest index used in viewsWithIds and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private FeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own parameter order, not slot order, and
        // each cast must match the widget in that slot. The local field count is 0 because nothing
        // observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.TextView) bindings[2]
            );
        // These are the tagged views that executeBindings writes, plus the root. Clearing their
        // binding tags after mapping leaves the view tag free for other code.
        this.titleView.setTag(null);
        this.detailsView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.helperView.setTag(null);
        this.footerView.setTag(null);
        // setRootTag stores this binding on the root view, so the library can find the binding
        // again from the inflated view.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x10. Every mask in executeBindings includes
        // that bit, so the first pass writes all four texts, including nulls.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 8, 6, 2 and 3 go to the four setters. Any other id returns false, so the caller
        // knows the variable was not taken. A value of the wrong type throws ClassCastException at
        // the cast. A null value is stored as it is.
        if (8 == variableId) {
            setMessage((Spanned) variable);
        }
        else if (6 == variableId) {
            setQuestion((String) variable);
        }
        else if (2 == variableId) {
            setFooterText((String) variable);
        }
        else if (3 == variableId) {
            setAnswer((String) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setAnswer(@Nullable String TitleText) {
        // Like the other three setters, this changes no view right away. It sets bit 0x8, and the
        // next executeBindings tests mask 0x18, so only titleView is rewritten. For example,
        // setAnswer("Yes") followed by a frame writes "Yes" into titleView.
        this.subtitleText = TitleText;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setQuestion(@Nullable String SubtitleText) {
        this.titleText = SubtitleText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable Spanned DescriptionText) {
        this.spannedText = DescriptionText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setFooterText(@Nullable String FooterText) {
        this.footerText = FooterText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setter that runs during this pass
        // sets a fresh bit for the next pass instead of having it wiped out.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // spannedText
        android.text.Spanned spannedText = this.spannedText;
        // titleText
        java.lang.String titleText = this.titleText;
        // footerText
        java.lang.String footerText = this.footerText;
        // subtitleText
        java.lang.String subtitleText = this.subtitleText;


        // Each mask is the variable's own bit OR-ed with 0x10. For example, after setQuestion
        // alone the flags are 0x2, and only the 0x12 test passes, so helperView gets the new
        // titleText while the other views are left untouched.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, spannedText);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helperView, titleText);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsView, footerText);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitleText);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): spannedText
        flag 1 (0x2L): titleText
        flag 2 (0x4L): footerText
        flag 3 (0x8L): subtitleText
        flag 4 (0x10L): null
      flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned rather than OR-ed, which drops any pending variable bits. No
            // update is lost, because 0x10 matches every mask.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
