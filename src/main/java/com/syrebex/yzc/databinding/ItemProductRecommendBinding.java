/*
 * Binds one product recommendation row: a Product passed to setProduct fills the title, income
 * label, price, term and yield texts and toggles a tag's visibility. setProduct registers the
 * product as observed field 0, so both replacing it and its property-change events reach
 * onFieldChange. onFieldChange ORs one bit per property into mDirtyFlags. executeBindings then
 * snapshots and clears those bits, recomputes only the expressions whose mask meets them, and
 * writes only the affected views. Bit 0x40, set by invalidateAll, is in every mask, so a full
 * refresh rewrites every view it binds.
 */
package com.syrebex.yzc.databinding;

public class ItemProductRecommendBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    public final android.widget.LinearLayout recommendLayout;
    private final android.widget.TextView titleView;
    private final android.widget.TextView floatTagView;
    private final android.widget.TextView incomeLabelView;
    private final android.widget.TextView priceView;
    private final android.widget.TextView termView;
    public final android.widget.TextView yieldView;

    // variables
    private com.syrebex.yzc.model.Product product;

    // dirty flag
    private  long mDirtyFlags = -1L;
    public ItemProductRecommendBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observed field: the Product, tracked as local field 0.
        super(bindingComponent, root, 1);
        // Seven slots and no id table: slot 0 is the row and slots 1 to 6 are the text views, each
        // cleared of its tag below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.recommendLayout = (android.widget.LinearLayout) bindings[0];
        this.recommendLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.floatTagView = (android.widget.TextView) bindings[3];
        this.floatTagView.setTag(null);
        this.incomeLabelView = (android.widget.TextView) bindings[4];
        this.incomeLabelView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[5];
        this.priceView.setTag(null);
        this.termView = (android.widget.TextView) bindings[6];
        this.termView.setTag(null);
        this.yieldView = (android.widget.TextView) bindings[2];
        this.yieldView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 belongs to every update mask in executeBindings, so this alone rebinds every
            // view, even with no product set.
            mDirtyFlags = 0x40L;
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
        // Only id 62 sets the product; any other id leaves the state untouched and returns false.
        if (62 == variableId) {
            setProduct((com.syrebex.yzc.model.Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(com.syrebex.yzc.model.Product Product) {
        // Moves the observer from any previous product to this one before storing it, so property
        // events from the old object stop marking this row.
        updateRegistration(0, Product);
        this.product = Product;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new product refreshes all bound views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((com.syrebex.yzc.model.Product) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means all properties; the others are the generated BR ids of Product properties
    private boolean onChangeProduct(com.syrebex.yzc.model.Product Product, int fieldId) {
        // Each recognised id sets exactly one bit, which narrows the next pass. For example, 73
        // sets 0x10, whose only mask is 0x51, so only the price text and its visibility are
        // rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unrecognised ids mark nothing and return false. categoryId has no id here, so its change
        // event alone does not refresh incomeLabelView.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears under the lock so that changes arriving mid-pass are kept for
            // the next rebind.
            mDirtyFlags = 0;
        }
        java.lang.String productTitle = null;
        boolean productIsFloatStringZero = false;
        java.lang.String productYieldStr = null;
        java.lang.String productPriceJavaLangString = null;
        int productIsFloatStringZeroViewVISIBLEViewGONE = 0;
        java.lang.String formattedProductIncomeLabelDetail = null;
        int productPriceIsNullViewGONEViewVISIBLE = 0;
        int productTermIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String productYieldString = null;
        java.lang.String productYieldJavaLangString = null;
        java.lang.String productTerm = null;
        boolean isEmptyProductYieldStr = false;
        // Reads the field once; with a null product the getters are skipped, so price stays null
        // (hiding priceView) and categoryId stays 0.
        com.syrebex.yzc.model.Product product = this.product;
        java.lang.Byte productIsFloat = null;
        java.math.BigDecimal productPrice = null;
        boolean productPriceIsNull = false;
        int productCategoryId = 0;
        boolean isEmptyProductTerm = false;
        java.lang.String productPriceToString = null;

        // 0x7f covers bits 0 to 6, every input bit; the higher bits are only set within this pass.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x49 combines the product, isFloat and invalidation bits.
            if ((dirtyFlags & 0x49L) != 0) {
                if (product != null) {
                    // read product.isFloat
                    productIsFloat = product.getIsFloat();
                }
                // read StringUtils.isZeroByte(product.isFloat)
                productIsFloatStringZero = com.syrebex.yzc.util.StringUtils.isZeroByte(productIsFloat);
                if ((dirtyFlags & 0x49L) != 0) {
                    // The tag is VISIBLE only when StringUtils.isZeroByte is true for isFloat, and
                    // GONE otherwise.
                    if(productIsFloatStringZero) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read StringUtils.isZeroByte(product.isFloat) ? View.VISIBLE : View.GONE
                productIsFloatStringZeroViewVISIBLEViewGONE = ((productIsFloatStringZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x45 combines the product, yieldStr and invalidation bits.
            if ((dirtyFlags & 0x45L) != 0) {
                if (product != null) {
                    // read product.yieldStr
                    productYieldStr = product.getYieldStr();
                }
                // read StringUtils.isEmpty(product.yieldStr)
                isEmptyProductYieldStr = com.syrebex.yzc.util.StringUtils.isEmpty(productYieldStr);
                if ((dirtyFlags & 0x45L) != 0) {
                    // When StringUtils.isEmpty reports yieldStr empty, 0x4000 is set, and that
                    // later swaps in yieldString() followed by a percent sign as the yield text.
                    if(isEmptyProductYieldStr) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // 0x51 combines the product, price and invalidation bits.
            if ((dirtyFlags & 0x51L) != 0) {
                if (product != null) {
                    // read product.price
                    productPrice = product.getPrice();
                }

                // read product.price == null
                productPriceIsNull = productPrice == null;

                // read StringUtils.formatShortAmount(product.price)
                productPriceToString = com.syrebex.yzc.util.StringUtils.formatShortAmount(productPrice);

                if ((dirtyFlags & 0x51L) != 0) {
                    // A null price makes priceView GONE; otherwise it is VISIBLE and shows the
                    // formatShortAmount result followed by the fixed suffix.
                    if(productPriceIsNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read product.price == null? View.GONE : View.VISIBLE
                productPriceIsNullViewGONEViewVISIBLE = ((productPriceIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // read StringUtils.formatShortAmount(product.price) + "起"
                productPriceJavaLangString = productPriceToString + "起";
            }
            // 0x43 combines the product, title and invalidation bits.
            if ((dirtyFlags & 0x43L) != 0) {
                if (product != null) {
                    // read product.title
                    productTitle = product.getTitle();
                }
            }
            // 0x41 holds only the product and invalidation bits; the label comes from
            // AppUtils.getIncomeLabelDetail with the category id and true.
            if ((dirtyFlags & 0x41L) != 0) {
                if (product != null) {
                    // read product.categoryId
                    productCategoryId = product.getCategoryId();
                }
                // read AppUtils.getIncomeLabelDetail(product.categoryId, true)
                formattedProductIncomeLabelDetail = com.syrebex.yzc.util.AppUtils.getIncomeLabelDetail(productCategoryId, true);
            }
            // 0x61 combines the product, term and invalidation bits.
            if ((dirtyFlags & 0x61L) != 0) {
                if (product != null) {
                    // read product.term
                    productTerm = product.getTerm();
                }
                // read StringUtils.isEmpty(product.term)
                isEmptyProductTerm = com.syrebex.yzc.util.StringUtils.isEmpty(productTerm);


                if ((dirtyFlags & 0x61L) != 0) {
                    // An empty term hides termView, which still receives the term as its text.
                    if(isEmptyProductTerm) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read StringUtils.isEmpty(product.term) ? View.GONE : View.VISIBLE
                productTermIsEmptyViewGONEViewVISIBLE = ((isEmptyProductTerm) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // 0x4000 is set only by the empty-yieldStr branch above, so yieldString() is called only
        // when yieldStr is empty.
        if ((dirtyFlags & 0x4000L) != 0) {
            if(product != null) {
                // read product.yieldString()
                productYieldString = product.yieldString();
            }
            // read product.yieldString() + "%"
            productYieldJavaLangString = productYieldString + "%";
        }

        // Shares the yieldStr mask, so isEmptyProductYieldStr is fresh here: an empty yieldStr is
        // replaced by the percent-suffixed fallback, and otherwise yieldStr is shown as it is.
        if ((dirtyFlags & 0x45L) != 0) {
            if(isEmptyProductYieldStr) {
                    // read product.yieldString() + "%"
                    productYieldStr = productYieldJavaLangString;
            }
        }
        // Each view is written only under the mask that computed its values, so views whose inputs
        // did not change keep their content.
        if ((dirtyFlags & 0x43L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, productTitle);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.floatTagView.setVisibility(productIsFloatStringZeroViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.incomeLabelView, formattedProductIncomeLabelDetail);
        }
        // The price text and its visibility share one mask, so they always update together.
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, productPriceJavaLangString);
            this.priceView.setVisibility(productPriceIsNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.termView, productTerm);
            this.termView.setVisibility(productTermIsEmptyViewGONEViewVISIBLE);
        }
        // Receives either the raw yieldStr or the fallback chosen above.
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.yieldView, productYieldStr);
        }
    }
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): product.title
        flag 2 (0x4L): product.yieldStr
        flag 3 (0x8L): product.isFloat
        flag 4 (0x10L): product.price
        flag 5 (0x20L): product.term
        flag 6 (0x40L): null
        flag 7 (0x80L): product.price == null? View.GONE : View.VISIBLE
        flag 8 (0x100L): product.price == null? View.GONE : View.VISIBLE
        flag 9 (0x200L): StringUtils.isEmpty(product.term) ? View.GONE : View.VISIBLE
        flag 10 (0x400L): StringUtils.isEmpty(product.term) ? View.GONE : View.VISIBLE
        flag 11 (0x800L): StringUtils.isZeroByte(product.isFloat) ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): StringUtils.isZeroByte(product.isFloat) ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): StringUtils.isEmpty(product.yieldStr)? product.yieldString() + "%" : product.yieldStr
        flag 14 (0x4000L): StringUtils.isEmpty(product.yieldStr)? product.yieldString() + "%" : product.yieldStr
    flag mapping end*/
    public static ItemProductRecommendBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root view tagged with this layout's first variant; any other tag, or no
        // tag, throws.
        if (!"layout/item_product_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProductRecommendBinding(bindingComponent, view);
    }

}
