/*
 * Binds the fragment_country_pro layout, which has no data variables. mapBindings fills a two-slot
 * array, with the root FrameLayout in slot 0 and the rcvCountryPro view in slot 1. The private
 * constructor passes slot 1 to the base as recyclerView, and executeBindings only clears the dirty
 * flag.
 */
package com.calveria.vpn.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vpn.proxy.master.privacy.security.R;

public class FragmentCountryProBinding extends FragmentCountryProBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 holds rcvCountryPro; with the root in slot 0, the count passed to mapBindings is 2.
    sViewsWithIds.put(R.id.rcvCountryPro, 1);
  }
  // views
  private final android.widget.FrameLayout mboundView0;

  public FragmentCountryProBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentCountryProBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the layout tag checked by getDataBinder before setRootTag links the root to this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Holds -1 until invalidateAll in the constructor sets it to 1.
   */
  private long dirtyFlags = -1;
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is rejected.
    return false;
  }
}
