/*
 * Binds the activity_country layout, which has no data variables. The public constructor lets
 * mapBindings walk the root and collect views into an 11-slot array: slot 0 is the root
 * ConstraintLayout and slots 1 to 10 are the views whose ids are listed in sViewsWithIds. The
 * private constructor hands those slots to ActivityCountryBase by position. executeBindings only
 * clears the dirty flag, and setVariable rejects every id.
 */
package com.calveria.vpn.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vpn.proxy.master.privacy.security.R;

public class ActivityCountryBinding extends ActivityCountryBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Values are slot numbers in the mapped array; the count 11 given to mapBindings is the
    // highest slot, 10, plus one for the root's slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.relativeLayout3, 1);
    sViewsWithIds.put(R.id.llSelect, 2);
    sViewsWithIds.put(R.id.llBack, 3);
    sViewsWithIds.put(R.id.llSetting, 4);
    sViewsWithIds.put(R.id.llPremium, 5);
    sViewsWithIds.put(R.id.relativeLayout, 6);
    sViewsWithIds.put(R.id.tabLayout, 7);
    sViewsWithIds.put(R.id.viewPager, 8);
    sViewsWithIds.put(R.id.card_view, 9);
    sViewsWithIds.put(R.id.frlBannerCountry, 10);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityCountryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityCountryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map to parameters by position, not by name: relativeLayout gets slot 6 and
    // relativeLayout3 gets slot 1.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[9]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[7]
        , (androidx.viewpager2.widget.ViewPager2) bindings[8]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout tag that getDataBinder checked, and setRootTag then links the root view to
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }
  /**
   * Holds -1 until invalidateAll, at the end of the constructor, sets it to 1.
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
    // Returns false for every id because the layout declares no variables.
    return false;
  }
}
