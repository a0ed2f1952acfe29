/*
 * Binds an AppointModel to a list row with six views: a category label and its background, the
 * product name, the creation time, the intent money and a status icon. When a model property
 * changes, onFieldChange sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * snapshots and clears those bits. It reads only the model properties the bits cover and pushes
 * text, colors, background and visibility to the matching views. The constructor calls
 * invalidateAll, so the first pass fills every view.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.model.AppointModel;
import com.syrebex.yzc.util.AppUtils;

public class AppointItemBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x40. Bits
   * 0x1 to 0x20 mark the model or one of its properties as changed, and 0x40 marks a full rebind.
   * hasPendingBindings reports true while any bit remains.
   */
  private long mDirtyFlags = -1L;
  // views
  private final TextView categoryView;
  private final TextView createTimeView;
  private final TextView intentMoneyView;
  private final TextView productNameView;
  private final ImageView statusIcon;
  private final RelativeLayout root;
  // variables
  private AppointModel model;


  public AppointItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    // All six views are found through the binding tags in the layout, which is why sViewsWithIds
    // is null. Slot 0 is the root and slots 1 to 5 are the bound children.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.categoryView = (TextView) bindings[1];
    this.categoryView.setTag(null);
    this.createTimeView = (TextView) bindings[3];
    this.createTimeView.setTag(null);
    this.intentMoneyView = (TextView) bindings[4];
    this.intentMoneyView.setTag(null);
    this.productNameView = (TextView) bindings[2];
    this.productNameView.setTag(null);
    this.statusIcon = (ImageView) bindings[5];
    this.statusIcon.setTag(null);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only 0x40, which every view-update mask in executeBindings includes, so the next pass
      // refreshes all six views.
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
      // Only id 62 is recognised, and its value is cast to AppointModel. A value of another type
      // for that id throws ClassCastException. Any other id returns false and changes nothing.
      if (62 == variableId) {
        setModel((AppointModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setModel(AppointModel model) {
    // Registers a listener on the new model under local field id 0. Later property changes reach
    // onFieldChange under that id.
    updateRegistration(0, model);
    this.model = model;
    synchronized(this) {
      // Bit 0x1 is in every property mask, so replacing the model, even with null, refreshes every
      // view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onModelChanged((AppointModel) object, fieldId);
    }
    return false;
  }
  /**
   * Turns one property notification into one dirty bit and returns true so the base class
   * schedules a rebind. Field id 0 marks the whole model. Judging by the masks in executeBindings,
   * 14 sets the category-name bit 0x2, 52 the sale bit 0x4, 77 the product-name bit 0x8, 24 the
   * create-time bit 0x10 and 43 the intent-money bit 0x20. Any other id returns false.
   */
  private boolean onModelChanged(AppointModel Model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 14) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 52) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 77) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 24) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 43) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and zeroed under the lock. A change that arrives while the views are being
    // updated sets fresh bits and leads to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AppointModel model = this.model;
    java.lang.String modelGetCreateTime = null;
    boolean modelGetCreateTimeJavaLangStringNull = false;
    java.lang.String modelGetIntentMoney = null;
    java.lang.String appConfigDASH_PLACEHOLDER = null;
    boolean modelGetIntentMoneyJavaLangStringNull = false;
    Drawable categoryDrawable = null;
    java.lang.String modelGetCategoryName = null;
    int productNameColor = 0;
    int createTimeColor = 0;
    int intentMoneyColor = 0;
    java.lang.String modelGetProductName = null;
    int isOnSaleViewGONEViewVISIBLE = 0;
    byte modelIsOnSale = 0;
    boolean isOnSale = false;
    java.lang.String intentMoneyText = null;
    java.lang.String createTimeText = null;

    if ((dirtyFlags & 0x7fL) != 0) {
        if ((dirtyFlags & 0x61L) != 0) {
          if (model != null) {
            // read model.intentMoney
            modelGetIntentMoney = model.getIntentMoney();
          }


          // read model.intentMoney == null
          modelGetIntentMoneyJavaLangStringNull = (modelGetIntentMoney) == (null);
          // In the local copy, bit 0x100 records a null intentMoney. The 0x40100 test below then
          // loads the placeholder.
          if((dirtyFlags & 0x61L) != 0) {
            if(modelGetIntentMoneyJavaLangStringNull) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
          }
        }
        // Category name and sale value are read together because the category background needs
        // both. 0x47 covers the category bit 0x2 and the sale bit 0x4.
        if ((dirtyFlags & 0x47L) != 0) {
          if (model != null) {
            // read model.categoryName
            modelGetCategoryName = model.getCategoryName();
            // read model.isOnSale
            modelIsOnSale = model.getIsOnSale();
          }
          if ((dirtyFlags & 0x45L) != 0) {
            // read model.isOnSale == 0
            isOnSale = (modelIsOnSale) == (0);
            if((dirtyFlags & 0x45L) != 0) {
              if(isOnSale) {
                  dirtyFlags |= 0x400L;
                  dirtyFlags |= 0x1000L;
                  dirtyFlags |= 0x4000L;
                  dirtyFlags |= 0x10000L;
              }
              else {
                  dirtyFlags |= 0x200L;
                  dirtyFlags |= 0x800L;
                  dirtyFlags |= 0x2000L;
                  dirtyFlags |= 0x8000L;
              }
            }


            // read model.isOnSale == 0 ? @color/text_dy_black : @color/text_dy_main_grey
            productNameColor = ((isOnSale) ? (getColorFromResource(productNameView, R.color.text_dy_black)) : (getColorFromResource(productNameView, R.color.text_dy_main_grey)));
            intentMoneyColor = ((isOnSale) ? (getColorFromResource(intentMoneyView, R.color.text_dy_black)) : (getColorFromResource(intentMoneyView, R.color.text_dy_main_grey)));
            createTimeColor = ((isOnSale) ? (getColorFromResource(createTimeView, R.color.text_dy_black)) : (getColorFromResource(createTimeView, R.color.text_dy_main_grey)));
            // read model.isOnSale == 0 ? View.GONE : View.VISIBLE
            isOnSaleViewGONEViewVISIBLE = ((isOnSale) ? (View.GONE) : (View.VISIBLE));
          }
          categoryDrawable = AppUtils.getCategoryDrawable(modelGetCategoryName, modelIsOnSale);
        }
        if ((dirtyFlags & 0x51L) != 0) {
          if (model != null) {
            // read model.createTime
            modelGetCreateTime = model.getCreateTime();
          }


          // read model.createTime == null
          modelGetCreateTimeJavaLangStringNull = (modelGetCreateTime) == (null);
          if((dirtyFlags & 0x51L) != 0) {
            if(modelGetCreateTimeJavaLangStringNull) {
                dirtyFlags |= 0x40000L;
            }
            else {
                dirtyFlags |= 0x20000L;
            }
          }
        }
        if ((dirtyFlags & 0x49L) != 0) {
          if (model != null) {
            // read model.productName
            modelGetProductName = model.getProductName();
          }
        }
    }
    // The placeholder is read only if intentMoney (0x100) or createTime (0x40000) turned out null.
    // Otherwise it stays null, and the choices below never select it.
    if ((dirtyFlags & 0x40100L) != 0) {
        appConfigDASH_PLACEHOLDER = AppConfig.DASH_PLACEHOLDER;
    }
    // Example: a null intentMoney shows AppConfig.DASH_PLACEHOLDER, while a value such as "120" is
    // shown as it is.
    if ((dirtyFlags & 0x61L) != 0) {
        // read model.intentMoney == null ? AppConfig.DASH_PLACEHOLDER : model.intentMoney
        intentMoneyText = ((modelGetIntentMoneyJavaLangStringNull) ? (appConfigDASH_PLACEHOLDER) : (modelGetIntentMoney));
    }
    if ((dirtyFlags & 0x51L) != 0) {
        // read model.createTime == null ? AppConfig.DASH_PLACEHOLDER : model.createTime
        createTimeText = ((modelGetCreateTimeJavaLangStringNull) ? (appConfigDASH_PLACEHOLDER) : (modelGetCreateTime));
    }
      if ((dirtyFlags & 0x43L) != 0) {
      TextViewBindingAdapter.setText(this.categoryView, modelGetCategoryName);
    }
    if ((dirtyFlags & 0x47L) != 0) {
      ViewBindingAdapter.setBackground(this.categoryView, categoryDrawable);
    }
    if ((dirtyFlags & 0x49L) != 0) {
      TextViewBindingAdapter.setText(this.productNameView, modelGetProductName);
    }
    if ((dirtyFlags & 0x45L) != 0) {
      this.productNameView.setTextColor(productNameColor);
      this.createTimeView.setTextColor(createTimeColor);
      this.intentMoneyView.setTextColor(intentMoneyColor);
      this.statusIcon.setVisibility(isOnSaleViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x51L) != 0) {
      TextViewBindingAdapter.setText(this.createTimeView, createTimeText);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      TextViewBindingAdapter.setText(this.intentMoneyView, intentMoneyText);
    }
  }
    /**
     * Accepts only a root tagged "layout/item_gd_appoint_0". Any other tag, including null, throws
     * RuntimeException.
     */
    public static AppointItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_gd_appoint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppointItemBinding(bindingComponent, view);
  }
}
