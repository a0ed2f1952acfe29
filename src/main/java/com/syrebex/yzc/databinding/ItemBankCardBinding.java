/*
 * Shows one bank-card row. setBankCard stores the card, sets bit 0x1 under the lock and requests a
 * rebind. executeBindings takes and clears the bits, reads the name and tail from the card, and
 * writes both text views in the same pass. The two spacer views are public so callers can change
 * them; the binding never touches them.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.model.BankCard;

/**
 * Binds one BankCard to the item_bank_card layout: the bank name and the masked card number built
 * from the tail the adapter stores in the card. Dirty bits: 0x1 is the card and 0x2 invalidate-all.
 * The card has no BR id, so setVariable takes nothing.
 */
public class ItemBankCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two spacer views are mapped by id, to slots 3 and 4. Slots 1 and 2 are filled
     * through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_hidden_top, 3);
        sViewsWithIds.put(R.id.view_hidden_bottom, 4);
    }
    private final TextView bankNameText;
    private final TextView cardNumberText;
    public final View viewHiddenTop;
    public final View viewHiddenBottom;
    private BankCard mBankCard;
    private long mDirtyFlags = -1;

    public ItemBankCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root, the two text views and the two spacers.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.bankNameText = (TextView) bindings[1];
        // The two bound text views have their layout tags cleared. The code does not clear the
        // tags of the id-mapped spacers.
        this.bankNameText.setTag(null);
        this.cardNumberText = (TextView) bindings[2];
        this.cardNumberText.setTag(null);
        this.viewHiddenTop = (View) bindings[3];
        this.viewHiddenBottom = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setBankCard(BankCard BankCard) {
        this.mBankCard = BankCard;
        synchronized (this) {
            // Sets its bit without clearing others, so a pending invalidate-all bit 0x2 survives
            // until the next pass.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so both texts come from the same card.
        BankCard bankCard = mBankCard;
        String bankName = null;
        String tail = null;
        // Both views are refreshed together on either bit: 0x1 & 0x3 and 0x2 & 0x3 are both
        // nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no card, the name is set to null text, and the mask prefix is still written in
            // front of the tail.
            if (bankCard != null) {
                bankName = bankCard.getBankName();
                tail = bankCard.getBankCardNumberTail();
            }
            TextViewBindingAdapter.setText(this.bankNameText, bankName);
            TextViewBindingAdapter.setText(this.cardNumberText, "**** **** **** " + tail);
        }
    }

    public static ItemBankCardBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_bank_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBankCardBinding(bindingComponent, view);
    }
}
