/*
 * Binds a key and value model to a row: the key text, the value text converted by
 * StringUtils.toSpanned, and a vertical layout shown only when the model's isHorizontal is 0. The
 * model is registered as observable, so a change of one property sets only that property's dirty
 * bit, and executeBindings rewrites just the view that depends on it. The bits are 0x1 for the
 * whole model, 0x2 for the key, 0x4 for isHorizontal, 0x8 for the value and 0x10 for
 * invalidateAll.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ItemProductDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, so every view is a tagged binding target and each one has its
     * tag cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout verticalLayout;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView keyView;
    private final android.widget.TextView valueView;
    // variables
    private com.syrebex.yzc.model.KeyAndValue keyAndValue;

    public ItemProductDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are four slots: the root at 0, the key at 1, the vertical layout at 2 and the
        // value at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.verticalLayout = (android.widget.LinearLayout) bindings[2];
        this.verticalLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.keyView = (android.widget.TextView) bindings[1];
        this.keyView.setTag(null);
        this.valueView = (android.widget.TextView) bindings[3];
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings, so it refreshes all three
                // views.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 62 is accepted; any other id returns false and leaves the model in place.
        if (62 == variableId) {
            setKeyAndValue((com.syrebex.yzc.model.KeyAndValue) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setKeyAndValue(com.syrebex.yzc.model.KeyAndValue KeyAndValue) {
        // Registering in slot 0 routes this model's property changes to onChangeKeyAndValue
        // through onFieldChange.
        updateRegistration(0, KeyAndValue);
        this.keyAndValue = KeyAndValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeKeyAndValue((com.syrebex.yzc.model.KeyAndValue) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKeyAndValue(com.syrebex.yzc.model.KeyAndValue object, int fieldId) {
        // Each recognized field id sets its own bit; an unknown id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            // whole object
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 56) {
            // key
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 48) {
            // isHorizontal
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 116) {
            // value
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int keyAndValueIsHorizontalVisibility = 0;
        java.lang.String keyAndValueKey = null;
        java.lang.CharSequence KeyAndValueValueToSpanned = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are swapped out under the lock, so a property change during binding sets
            // fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        com.syrebex.yzc.model.KeyAndValue keyAndValue = this.keyAndValue;

        // 0x1f is the union of all five bits. The inner masks are 0x13 for the key, 0x15 for
        // isHorizontal and 0x19 for the value, each combining its own bit with 0x1 and 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x13L) != 0 && keyAndValue != null) {
                    // read keyAndValue.key
                    keyAndValueKey = keyAndValue.getKey();
                }
            // A null model counts as isHorizontal 0, so the vertical layout is shown.
            if((dirtyFlags & 0x15L) != 0) {

                    // read keyAndValue.isHorizontal == 0
                    boolean keyAndValueIsNotHorizontal = ((keyAndValue != null) ? (keyAndValue.getIsHorizontal()) : (0)) == 0;

                if((dirtyFlags & 0x15L) != 0) {
                    if(keyAndValueIsNotHorizontal) {
                            // 0x40 marks isHorizontal 0 and 0x20 any other value.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read keyAndValue.isHorizontal == 0 ? View.VISIBLE : View.GONE
                    keyAndValueIsHorizontalVisibility = ((keyAndValueIsNotHorizontal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null model passes null to StringUtils.toSpanned.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read StringUtils.toSpanned(keyAndValue.value)
                    KeyAndValueValueToSpanned = com.syrebex.yzc.util.StringUtils.toSpanned((keyAndValue != null) ? (keyAndValue.getValue()) : (null));
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // GONE removes the vertical layout from the row whenever isHorizontal is nonzero.
            this.verticalLayout.setVisibility(keyAndValueIsHorizontalVisibility);
        }
        // For example, a key change sets only 0x2, so 0x13 matches while 0x15 and 0x19 do not, and
        // only keyView is rewritten.
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.keyView, keyAndValueKey);
        }
        // The value text is rewritten only for 0x8, 0x1 or 0x10, so an isHorizontal change alone
        // leaves it as it is.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, KeyAndValueValueToSpanned);
        }
    }

    public static ItemProductDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag of this layout; otherwise a RuntimeException reports the tag
        // it found.
        if (!"layout/item_product_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProductDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
