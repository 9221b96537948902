/*
 * Keeps six of the premium layout's ten views as final public fields: three buttons, the image
 * slider, the exit row and the Lottie loading view. Each is assigned once after the
 * ViewDataBinding constructor runs.
 */
package com.calveria.vpn.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PremiumBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnMonthly;
    @NonNull
    public final android.widget.Button btnOnTime;
    @NonNull
    public final android.widget.Button btnYears;
    @NonNull
    public final com.denzcoskun.imageslider.ImageSlider imageSlider;
    @NonNull
    public final android.widget.LinearLayout llExit;
    /**
     * Holds the view passed as the loading parameter; the field name differs from the parameter's.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView loadingView;
    /**
     * Of the ten views received, the guideline, two LinearLayouts and the text view are not stored
     * in fields.
     */
    protected PremiumBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btnMonthly,
        android.widget.Button btnOnTime,
        android.widget.Button btnYears,
        androidx.constraintlayout.widget.Guideline guideline5,
        com.denzcoskun.imageslider.ImageSlider imageSlider,
        android.widget.LinearLayout linearLayout3,
        android.widget.LinearLayout linearLayout4,
        android.widget.LinearLayout llExit,
        com.airbnb.lottie.LottieAnimationView loading,
        android.widget.TextView textView5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.btnMonthly = btnMonthly;
                this.btnOnTime = btnOnTime;
                this.btnYears = btnYears;
                this.imageSlider = imageSlider;
                this.llExit = llExit;
                this.loadingView = loading;
    }
}
