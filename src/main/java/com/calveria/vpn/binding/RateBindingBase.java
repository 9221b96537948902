/*
 * Keeps six of the rating layout's fourteen views as final public fields: the submit button, a
 * frame, the country image and name, the back row and the rating bar. Each is assigned once after
 * ViewDataBinding's constructor.
 */
package com.calveria.vpn.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RateBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    public final android.widget.FrameLayout frlStatusConnect;
    @NonNull
    public final android.widget.ImageView imvCountry;
    @NonNull
    public final android.widget.LinearLayout llBack;
    @NonNull
    public final android.widget.RatingBar ratingBar;
    @NonNull
    public final android.widget.TextView tvNameCountry;
    /**
     * Parameters are in the order RateBinding passes them; the card view, both guidelines, one
     * image, one LinearLayout and three text views are received but not stored.
     */
    protected RateBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btnDialogRateSubmit,
        androidx.cardview.widget.CardView cardView,
        android.widget.FrameLayout frlStatusConnect,
        androidx.constraintlayout.widget.Guideline guideline3,
        androidx.constraintlayout.widget.Guideline guideline4,
        android.widget.ImageView imageView5,
        android.widget.ImageView imvCountry,
        android.widget.LinearLayout linearLayout2,
        android.widget.LinearLayout llBack,
        android.widget.RatingBar ratingBar,
        android.widget.TextView textView3,
        android.widget.TextView tvNameCountry,
        android.widget.TextView txvDialogRateContent,
        android.widget.TextView txvDialogRateTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.btnSubmit = btnDialogRateSubmit;
                this.frlStatusConnect = frlStatusConnect;
                this.imvCountry = imvCountry;
                this.llBack = llBack;
                this.ratingBar = ratingBar;
                this.tvNameCountry = tvNameCountry;
    }
}
