/*
 * Binds one country row to a CountryInfo. setCountry stores the value and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. Either bit makes executeBindings pass the country's code and name to
 * AppUtils helpers for the flag image and the name text. Slots 1 and 2 of the six-slot array hold
 * those two views; slot 0 is the root and 3 to 5 are the id-listed views.
 */
package com.calveria.vpn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrano.baseads.remote.model.CountryInfo;
import com.vpn.proxy.master.privacy.security.R;

public class ItemCountryBinding extends ItemCountryBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // flag_image_r in slot 3 becomes the base's flagImageLayout; flagImage itself is slot 1, which
    // has no id entry here.
    sViewsWithIds.put(R.id.flag_image_r, 3);
    sViewsWithIds.put(R.id.imvVip, 4);
    sViewsWithIds.put(R.id.radioSelect, 5);
  }
  // views
  private final ConstraintLayout mboundView0;
  private final TextView mboundView2;
  /**
   * The initializer runs before the rest of the constructor body, so -1 lasts only until
   * invalidateAll at the end of that body sets 0x2.
   */
  private long dirtyFlags = -1;

  public ItemCountryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemCountryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RadioButton) bindings[5]
        );
    this.flagImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setCountry(CountryInfo country) {
    this.mCountry = country;
    synchronized(this) {
      // The OR keeps a pending 0x2 from invalidateAll. For example, invalidateAll then setCountry
      // gives 0x3, and both are handled in one pass.
      dirtyFlags |= 0x1L;
    }
    // Announces a change to property id 1, the country, then asks for a rebind that runs
    // executeBindings.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock lets a setCountry made during the bind set a
      // bit for the next pass.
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0x0L;
    }
    java.lang.String countryName = null;
    com.pelrano.baseads.remote.model.CountryInfo country = mCountry;
    java.lang.String countryCode = null;

    if ((dirtyFlagsLocal & 0x3L) != 0) {



        // A null country leaves both strings null, and the helpers below are still called with
        // those nulls.
        if (country != null) {
            countryName = country.getCountryName();
            countryCode = country.getCountryCode();
        }
    }
    if ((dirtyFlagsLocal & 0x3L) != 0) {

        com.calveria.vpn.util.AppUtils.setImageFromDrawable(this.flagImage, countryCode);
        com.calveria.vpn.util.AppUtils.setTextOrEmpty(this.mboundView2, countryName);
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
    // 1 is the country variable, the id that setCountry notifies.
    if (variableId != 1) return false;
    // A variable that is not a CountryInfo throws ClassCastException.
    setCountry((CountryInfo) variable);
    return true;
  }
}
