/*
 * Exposes the splash screen's image and skip button and keeps one Advert object. Both views come
 * from ids, so the root's tag is the only one cleared. setAdvert stores the advert, sets bit 0x1
 * and schedules a pass; executeBindings only resets the flags.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.model.Advert;

/**
 * Binds the activity_splash layout. The advert variable (BR 5) is held for the layout; the image
 * and the skip button are driven by SplashActivity itself.
 */
public class ActivitySplashBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.splash_image, 1);
        sViewsWithIds.put(R.id.skip_button, 2);
    }
    public final ImageView splashImage;
    public final TextView skipButton;
    private Advert mAdvert;
    private long mDirtyFlags = -1;

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields: nothing observable is tracked, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.splashImage = (ImageView) bindings[1];
        this.skipButton = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is invalidate-all; 0x1 is the bit setAdvert raises.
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
        // 5 is the advert's id; other ids return false.
        if (5 == variableId) {
            setAdvert((Advert) variable);
            return true;
        }
        return false;
    }

    public void setAdvert(Advert Advert) {
        this.mAdvert = Advert;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners observing this binding hear about id 5 before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivitySplashBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must match this layout's default variant; otherwise a RuntimeException
        // names the tag it found.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
}
