/*
 * Binds a layout of repeated rows and has no variables. Forty-three view ids map to slots 1 to 43,
 * and mapBindings fills a 44-slot array whose slot 0 is the root. The private constructor hands
 * every slot to the base class in that class's parameter order. A rebind only sets and clears a
 * dirty flag, since no expression reads data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class ProfileBinding extends AccountOverviewBindingBase{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  // view id -> index in the bindings array
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  static {
    // Slots 2 to 6 come before the rows. Each row then runs icon, label, value, arrow, and the
    // last three rows add a container layout just before the icon. A separator view follows each
    // of the first six rows, for example slots 7 to 10 and then view1 at 11.
    VIEWS_WITH_IDS.put(R.id.headerLayout, 1);
    VIEWS_WITH_IDS.put(R.id.cardView, 2);
    VIEWS_WITH_IDS.put(R.id.profile_image, 3);
    VIEWS_WITH_IDS.put(R.id.user_profile_logo, 4);
    VIEWS_WITH_IDS.put(R.id.userProfileName, 5);
    VIEWS_WITH_IDS.put(R.id.profileUserNumberLabel, 6);
    VIEWS_WITH_IDS.put(R.id.billingLanguageIcon, 7);
    VIEWS_WITH_IDS.put(R.id.billingLanguageLabel, 8);
    VIEWS_WITH_IDS.put(R.id.billingLanguageValue, 9);
    VIEWS_WITH_IDS.put(R.id.billingLanguageArrow, 10);
    VIEWS_WITH_IDS.put(R.id.view1, 11);
    VIEWS_WITH_IDS.put(R.id.iccdIcon, 12);
    VIEWS_WITH_IDS.put(R.id.iccdLabel, 13);
    VIEWS_WITH_IDS.put(R.id.iccdValue, 14);
    VIEWS_WITH_IDS.put(R.id.iccdArrow, 15);
    VIEWS_WITH_IDS.put(R.id.view2, 16);
    VIEWS_WITH_IDS.put(R.id.pinIcon, 17);
    VIEWS_WITH_IDS.put(R.id.pinLabel, 18);
    VIEWS_WITH_IDS.put(R.id.pinValue, 19);
    VIEWS_WITH_IDS.put(R.id.pinArrow, 20);
    VIEWS_WITH_IDS.put(R.id.view3, 21);
    VIEWS_WITH_IDS.put(R.id.pukIcon, 22);
    VIEWS_WITH_IDS.put(R.id.pukLabel, 23);
    VIEWS_WITH_IDS.put(R.id.pukValue, 24);
    VIEWS_WITH_IDS.put(R.id.pukArrow, 25);
    VIEWS_WITH_IDS.put(R.id.view4, 26);
    VIEWS_WITH_IDS.put(R.id.iccdLayout, 27);
    VIEWS_WITH_IDS.put(R.id.iccdDateIcon, 28);
    VIEWS_WITH_IDS.put(R.id.iccdDateLabel, 29);
    VIEWS_WITH_IDS.put(R.id.iccdDateValue, 30);
    VIEWS_WITH_IDS.put(R.id.iccdDateArrow, 31);
    VIEWS_WITH_IDS.put(R.id.view5, 32);
    VIEWS_WITH_IDS.put(R.id.emailLayout, 33);
    VIEWS_WITH_IDS.put(R.id.emailIcon, 34);
    VIEWS_WITH_IDS.put(R.id.emailLabel, 35);
    VIEWS_WITH_IDS.put(R.id.emailValue, 36);
    VIEWS_WITH_IDS.put(R.id.emailArrow, 37);
    VIEWS_WITH_IDS.put(R.id.view6, 38);
    VIEWS_WITH_IDS.put(R.id.suspendNumberRow, 39);
    VIEWS_WITH_IDS.put(R.id.suspendNumberIcon, 40);
    VIEWS_WITH_IDS.put(R.id.suspendNumberLabel, 41);
    VIEWS_WITH_IDS.put(R.id.suspendNumberValue, 42);
    VIEWS_WITH_IDS.put(R.id.suspendNumberArrow, 43);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ProfileBinding(DataBindingComponent bindingComponent, View root) {
    // 44 counts the root at slot 0 plus the 43 mapped ids. Each of slots 1 to 43 is passed to the
    // base constructor exactly once.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 44, INCLUDES, VIEWS_WITH_IDS));
  }
  private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Within each row the arguments go arrow, icon, label, container if the row has one, then
    // value. The email row, for example, passes slots 37, 34, 35, 33 and 36. Most neighbours are
    // ImageView or TextView pairs, so a swapped index still compiles and binds the wrong view.
    // Slot 3 must inflate as a CircleImageView or the cast fails.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.ImageView) bindings[37]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
        , (android.widget.TextView) bindings[36]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.ImageView) bindings[43]
        , (android.widget.ImageView) bindings[40]
        , (android.widget.TextView) bindings[41]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
        , (android.widget.TextView) bindings[42]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[21]
        , (android.view.View) bindings[26]
        , (android.view.View) bindings[32]
        , (android.view.View) bindings[38]
        );
    // Slot 0 is the root ConstraintLayout. Its tag is cleared and the root is tagged with this
    // binding so the binding can be found from the view.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value of mDirtyFlags with 0x1 and queues the first pass.
    invalidateAll();
  }
  /**
   * Nothing is bound, so a pass only clears the flags.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * True from invalidateAll until the following executeBindings.
   */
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
}
  /**
   * No observable fields are registered, so changes never mark the binding dirty.
   */
  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Accepts any variable id and returns true, but discards the value.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
