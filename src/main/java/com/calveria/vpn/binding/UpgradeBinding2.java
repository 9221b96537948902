/*
 * Concrete binding for a dialog layout with an exit row, a text view, the tvTimeUseFree text view
 * and two buttons, handed to DialogBindingBase in the order its constructor takes. It binds no
 * variables, so one dirty flag is all that tracks whether a rebind is pending.
 */
package com.calveria.vpn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vpn.proxy.master.privacy.security.R;

public class UpgradeBinding2 extends DialogBindingBase {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 5 of the bindings array; slot 0 holds the root ConstraintLayout,
        // hence the size of 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llExit, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.tvTimeUseFree, 3);
        sViewsWithIds.put(R.id.btnUpgrade, 4);
        sViewsWithIds.put(R.id.btnConnect, 5);
    }

    private final ConstraintLayout rootLayout;

    public UpgradeBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UpgradeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order passed up: btnConnect (slot 5), btnUpgrade (4), llExit (1), textView (2),
        // tvTimeUseFree (3); swapping the two Button casts would still compile but bind the wrong
        // button.
        super(bindingComponent, root, 0,
                (Button) bindings[5],
                (Button) bindings[4],
                (LinearLayout) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so a rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
