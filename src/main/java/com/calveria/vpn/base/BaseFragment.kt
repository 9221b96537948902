/*
 * Base fragment. Once its view exists, it runs initData and then initView, and it forwards
 * goToActivity to the host activity when that host is a BaseActivity.
 */
package com.calveria.vpn.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

abstract class BaseFragment : Fragment() {

    /**
     * The host activity, null while the fragment is not attached.
     */
    val lifecycleActivity: FragmentActivity?
        get() = activity

    fun goToActivity(activityClass: Class<*>, bundle: Bundle? = null) {

        // If the fragment is detached or the host is another activity type, the call is dropped
        // silently.
        val baseActivity = lifecycleActivity as? BaseActivity
        baseActivity?.goToActivity(activityClass, bundle)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView(view)
    }

    abstract fun initView(view: View)
    abstract fun initData()

}
