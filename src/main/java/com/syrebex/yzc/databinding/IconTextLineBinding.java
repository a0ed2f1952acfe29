/*
 * Wraps a row made of a divider, an icon, a name, an arrow and a value text inside a root
 * RelativeLayout. Each child is found by id and exposed as a public field, and no data is bound.
 * invalidateAll sets the single dirty bit and executeBindings only clears it.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;

public class IconTextLineBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Five children are found by resource id and placed in slots 1 to 5. Slot 0 holds the root,
    // which is found by its binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_divider, 1);
    sViewsWithIds.put(R.id.iv_icon, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.iv_arrow, 4);
    sViewsWithIds.put(R.id.tv_value, 5);
  }
  private long mDirtyFlags = -1L;
  // views
  public final ImageView arrow;
  public final View divider;
  public final ImageView icon;
  public final TextView name;
  public final RelativeLayout root;
  public final TextView value;


  public IconTextLineBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Six slots: the root plus five id-mapped children. Only the root's tag is cleared after the
    // lookup.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.arrow = (ImageView) bindings[4];
    this.icon = (ImageView) bindings[2];
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.name = (TextView) bindings[3];
    this.value = (TextView) bindings[5];
    this.divider = (View) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single dirty bit. hasPendingBindings stays true from here until executeBindings zeroes
      // the flags.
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
      // Accepts every variable id by returning true and keeps no value.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so field changes never cause a rebind.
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
    public static IconTextLineBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind throws RuntimeException unless the root's tag is "layout/item_icon_text_line_0".
        if (!"layout/item_icon_text_line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IconTextLineBinding(bindingComponent, view);
  }
}
