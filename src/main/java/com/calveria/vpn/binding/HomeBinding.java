/*
 * Binds the home screen layout. The public constructor has mapBindings walk the inflated view tree
 * once into a 27-slot array. The private constructor casts each slot to its view type and hands it
 * to the ConnectStatusBase constructor. No variables or observable fields are bound, so the rebind
 * cycle only toggles dirtyFlags: invalidateAll sets it and schedules a pass, executeBindings
 * clears it, and hasPendingBindings reports whether a pass is still due.
 */
package com.calveria.vpn.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vpn.proxy.master.privacy.security.R;

public class HomeBinding extends ConnectStatusBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relativeLayout4, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.llSelect, 3);
        sViewsWithIds.put(R.id.llBack, 4);
        sViewsWithIds.put(R.id.llPremium, 5);
        sViewsWithIds.put(R.id.llSetting, 6);
        sViewsWithIds.put(R.id.connection_state, 7);
        sViewsWithIds.put(R.id.laWifi, 8);
        sViewsWithIds.put(R.id.rlConnect, 9);
        sViewsWithIds.put(R.id.imvStatusConnect, 10);
        sViewsWithIds.put(R.id.loadingHome, 11);
        sViewsWithIds.put(R.id.progressBarHome, 12);
        sViewsWithIds.put(R.id.rlSelectCountry, 13);
        sViewsWithIds.put(R.id.imvCountry, 14);
        sViewsWithIds.put(R.id.tvCountry, 15);
        sViewsWithIds.put(R.id.icArr, 16);
        sViewsWithIds.put(R.id.relativeLayout2, 17);
        sViewsWithIds.put(R.id.tvIpCurrent, 18);
        sViewsWithIds.put(R.id.tvTime, 19);
        sViewsWithIds.put(R.id.guideline2, 20);
        sViewsWithIds.put(R.id.linearLayout, 21);
        sViewsWithIds.put(R.id.tvUploading, 22);
        sViewsWithIds.put(R.id.tvDownloading, 23);
        sViewsWithIds.put(R.id.llButtonPremium, 24);
        sViewsWithIds.put(R.id.card_view, 25);
        sViewsWithIds.put(R.id.frlBanner, 26);
    }
    /**
     * Non-zero means a binding pass is due, so the binding counts as dirty from creation until
     * executeBindings first clears it.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is one more than the highest slot in sViewsWithIds (26), so each listed id gets a
        // slot; a new view needs both a table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0 means no observable fields are tracked. Each cast must match the view
        // class the layout declares for that id, or construction throws ClassCastException; the
        // argument order follows the superclass parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then attaches this binding to the root view so
        // it can be looked up from it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a pass scheduled, so hasPendingBindings returns true until
        // that pass runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only clears the flag.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that this layout declares no variable with the id, so the value
        // is ignored.
        return false;
    }
}
