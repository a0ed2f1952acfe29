/*
 * Wraps a RelativeLayout root holding one ImageView that is found by id and exposed as icon, with
 * no data bound. invalidateAll sets one dirty bit and executeBindings only clears it.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syrebex.yzc.R;

public class IndexActivitorBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The single child is found by its resource id in slot 1. Slot 0 is the root.
    sViewsWithIds.put(R.id.id_iv_huodong, 1);
  }
  private long mDirtyFlags = -1L;
  // views
  public final ImageView icon;
  private final RelativeLayout root;


  public IndexActivitorBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Two slots: the tagged root and the id-mapped icon. Only the root's tag is cleared.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.icon = (ImageView) bindings[1];
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The only dirty bit. It keeps hasPendingBindings true until the next executeBindings.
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
      // Returns true for any id and stores nothing.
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
    public static IndexActivitorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root tag other than "layout/item_index_activitor_0", including null, makes bind
        // throw RuntimeException.
        if (!"layout/item_index_activitor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IndexActivitorBinding(bindingComponent, view);
  }
}
