/*
 * Keeps nine of the settings layout's thirteen views as final public fields: the banner frame,
 * seven LinearLayout rows and the version text. All are assigned once after ViewDataBinding's
 * constructor returns.
 */
package com.calveria.vpn.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frlBannerSetting;
    @NonNull
    public final android.widget.LinearLayout llBack;
    @NonNull
    public final android.widget.LinearLayout llButtonPremium;
    @NonNull
    public final android.widget.LinearLayout llFeedback;
    @NonNull
    public final android.widget.LinearLayout llPremium;
    @NonNull
    public final android.widget.LinearLayout llPrivacy;
    @NonNull
    public final android.widget.LinearLayout llRate;
    @NonNull
    public final android.widget.LinearLayout llShareApp;
    @NonNull
    public final android.widget.TextView tvVersion;
    /**
     * Parameters are ordered as SettingBinding passes them; the card view, the llSelect and
     * llSetting rows and relativeLayout3 are received but not stored, so callers cannot reach them
     * through this class.
     */
    protected SettingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.cardview.widget.CardView cardView,
        android.widget.FrameLayout frlBannerSetting,
        android.widget.LinearLayout llBack,
        android.widget.LinearLayout llButtonPremium,
        android.widget.LinearLayout llFeedback,
        android.widget.LinearLayout llPremium,
        android.widget.LinearLayout llPrivacy,
        android.widget.LinearLayout llRate,
        android.widget.LinearLayout llSelect,
        android.widget.LinearLayout llSetting,
        android.widget.LinearLayout llShareApp,
        android.widget.RelativeLayout relativeLayout3,
        android.widget.TextView tvVersion
    ) {
        // Each final field below must be assigned exactly once in this constructor; leaving one
        // out fails compilation.
        super(_bindingComponent, _root, _localFieldCount);
                this.frlBannerSetting = frlBannerSetting;
                this.llBack = llBack;
                this.llButtonPremium = llButtonPremium;
                this.llFeedback = llFeedback;
                this.llPremium = llPremium;
                this.llPrivacy = llPrivacy;
                this.llRate = llRate;
                this.llShareApp = llShareApp;
                this.tvVersion = tvVersion;
    }
}
