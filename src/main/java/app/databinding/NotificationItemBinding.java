/*
 * Binds one notification row: setItem stores an item and marks it dirty, and executeBindings
 * copies the item's message and date-time strings into two text views through a binding adapter. A
 * long of dirty bits guarded by the instance lock links the two steps, with 0x1 meaning a new item
 * and 0x2 a full invalidation; executeBindings reads and clears them in one locked step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnotia.api.pojo.response.notification.NotificationsListItem;
import com.nar.ecare.R;

public class NotificationItemBinding extends NotificationItemBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's call to invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    // Only the two image views have id entries; slots 0 to 2 are the views carrying expressions,
    // found by their binding tags, which the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 3);
    sViewsWithIds.put(com.nar.ecare.R.id.ovalIV, 4);
  }

  public NotificationItemBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private NotificationItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[2]
        );
    this.messageText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.datetimeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Variable id 5 is the item; any other id returns false.
    if (5 == variableId) {
      setItem((NotificationsListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable NotificationsListItem item) {
    this.mItem = item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // The same id 5 is announced to property-change listeners before the rebind is requested.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing inside the lock means a setItem that runs during binding sets a fresh
      // bit and causes another pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemDatetime = null;
    java.lang.String itemMessage = null;
    NotificationsListItem item = mItem;

    // Mask 0x3 covers both the item bit and the invalidation bit. Example: right after
    // construction the flags are 0x2, 0x2 & 0x3 is 2, and with no item set both strings stay null
    // and null is passed for both views. After setItem alone the flags are 0x1 and both strings
    // are read from the item.
    if ((dirtyFlags & 0x3L) != 0) {
      if (item != null) {
        // read item.datetime
        itemDatetime = item.getDatetime();
        // read item.message
        itemMessage = item.getMessage();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      adapters.BindingAdapters.setText(this.messageText, itemMessage);
      adapters.BindingAdapters.setText(this.datetimeText, itemDatetime);
    }
  }
}
