/*
 * Binds the settings layout. mapBindings fills a 14-slot array from the root and thirteen listed
 * ids. The private constructor casts slots 1 to 13 and passes them to SettingBindingBase, which
 * keeps nine as public fields. No variables are bound, so dirtyFlags alone records whether a
 * binding pass is due.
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

public class SettingBinding extends SettingBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relativeLayout3, 1);
        sViewsWithIds.put(R.id.llSelect, 2);
        sViewsWithIds.put(R.id.llBack, 3);
        sViewsWithIds.put(R.id.llSetting, 4);
        sViewsWithIds.put(R.id.llPremium, 5);
        sViewsWithIds.put(R.id.llFeedback, 6);
        sViewsWithIds.put(R.id.llRate, 7);
        sViewsWithIds.put(R.id.llShareApp, 8);
        sViewsWithIds.put(R.id.llPrivacy, 9);
        sViewsWithIds.put(R.id.tvVersion, 10);
        sViewsWithIds.put(R.id.llButtonPremium, 11);
        sViewsWithIds.put(R.id.card_view, 12);
        sViewsWithIds.put(R.id.frlBannerSetting, 13);
    }
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public SettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 equals the highest slot, 13, plus the root's slot; because sIncludes is null, no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows SettingBindingBase's parameters, with slot 12 (card_view) first and slot
        // 10 (tvVersion) last. The nine LinearLayout slots share one type, so swapping two still
        // compiles and runs but wires the wrong row to a field.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until the scheduled pass runs executeBindings.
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
        // Every variable id is refused.
        return false;
    }
}
