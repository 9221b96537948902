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

/**
 * Binding base that keeps fifteen views. It declares no layout and no inflate method.
 */
public abstract class ConnectStatusBase extends ViewDataBinding {

  public final TextView backTxtToolbar;

  public final FrameLayout bannerFrame;

  public final ImageView arrowInfo;

  public final ImageView backToolbar;

  public final LinearLayout layoutGuide;

  public final LinearLayout layoutInfo;

  public final RelativeLayout toolbarConnect;

  public final ProgressBar pbConnect;

  public final LinearLayout layoutThree;

  public final RelativeLayout content;

  public final TextView statusGoNote;

  public final TextView statusIpText;

  public final TextView statusNameCountry;

  public final TextView statusTimeConnect;

  public final TextView tvStatusConnect;

  // The names MainServerActivity reads, each on the view of the main screen that its use means.
  public final LinearLayout layoutOne;
  public final LinearLayout layoutTwo;
  public final RelativeLayout layoutFour;
  public final RelativeLayout layoutFive;
  public final TextView titleText;
  public final TextView statusText;
  public final TextView subtitleText;
  public final TextView timeText;
  public final TextView detailText;
  public final TextView valueText;
  public final ImageView rightIcon;
  public final ImageView leftIcon;
  public final ProgressBar progressBar;

  /**
   * cardView2, guideLine5, arrowGuide, the two Lottie views, layoutOne, layoutTwo,
   * layoutPermission, layoutFour, layoutHome and tvPosConnect are accepted and dropped. The
   * argument order must match whatever subclass passes the bound views.
   */
  protected ConnectStatusBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView2, TextView backTxtToolbar, FrameLayout bannerFrame, Guideline guideLine5,
      ImageView arrowGuide, ImageView arrowInfo, ImageView backToolbar,
      LottieAnimationView imvConnectStatus, LinearLayout layoutOne, LinearLayout layoutTwo,
      LinearLayout layoutGuide, LinearLayout layoutInfo, LinearLayout layoutPermission,
      LinearLayout layoutThree, LottieAnimationView imvGoConnect, ProgressBar pbConnect,
      RelativeLayout layoutFour, RelativeLayout layoutHome, RelativeLayout layoutThree2,
      RelativeLayout toolbarConnect, TextView statusGoNote, TextView statusIpText,
      TextView statusNameCountry, TextView statusTimeConnect, TextView tvPosConnect,
      TextView tvStatusConnect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTxtToolbar = backTxtToolbar;
    this.bannerFrame = bannerFrame;
    this.arrowInfo = arrowInfo;
    this.backToolbar = backToolbar;
    this.layoutGuide = layoutGuide;
    this.layoutInfo = layoutInfo;
    this.toolbarConnect = toolbarConnect;
    this.pbConnect = pbConnect;
    this.layoutThree = layoutThree;
    // content takes the layoutThree2 argument, while layoutThree is a separate LinearLayout. Keep
    // the two apart when reordering parameters.
    this.content = layoutThree2;
    this.statusGoNote = statusGoNote;
    this.statusIpText = statusIpText;
    this.statusNameCountry = statusNameCountry;
    this.statusTimeConnect = statusTimeConnect;
    this.tvStatusConnect = tvStatusConnect;
    this.layoutOne = layoutGuide;
    this.layoutTwo = layoutInfo;
    this.layoutFour = layoutThree2;
    this.layoutFive = toolbarConnect;
    this.titleText = backTxtToolbar;
    this.statusText = statusNameCountry;
    this.subtitleText = statusGoNote;
    this.timeText = statusTimeConnect;
    this.detailText = statusIpText;
    this.valueText = tvStatusConnect;
    this.rightIcon = backToolbar;
    this.leftIcon = arrowInfo;
    this.progressBar = pbConnect;
  }
}
