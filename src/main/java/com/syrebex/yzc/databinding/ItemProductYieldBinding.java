/*
 * Binds one product-yield row from a ProductYield and a loggedIn flag. The section and yield texts
 * come from the ProductYield; the front-yield text is the object's frontYield when logged in and a
 * fixed text otherwise. Each setter ORs its own bit and requests a rebind, and executeBindings
 * snapshots and clears the bits and rewrites only the views whose inputs changed. Nothing is
 * observed, so a change inside a ProductYield shows only after setProductYield is called again.
 */
package com.syrebex.yzc.databinding;

public class ItemProductYieldBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView sectionView;
    private final android.widget.TextView yieldView;
    private final android.widget.TextView frontYieldView;

    // variables
    private com.syrebex.yzc.model.ProductYield productYield;
    /**
     * Starts false, so until setLoggedIn is called frontYieldView shows the fixed logged-out text.
     */
    private boolean loggedIn;

    // dirty flag
    private  long mDirtyFlags = -1L;
    public ItemProductYieldBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero observed fields: neither variable is registered for change events, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sectionView = (android.widget.TextView) bindings[1];
        this.sectionView.setTag(null);
        this.yieldView = (android.widget.TextView) bindings[2];
        this.yieldView.setTag(null);
        this.frontYieldView = (android.widget.TextView) bindings[3];
        this.frontYieldView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is in both masks, 0x6 and 0x7, so every view is rewritten.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 50 selects loggedIn and 62 selects productYield; other ids return false. The boolean
        // cast unboxes, so a null value for id 50 throws NullPointerException.
        if (50 == variableId) {
            setLoggedIn((boolean) variable);
        }
        else if (62 == variableId) {
            setProductYield((com.syrebex.yzc.model.ProductYield) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        synchronized(this) {
            // 0x1 is only in mask 0x7, so toggling login rewrites frontYieldView alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setProductYield(com.syrebex.yzc.model.ProductYield productYield) {
        this.productYield = productYield;
        synchronized(this) {
            // 0x2 is in both masks, so a new ProductYield refreshes all three text views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loggedIn = this.loggedIn;
        java.lang.String productYieldYield = null;
        com.syrebex.yzc.model.ProductYield productYield = this.productYield;
        java.lang.String frontYieldText = null;
        java.lang.String productYieldSection = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if((dirtyFlags & 0x7L) != 0) {
                // 0x10 marks the logged-in branch and gates the frontYield read below; 0x8 marks
                // the logged-out branch.
                if(loggedIn) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // A loggedIn-only change (bit 0x1) misses this mask and leaves the section and yield views
        // as they were.
        if ((dirtyFlags & 0x6L) != 0) {
                    if (productYield != null) {
                        // read productYield.yield
                        productYieldYield = productYield.getYield();
                        // read productYield.section
                        productYieldSection = productYield.getSection();
                    }
        }
        // For example, setLoggedIn(true) with a ProductYield set sets 0x1, then 0x10, so
        // frontYield is read and shown.
        if ((dirtyFlags & 0x10L) != 0) {
                    if (productYield != null) {
                        // read productYield.frontYield
                        frontYieldText = productYield.getFrontYield();
                    }
        }

        // When logged out, the fixed placeholder text replaces frontYield whatever productYield
        // holds. When logged in with a null productYield, frontYieldText stays null.
        if ((dirtyFlags & 0x7L) != 0) {
                    // read loggedIn ? @{productYield.frontYield} : @{"登录可见"} => frontYieldText
                    if (!loggedIn) {
                        frontYieldText = "登录可见";
                    }
        }
        else {
                    // The value goes unused here, because frontYieldView is written only under the
                    // same 0x7 mask.
                    frontYieldText = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sectionView, productYieldSection);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.yieldView, productYieldYield);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.frontYieldView, frontYieldText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): loggedIn
        flag 1 (0x2L): productYield
        flag 2 (0x4L): null
        flag 3 (0x8L): loggedIn ? @{productYield.frontYield} : @{"登录可见"} => frontYieldText
        flag 4 (0x10L): loggedIn ? @{productYield.frontYield} : @{"登录可见"} => frontYieldText
    flag mapping end*/
    public static ItemProductYieldBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root view tagged with this layout's first variant; any other tag, or no
        // tag, throws.
        if (!"layout/item_product_yield_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProductYieldBinding(bindingComponent, view);
    }

}
