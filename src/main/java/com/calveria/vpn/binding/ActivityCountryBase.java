/*
 * Abstract base for the country screen binding. The constructor takes the shared binding arguments
 * plus ten views in a fixed order and keeps five of them as public final fields, which
 * ActivityCountryBinding fills from its mapped view slots.
 */
package com.calveria.vpn.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityCountryBase extends ViewDataBinding {

  public final FrameLayout bannerFrame;

  public final LinearLayout backLayout;

  public final LinearLayout premiumLayout;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  /**
   * Parameter order must match the casts in ActivityCountryBinding. cardView, selectLayout,
   * settingLayout, relativeLayout and relativeLayout3 are accepted but not stored.
   */
  protected ActivityCountryBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, FrameLayout bannerFrame, LinearLayout backLayout,
      LinearLayout premiumLayout, LinearLayout selectLayout, LinearLayout settingLayout,
      RelativeLayout relativeLayout, RelativeLayout relativeLayout3, TabLayout tabLayout,
      ViewPager2 viewPager) {
    // The base class records the component, root and local field count; ActivityCountryBinding
    // passes 0 for the count because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerFrame = bannerFrame;
    this.backLayout = backLayout;
    this.premiumLayout = premiumLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
