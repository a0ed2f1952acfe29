/*
 * Wraps a row made of an icon and a name found by id, inside a root LinearLayout, without binding
 * any data. All three views are public fields, and executeBindings only resets the dirty flags
 * that invalidateAll sets.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;

public class FasterItemBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The icon and the name are found by resource id in slots 1 and 2. Slot 0 is the root.
    sViewsWithIds.put(R.id.id_iv_icon, 1);
    sViewsWithIds.put(R.id.id_tv_name, 2);
  }
  private long mDirtyFlags = -1L;
  // views
  public final ImageView icon;
  public final LinearLayout rootLayout;
  public final TextView name;


  public FasterItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Three slots: the root plus two id-mapped children.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.icon = (ImageView) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // Only the root carried a binding tag, so only its tag is cleared.
    this.rootLayout.setTag(null);
    this.name = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only dirty bit. It makes hasPendingBindings true until executeBindings clears
      // it.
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
  public boolean setVariable(int variableId, Object variable) {
      // Every id is reported as set, but no value is stored.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
    public static FasterItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the "layout/item_faster_0" tag makes bind throw RuntimeException.
        if (!"layout/item_faster_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FasterItemBinding(bindingComponent, view);
  }
}
