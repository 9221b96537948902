/*
 * Abstract binding for the fragment_country_free layout that exposes its RecyclerView; both
 * inflate overloads end in ViewDataBinding.inflateInternal, and the short one supplies the default
 * binding component.
 */
package com.calveria.vpn.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vpn.proxy.master.privacy.security.R;

public abstract class CountryFreeBinding extends ViewDataBinding {
    /**
     * RecyclerView taken from the inflated layout; set once by the subclass constructor and never
     * reassigned.
     */
    public final RecyclerView rcvCountryFree;

    protected CountryFreeBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rcvCountryFree) {
        super(bindingComponent, root, localFieldCount);
        this.rcvCountryFree = rcvCountryFree;
    }

    public static CountryFreeBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        // Uses whatever component DataBindingUtil holds as default, which is null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that pass their own component; the three-argument overload delegates here.
     */
    @Deprecated
    public static CountryFreeBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot, Object component) {
        // This holds only if inflating fragment_country_free yields a CountryFreeBinding subclass
        // such as CountryFreeListBinding. Otherwise it throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_country_free, root, attachToRoot, component);
    }
}
