/*
 * Abstract binding base for the fragment_country_pro layout that exposes its RecyclerView. The
 * static inflate methods call inflateInternal with that layout id, which DataBinderMapperImpl
 * resolves to FragmentCountryProBinding.
 */
package com.calveria.vpn.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vpn.proxy.master.privacy.security.R;

public abstract class FragmentCountryProBase extends ViewDataBinding {

  public final RecyclerView recyclerView;

  protected FragmentCountryProBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Overload that passes DataBindingUtil.getDefaultComponent() as the component.
   */
  public static FragmentCountryProBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCountryProBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot are forwarded unchanged, so with attachToRoot false the caller must
    // add the inflated root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_country_pro, root, attachToRoot, component);
  }
}
