/*
 * Abstract binding base for one country list row. It exposes the flag image, VIP image and radio
 * button, and holds the row's CountryInfo in mCountry, which the subclass's setCountry writes and
 * its executeBindings reads. The inflate methods use the item_country layout id, which
 * DataBinderMapperImpl maps to ItemCountryBinding.
 */
package com.calveria.vpn.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrano.baseads.remote.model.CountryInfo;
import com.vpn.proxy.master.privacy.security.R;

public abstract class ItemCountryBase extends ViewDataBinding {

  public final ImageView flagImage;

  public final ImageView vipImage;

  public final RadioButton radioSelect;

  /**
   * Null before setCountry is called or after null is passed; getCountry returns it unchanged.
   */
  protected CountryInfo mCountry;

  /**
   * flagImageLayout is taken but not stored.
   */
  protected ItemCountryBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flagImage, RelativeLayout flagImageLayout, ImageView vipImage,
      RadioButton radioSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagImage = flagImage;
    this.vipImage = vipImage;
    this.radioSelect = radioSelect;
  }

  public abstract void setCountry(CountryInfo country);

  public CountryInfo getCountry() {
    return mCountry;
  }

  public static ItemCountryBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCountryBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_country, root, attachToRoot, component);
  }
}
