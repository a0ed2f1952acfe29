/*
 * Drives a four-tab bottom navigation bar from a BottomNavigation model, choosing for each tab a
 * selected or unselected icon and label color. setNavigation, or setVariable with id 65, registers
 * the model for change notices; onNavigationChanged turns each notice into a dirty bit, and
 * executeBindings later reads those bits, queries only the affected selection flags and writes the
 * results into the matching ImageView and TextView. Bit 0x1 marks a model swap and 0x20 a full
 * invalidate, and either one refreshes every tab. All flag reads and writes happen under the
 * instance lock.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.model.BottomNavigation;

public class ActivityHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No includes here; id-only views fill slots 9 to 15, while slots 1 to 8 hold the tab
        // icons and labels that bindings write to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_fl_content, 9);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_layout_navi, 10);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_view_bottom, 11);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_rl_a, 12);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_rl_b, 13);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_rl_c, 14);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_rl_d, 15);
    }

    public final FrameLayout flContent;
    public final ImageView ivRecommend;
    public final ImageView ivProducts;
    public final ImageView ivDiscovery;
    public final ImageView ivMy;
    public final RelativeLayout layoutNavi;
    public final LinearLayout rootLayout;
    public final RelativeLayout rlA;
    public final RelativeLayout rlB;
    public final RelativeLayout rlC;
    public final RelativeLayout rlD;
    public final View viewBottom;
    private final TextView tvRecommend;
    private final TextView tvProducts;
    private final TextView tvDiscovery;
    private final TextView tvMy;
    private long dirtyFlags = -1L;
    /**
     * Current model; when null, every selection flag reads as false and all tabs render
     * unselected.
     */
    private BottomNavigation navigation;

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, local field 0, which setNavigation uses for the navigation model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.flContent = (FrameLayout) bindings[9];
        this.ivRecommend = (ImageView) bindings[1];
        // Each view that bindings write to has its layout tag cleared right after capture.
        this.ivRecommend.setTag(null);
        this.ivProducts = (ImageView) bindings[3];
        this.ivProducts.setTag(null);
        this.ivDiscovery = (ImageView) bindings[5];
        this.ivDiscovery.setTag(null);
        this.ivMy = (ImageView) bindings[7];
        this.ivMy.setTag(null);
        this.layoutNavi = (RelativeLayout) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlA = (RelativeLayout) bindings[12];
        this.rlB = (RelativeLayout) bindings[13];
        this.rlC = (RelativeLayout) bindings[14];
        this.rlD = (RelativeLayout) bindings[15];
        this.viewBottom = (View) bindings[11];
        this.tvRecommend = (TextView) bindings[2];
        this.tvRecommend.setTag(null);
        this.tvProducts = (TextView) bindings[4];
        this.tvProducts.setTag(null);
        this.tvDiscovery = (TextView) bindings[6];
        this.tvDiscovery.setTag(null);
        this.tvMy = (TextView) bindings[8];
        this.tvMy.setTag(null);
        setRootTag(root);
        // Queues the first bind so the tabs show their unselected state even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in every tab mask (0x23, 0x25, 0x29, 0x31), so a full invalidate redraws
            // all four tabs.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count, since the layout has no included bindings to
        // consult.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 65 is recognized; any other id returns false so the caller knows the value was
        // ignored.
        if (65 == variableId) {
            setNavigation((BottomNavigation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNavigation(BottomNavigation Navigation) {
        // Moves the change listener from the previous model to this one in slot 0; passing null
        // only removes the old listener.
        updateRegistration(0, Navigation);
        this.navigation = Navigation;
        synchronized (this) {
            // Bit 0x1 sits in all four tab masks, so swapping the model refreshes every tab.
            dirtyFlags |= 0x1L;
        }
        // Uses the same id 65 that setVariable accepts, so observers of this binding see the model
        // change.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered observable, so every notice from the navigation model
            // arrives here.
            case 0:
                return onNavigationChanged((BottomNavigation) object, fieldId);
        }
        return false;
    }

    // Dirty bits: 0x2 recommend, 0x4 products, 0x8 discovery, 0x10 treasure.
    private boolean onNavigationChanged(BottomNavigation Navigation, int fieldId) {
        // Field 0 means the whole model changed, so all tabs are marked exactly as for a model
        // swap.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 84) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 112) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes the field under the lock, so notices that arrive while views
        // are being written set new bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean navigationProductsSelected = false;
        boolean navigationDiscoverySelected = false;
        boolean navigationTreasureSelected = false;
        android.graphics.drawable.Drawable ivProductsAndroidDrawableIvProductsSelectedDrawableIvProducts = null;
        android.graphics.drawable.Drawable ivDiscoveryAndroidDrawableIvDiscoverySelectedDrawableIvDiscovery = null;
        int navigationProductsSelectedTvProductsAndroidColorTextBottomSelectedTvProductsAndroidColorTextBottomUnselected = 0;
        boolean navigationRecommendSelected = false;
        android.graphics.drawable.Drawable ivMyAndroidDrawableIvMySelectedDrawableIvMy = null;
        int navigationDiscoverySelectedTvDiscoveryAndroidColorTextBottomSelectedTvDiscoveryAndroidColorTextBottomUnselected = 0;
        android.graphics.drawable.Drawable ivRecommendAndroidDrawableIvRecommendSelectedDrawableIvRecommend = null;
        int navigationTreasureSelectedTvMyAndroidColorTextBottomSelectedTvMyAndroidColorTextBottomUnselected = 0;
        int navigationRecommendSelectedTvRecommendAndroidColorTextBottomSelectedTvRecommendAndroidColorTextBottomUnselected = 0;
        // Read once into a local so all four tabs in this pass are computed from the same model.
        BottomNavigation navigation = this.navigation;

        // 0x3f covers the six bits that notices, setNavigation and invalidateAll can set; with
        // none of them dirty, nothing is computed and no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x23 is a model swap, a full invalidate or the recommend notice (bit 0x2).
            // Example: a notice with field id 84 sets 0x2, so this block runs while the products,
            // discovery and fourth-tab blocks are skipped.
            if ((dirtyFlags & 0x23L) != 0) {
                // read navigation.recommendSelected
                navigationRecommendSelected = navigation != null ? navigation.isRecommendSelected() : false;
                if ((dirtyFlags & 0x23L) != 0) {
                    if (navigationRecommendSelected) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                    }
                }


                // read navigation.recommendSelected ? @color/text_bottom_selected : @color/text_bottom_unselected
                navigationRecommendSelectedTvRecommendAndroidColorTextBottomSelectedTvRecommendAndroidColorTextBottomUnselected = navigationRecommendSelected ? getColorFromResource(tvRecommend, R.color.text_bottom_selected) : getColorFromResource(tvRecommend, R.color.text_bottom_unselected);
                // read navigation.recommendSelected ? @drawable/tab_recommend_selected : @drawable/tab_recommend
                ivRecommendAndroidDrawableIvRecommendSelectedDrawableIvRecommend = navigationRecommendSelected ? getDrawableFromResource(ivRecommend, R.drawable.tab_recommend_selected) : getDrawableFromResource(ivRecommend, R.drawable.tab_recommend);
            }
            // Discovery tab: mask 0x29 adds bit 0x8, which field id 30 sets.
            if ((dirtyFlags & 0x29L) != 0) {
                // read navigation.discoverySelected
                navigationDiscoverySelected = navigation != null ? navigation.isDiscoverySelected() : false;
                if ((dirtyFlags & 0x29L) != 0) {
                    if (navigationDiscoverySelected) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                    }
                }


                // read navigation.discoverySelected ? @color/text_bottom_selected : @color/text_bottom_unselected
                navigationDiscoverySelectedTvDiscoveryAndroidColorTextBottomSelectedTvDiscoveryAndroidColorTextBottomUnselected = navigationDiscoverySelected ? getColorFromResource(tvDiscovery, R.color.text_bottom_selected) : getColorFromResource(tvDiscovery, R.color.text_bottom_unselected);
                // read navigation.discoverySelected ? @drawable/tab_discovery_selected : @drawable/tab_discovery
                ivDiscoveryAndroidDrawableIvDiscoverySelectedDrawableIvDiscovery = navigationDiscoverySelected ? getDrawableFromResource(ivDiscovery, R.drawable.tab_discovery_selected) : getDrawableFromResource(ivDiscovery, R.drawable.tab_discovery);
            }
            // Products tab: mask 0x25 adds bit 0x4, which field id 80 sets; with a null model the
            // flag stays false and the plain icon and unselected color are chosen.
            if ((dirtyFlags & 0x25L) != 0) {
                // read navigation.productsSelected
                navigationProductsSelected = navigation != null ? navigation.isProductsSelected() : false;
                if ((dirtyFlags & 0x25L) != 0) {
                    if (navigationProductsSelected) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                    }
                }


                // read navigation.productsSelected ? @color/text_bottom_selected : @color/text_bottom_unselected
                navigationProductsSelectedTvProductsAndroidColorTextBottomSelectedTvProductsAndroidColorTextBottomUnselected = navigationProductsSelected ? getColorFromResource(tvProducts, R.color.text_bottom_selected) : getColorFromResource(tvProducts, R.color.text_bottom_unselected);
                // read navigation.productsSelected ? @drawable/tab_products_selected : @drawable/tab_products
                ivProductsAndroidDrawableIvProductsSelectedDrawableIvProducts = navigationProductsSelected ? getDrawableFromResource(ivProducts, R.drawable.tab_products_selected) : getDrawableFromResource(ivProducts, R.drawable.tab_products);
            }
            // The fourth tab, shown by ivMy and tvMy, follows treasureSelected through mask 0x31
            // and bit 0x10, which field id 112 sets.
            if ((dirtyFlags & 0x31L) != 0) {
                // read navigation.treasureSelected
                navigationTreasureSelected = navigation != null ? navigation.isTreasureSelected() : false;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (navigationTreasureSelected) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x100000L;
                    }
                }


                // read navigation.treasureSelected ? @color/text_bottom_selected : @color/text_bottom_unselected
                navigationTreasureSelectedTvMyAndroidColorTextBottomSelectedTvMyAndroidColorTextBottomUnselected = navigationTreasureSelected ? getColorFromResource(tvMy, R.color.text_bottom_selected) : getColorFromResource(tvMy, R.color.text_bottom_unselected);
                // read navigation.treasureSelected ? @drawable/tab_my_selected : @drawable/tab_my
                ivMyAndroidDrawableIvMySelectedDrawableIvMy = navigationTreasureSelected ? getDrawableFromResource(ivMy, R.drawable.tab_my_selected) : getDrawableFromResource(ivMy, R.drawable.tab_my);
            }
        }
        // View writes reuse the same masks as the computations, so a view is written only when its
        // value was computed in this pass; the null and 0 defaults are never applied.
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivRecommend, ivRecommendAndroidDrawableIvRecommendSelectedDrawableIvRecommend);
            // Receives a color int already resolved from the view's own resources, not a resource
            // id.
            this.tvRecommend.setTextColor(navigationRecommendSelectedTvRecommendAndroidColorTextBottomSelectedTvRecommendAndroidColorTextBottomUnselected);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivProducts, ivProductsAndroidDrawableIvProductsSelectedDrawableIvProducts);
            this.tvProducts.setTextColor(navigationProductsSelectedTvProductsAndroidColorTextBottomSelectedTvProductsAndroidColorTextBottomUnselected);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivDiscovery, ivDiscoveryAndroidDrawableIvDiscoverySelectedDrawableIvDiscovery);
            this.tvDiscovery.setTextColor(navigationDiscoverySelectedTvDiscoveryAndroidColorTextBottomSelectedTvDiscoveryAndroidColorTextBottomUnselected);
        }
        // The tabs can be written in any order, since each block touches only its own two views.
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivMy, ivMyAndroidDrawableIvMySelectedDrawableIvMy);
            this.tvMy.setTextColor(navigationTreasureSelectedTvMyAndroidColorTextBottomSelectedTvMyAndroidColorTextBottomUnselected);
        }
    }

    public static ActivityHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root lacking the activity_home layout tag, so a binding is never built over
        // another layout's tree.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
}
