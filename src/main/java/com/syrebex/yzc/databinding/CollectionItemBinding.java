/*
 * Binds a CollectionModel to a list row: the category text and background, a whole name, the
 * collection time and a status icon. A cancel layout is exposed without any binding. Property
 * changes set bits in mDirtyFlags through onFieldChange. executeBindings snapshots and clears
 * those bits, reads only the affected model values and updates the matching views. Bit 0x10 is the
 * full-rebind bit that the constructor sets through invalidateAll.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.model.CollectionModel;
import com.syrebex.yzc.util.AppUtils;

public class CollectionItemBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // layout_cancel has no binding expression, so it is found by its resource id and placed in
    // slot 5. The other bound views are found by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_cancel, 5);
  }
  private long mDirtyFlags = -1L;
  // views
  private final TextView categoryView;
  private final TextView collTimeView;
  /**
   * The only view exposed publicly, and the only one whose tag is not cleared, since it was found
   * by id.
   */
  public final LinearLayout layoutCancel;
  private final ImageView statusIcon;
  private final TextView wholeNameView;
  private final RelativeLayout root;
  // variables
  private CollectionModel model;


  public CollectionItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.categoryView = (TextView) bindings[1];
    this.categoryView.setTag(null);
    this.collTimeView = (TextView) bindings[3];
    this.collTimeView.setTag(null);
    this.layoutCancel = (LinearLayout) bindings[5];
    this.statusIcon = (ImageView) bindings[4];
    this.statusIcon.setTag(null);
    this.wholeNameView = (TextView) bindings[2];
    this.wholeNameView.setTag(null);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is in every view mask in executeBindings, so the first pass fills all the bound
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Id 62 is cast to CollectionModel, and any other id returns false without changing
      // anything.
      if (62 == variableId) {
        setModel((CollectionModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setModel(CollectionModel model) {
    // Listens to the new model under local field id 0, the only id onFieldChange handles.
    updateRegistration(0, model);
    this.model = model;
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
        return onModelChanged((CollectionModel) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 marks the whole model. Judging by the masks below, 12 sets the category bit 0x2, 52
   * the sale bit 0x4 and 18 the collection-time bit 0x8. Any other id is ignored and returns
   * false.
   */
  private boolean onModelChanged(CollectionModel Model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 12) {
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
    else if (fieldId == 18) {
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
    synchronized(this) {
      // Clearing the shared flags under the lock lets changes that arrive during binding schedule
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CollectionModel model = this.model;
    java.lang.String modelCategory = null;
    boolean modelGetCollTimeJavaLangStringNull = false;
    Drawable categoryDrawable = null;
    int wholeNameColor = 0;
    int collTimeColor = 0;
    java.lang.String modelGetCollTime = null;
    java.lang.String modelWholeName = null;
    int isOnSaleViewGONEViewVISIBLE = 0;
    boolean isOnSale = false;
    java.lang.String collTimeText = null;
    byte modelIsOnSale = 0;

    if ((dirtyFlags & 0x1fL) != 0) {
        // Category and sale value are read together because getCategoryDrawable takes both. Its
        // result is recomputed on either bit.
        if ((dirtyFlags & 0x17L) != 0) {
          if (model != null) {
            // read model.category
            modelCategory = model.getCategory();
            // read model.isOnSale
            modelIsOnSale = model.getIsOnSale();
          }
          categoryDrawable = AppUtils.getCategoryDrawable(modelCategory, modelIsOnSale);
          if ((dirtyFlags & 0x15L) != 0) {
            // read model.isOnSale == 0
            isOnSale = (modelIsOnSale) == (0);
            if((dirtyFlags & 0x15L) != 0) {
              if(isOnSale) {
                  dirtyFlags |= 0x1000L;
                  dirtyFlags |= 0x100L;
                  dirtyFlags |= 0x40L;
              }
              else {
                  dirtyFlags |= 0x800L;
                  dirtyFlags |= 0x80L;
                  dirtyFlags |= 0x20L;
              }
            }


            // read model.isOnSale == 0 ? @color/text_dy_black : @color/text_dy_main_grey
            wholeNameColor = ((isOnSale) ? (getColorFromResource(wholeNameView, R.color.text_dy_black)) : (getColorFromResource(wholeNameView, R.color.text_dy_main_grey)));
            collTimeColor = ((isOnSale) ? (getColorFromResource(collTimeView, R.color.text_dy_black)) : (getColorFromResource(collTimeView, R.color.text_dy_main_grey)));
            // read model.isOnSale == 0 ? View.GONE : View.VISIBLE
            isOnSaleViewGONEViewVISIBLE = ((isOnSale) ? (View.GONE) : (View.VISIBLE));
          }
        }
        // wholeName() is refreshed only on the model bit or the full bit (0x11). A change to a
        // single property never updates it.
        if ((dirtyFlags & 0x11L) != 0) {
          if (model != null) {
            // read model.wholeName()
            modelWholeName = model.wholeName();
          }
        }
        if ((dirtyFlags & 0x19L) != 0) {
          if (model != null) {
            // read model.collTime
            modelGetCollTime = model.getCollTime();
          }


          // read model.collTime == null
          modelGetCollTimeJavaLangStringNull = (modelGetCollTime) == (null);
          if((dirtyFlags & 0x19L) != 0) {
            if(modelGetCollTimeJavaLangStringNull) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
          }
        }
    }
    // Bit 0x400, set above when collTime is null, selects the placeholder text.
    if ((dirtyFlags & 0x400L) != 0) {
        collTimeText = AppConfig.DASH_PLACEHOLDER;
    }
    // Without a collTime bit the text stays null, but the setText call below is guarded by the
    // same 0x19 mask and does not run.
    if ((dirtyFlags & 0x19L) != 0) {
        // read model.collTime == null ? AppConfig.DASH_PLACEHOLDER : model.collTime
        if (!modelGetCollTimeJavaLangStringNull) {
            collTimeText = modelGetCollTime;
        }
    }
    else {
        collTimeText = null;
    }
      if ((dirtyFlags & 0x13L) != 0) {
      TextViewBindingAdapter.setText(this.categoryView, modelCategory);
    }
    if ((dirtyFlags & 0x17L) != 0) {
      ViewBindingAdapter.setBackground(this.categoryView, categoryDrawable);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      TextViewBindingAdapter.setText(this.wholeNameView, modelWholeName);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      this.wholeNameView.setTextColor(wholeNameColor);
      this.collTimeView.setTextColor(collTimeColor);
      this.statusIcon.setVisibility(isOnSaleViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.collTimeView, collTimeText);
    }
  }
    /**
     * Throws RuntimeException unless the root's tag is "layout/item_gd_collection_0".
     */
    public static CollectionItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_gd_collection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CollectionItemBinding(bindingComponent, view);
  }
}
