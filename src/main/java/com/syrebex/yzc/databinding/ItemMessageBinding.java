/*
 * Binds one message model to a list-item layout: a title, a description and a creation-time text,
 * plus a status icon that is visible only when the status equals 1. Setting the model through
 * setVariable or setMessage registers it as an observed object, marks the binding dirty and asks
 * for a rebind. A change the model reports later reaches onFieldChange and marks the binding dirty
 * again. executeBindings then reads the dirty bits, pulls the model's values and writes them into
 * the views. The bits in mDirtyFlags are the shared state, guarded by synchronizing on the binding
 * itself.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.syrebex.yzc.R;

public class ItemMessageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The hidden view has no binding expression, so it is located through its resource id at
        // index 5 rather than through a tag. That is why the constructor never clears its tag.
        sViewsWithIds.put(R.id.view_hidden, 5);
    }
    // views
    public final android.widget.ImageView statusIcon;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.TextView titleView;
    private final android.widget.TextView descriptionView;
    private final android.widget.TextView createTimeView;
    public final android.view.View hiddenView;
    // variables
    private com.syrebex.yzc.model.MessageModel message;

    public ItemMessageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed objects; setMessage registers the message in slot 0.
        super(bindingComponent, root, 1);
        // mapBindings fills six slots: indexes 0 to 4 hold the tagged views and 5 holds the
        // id-only view. Each tagged view then has its tag cleared with setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.statusIcon = (android.widget.ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[3];
        this.descriptionView.setTag(null);
        this.createTimeView = (android.widget.TextView) bindings[4];
        this.createTimeView.setTag(null);
        this.hiddenView = (android.view.View) bindings[5];
        // setRootTag stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // The field initializer sets every dirty bit, but invalidateAll replaces that value with
        // 0x2 here, so the first executeBindings fills all views once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Bit 0x2 alone makes executeBindings
                // refresh every view, so any other pending bit would add nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction the flags hold 0x2, so the binding reports pending work until the
            // first executeBindings zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 62 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (62 == variableId) {
            setMessage((com.syrebex.yzc.model.MessageModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(com.syrebex.yzc.model.MessageModel Message) {
        // The model is registered before the field is stored, so later change notifications from
        // it arrive in onFieldChange with local id 0.
        updateRegistration(0, Message);
        this.message = Message;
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
                return onChangeMessage((com.syrebex.yzc.model.MessageModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessage(com.syrebex.yzc.model.MessageModel object, int fieldId) {
        // field id 0 stands for a change of the whole message
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a change that arrives while the
            // views are being written sets fresh bits and triggers another pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        java.lang.String messageDescription = null;
        java.lang.String messageTitle = null;
        com.syrebex.yzc.model.MessageModel message = this.message;
        boolean messageStatusIsOne = false;
        java.lang.String messageCreateTime = null;
        byte messageStatus = 0;
        int statusIconVisibility = 0;

        // 0x3 covers both a new message (0x1) and invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null message the texts stay null and the status stays 0, so the icon ends
                // up invisible.
                if (message != null) {
                    // read message.description
                    messageDescription = message.getDescription();
                    // read message.title
                    messageTitle = message.getTitle();
                    // read message.createTime
                    messageCreateTime = message.getCreateTime();
                    // read message.status
                    messageStatus = message.getStatus();
                }


                // read message.status == 1
                messageStatusIsOne = messageStatus == 1;
            // 0x8 records a status of 1 and 0x4 any other status.
            if((dirtyFlags & 0x3L) != 0) {
                if(messageStatusIsOne) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (message.status == 1) ? View.VISIBLE : View.INVISIBLE
                statusIconVisibility = ((messageStatusIsOne) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // For example, status 1 makes the icon VISIBLE, while status 0 or 2 makes it INVISIBLE,
        // which hides it but still keeps its space in the row.
        if ((dirtyFlags & 0x3L) != 0) {

            this.statusIcon.setVisibility(statusIconVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, messageTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, messageDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeView, messageCreateTime);
        }
    }

    public static ItemMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view carries this tag only when it was inflated from the matching layout. Any
        // other view is rejected with a RuntimeException that shows the tag it found.
        if (!"layout/item_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
