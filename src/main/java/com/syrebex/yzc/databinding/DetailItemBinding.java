/*
 * Holds the views of a key/value row: a key text, a value text on the right, a value text below
 * and a divider, all found by id. No variable or observable field is bound, so executeBindings
 * only clears the dirty flags. The views are exposed as public fields for direct use.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;

public class DetailItemBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps a child view to its slot in the bindings array. Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_tv_key, 1);
    sViewsWithIds.put(R.id.id_tv_value_right, 2);
    sViewsWithIds.put(R.id.id_tv_value_bottom, 3);
    sViewsWithIds.put(R.id.id_view_divider, 4);
  }
  private long mDirtyFlags = -1L;
  // views
  public final View divider;
  public final TextView keyView;
  public final TextView valueBottomView;
  public final TextView valueRightView;
  private final LinearLayout root;


  public DetailItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Five slots hold the root and the four id-mapped children. Only the root's lookup tag is
    // cleared.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.keyView = (TextView) bindings[1];
    this.valueBottomView = (TextView) bindings[3];
    this.valueRightView = (TextView) bindings[2];
    this.divider = (View) bindings[4];
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only dirty bit, and it keeps hasPendingBindings true until executeBindings
      // clears it.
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
      // Returns true for every id and discards the value, because this binding keeps no variables.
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
    /**
     * Throws RuntimeException unless the root's tag is "layout/item_gd_detail_0". A null tag also
     * fails.
     */
    public static DetailItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_gd_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetailItemBinding(bindingComponent, view);
  }
}
