/*
 * Resolves data binding classes for this module's layouts. A static table turns each R.layout id
 * into a local number from 1 to 15. getDataBinder looks the id up, checks that the root view's tag
 * names the expected layout, and constructs the matching binding class; ids outside the table give
 * null. collectDependencies gives the data binding framework two more mappers so their layouts can
 * be resolved as well. The table, the switch cases and the tag strings must stay in step: each
 * number put in the table needs a case with that number whose tag string names the same layout.
 */
package com.calveria.vpn;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calveria.vpn.binding.ActivityCountryBinding;
import com.calveria.vpn.binding.DisconnectBinding;
import com.calveria.vpn.binding.FragmentCountryProBinding;
import com.calveria.vpn.binding.HomeBinding;
import com.calveria.vpn.binding.ItemCountryBinding;
import com.calveria.vpn.binding.LoadingBinding;
import com.calveria.vpn.binding.PolicyBinding;
import com.calveria.vpn.binding.PremiumBinding;
import com.calveria.vpn.binding.RateBinding;
import com.calveria.vpn.binding.SettingBinding;
import com.calveria.vpn.binding.UpgradeBinding;
import com.calveria.vpn.binding.UpgradeBinding2;
import com.calveria.vpn.binding.WebViewBinding;
import com.calveria.vpn.binding.CountryFreeListBinding;
import com.calveria.vpn.binding.ItemBinding;
import com.vpn.proxy.master.privacy.security.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for a missing key, so local numbers start at 1 and 0 means the
   * layout is not handled here. The initial capacity 15 equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each local number is the case label used in getDataBinder; for example activity_main maps to
    // 2, and case 2 builds HomeBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_country, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_policy, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_status_connect, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_progress_loading, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_5minutes_end, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_5minutes_use, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_disconnect, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_country_free, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_country_pro, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country, 15);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added: the shared base adapters mapper and the one from
    // the com.pelrano.baseads package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelrano.baseads.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id from another mapper, or any id not put in the table, yields 0, skips the switch and
    // ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read for ids in the table; a known layout whose root view carries no tag
      // throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The binding class is chosen by the layout number, not by name, and several class names
      // differ from their layouts. activity_main builds HomeBinding, activity_privacy builds
      // WebViewBinding, activity_splash builds ItemBinding and activity_status_connect builds
      // RateBinding.
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this string exactly, including the _0 suffix. A different tag on a
          // known layout throws IllegalArgumentException with the tag in the message rather than
          // falling through to null.
          if ("layout/activity_country_0".equals(tag)) {
            return new ActivityCountryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_country is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_main_0".equals(tag)) {
            return new HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_policy_0".equals(tag)) {
            return new PolicyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_policy is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_premium_0".equals(tag)) {
            return new PremiumBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new WebViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_status_connect_0".equals(tag)) {
            return new RateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_status_connect is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/custom_progress_loading_0".equals(tag)) {
            return new LoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_progress_loading is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_5minutes_end_0".equals(tag)) {
            return new UpgradeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_5minutes_end is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_5minutes_use_0".equals(tag)) {
            return new UpgradeBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_5minutes_use is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_disconnect_0".equals(tag)) {
            return new DisconnectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_disconnect is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_country_free_0".equals(tag)) {
            return new CountryFreeListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_country_free is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_country_pro_0".equals(tag)) {
            return new FragmentCountryProBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_country_pro is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_country_0".equals(tag)) {
            return new ItemCountryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is never
    // read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the tag of views[0] is checked. For a known layout a missing tag throws; otherwise,
    // like an unknown id, the call falls through to null, since there is no case that builds a
    // binding from several root views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * No layout here is bound from its tag alone (DataBindingUtil.bind), so no tag maps to an id.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * Any other id, including 0, gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // 1 is the item row's country variable.
    return localId == 1 ? "country" : null;
  }
}
