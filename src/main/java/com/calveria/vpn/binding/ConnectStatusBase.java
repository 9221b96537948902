/*
 * Abstract base that holds views of a connection status screen for callers to read and update
 * directly. The constructor takes the shared binding arguments and 26 views in a fixed order and
 * keeps 15 of them as public final fields. No data is bound in this class, so the fields are set
 * once and never change.
 */
package com.calveria.vpn.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ConnectStatusBase extends ViewDataBinding {

  public final TextView connectionState;

  /**
   * Filled from the parameter frlBanner; it is the only kept field whose name differs from its
   * parameter.
   */
  public final FrameLayout bannerFrame;

  public final ImageView imvCountry;

  public final ImageView imvStatusConnect;

  public final LinearLayout llButtonPremium;

  public final LinearLayout llPremium;

  public final RelativeLayout rlSelectCountry;

  public final ProgressBar progressBarHome;

  public final LinearLayout llSetting;

  public final RelativeLayout rlConnect;

  public final TextView tvCountry;

  public final TextView tvDownloading;

  public final TextView tvIpCurrent;

  public final TextView tvTime;

  public final TextView tvUploading;

  /**
   * cardView, guideline2, icArr, the two Lottie views, linearLayout, llBack, llSelect,
   * relativeLayout2, relativeLayout4 and tvTitle are accepted and dropped. The argument order
   * must match whatever subclass passes the bound views.
   */
  protected ConnectStatusBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView connectionState, FrameLayout frlBanner, Guideline guideline2,
      ImageView icArr, ImageView imvCountry, ImageView imvStatusConnect,
      LottieAnimationView laWifi, LinearLayout linearLayout, LinearLayout llBack,
      LinearLayout llButtonPremium, LinearLayout llPremium, LinearLayout llSelect,
      LinearLayout llSetting, LottieAnimationView loadingHome, ProgressBar progressBarHome,
      RelativeLayout relativeLayout2, RelativeLayout relativeLayout4, RelativeLayout rlConnect,
      RelativeLayout rlSelectCountry, TextView tvCountry, TextView tvDownloading,
      TextView tvIpCurrent, TextView tvTime, TextView tvTitle,
      TextView tvUploading) {
    // Seven parameters are TextViews, six are LinearLayouts and four are RelativeLayouts. Two
    // same-typed arguments swapped by a caller therefore compile and run but fill the wrong
    // fields. The base class itself only stores the component, root and observed field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionState = connectionState;
    this.bannerFrame = frlBanner;
    this.imvCountry = imvCountry;
    this.imvStatusConnect = imvStatusConnect;
    this.llButtonPremium = llButtonPremium;
    this.llPremium = llPremium;
    this.rlSelectCountry = rlSelectCountry;
    this.progressBarHome = progressBarHome;
    this.llSetting = llSetting;
    this.rlConnect = rlConnect;
    this.tvCountry = tvCountry;
    this.tvDownloading = tvDownloading;
    this.tvIpCurrent = tvIpCurrent;
    this.tvTime = tvTime;
    this.tvUploading = tvUploading;
  }
}
