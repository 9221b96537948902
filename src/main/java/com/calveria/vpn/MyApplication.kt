/*
 * Application entry point. It keeps the application context in a static field, starts the ads SDK
 * with MainServerActivity and an AdLogCallback, and then subscribes to process-wide lifecycle
 * events whose handlers are empty.
 */
package com.calveria.vpn

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.calveria.vpn.view.home.MainServerActivity
import com.pelrano.baseads.AdsSdk
import com.pelrano.baseads.VpnSdkApplication

class MyApplication : VpnSdkApplication(), LifecycleObserver {

    companion object {
        private var appContext: Context? = null
        fun getAppContext(): Context? {
            return appContext
        }
    }

    private fun registerLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Set before AdsSdk.init runs, so getAppContext returns non-null from here on; it stays
        // null until onCreate runs.
        appContext = applicationContext
        AdsSdk.init(
            this, "YOUR_APP_KEY",
            MainServerActivity::class.java, AdLogCallback()
        )
        registerLifecycleObserver()
    }

    /**
     * Through ProcessLifecycleOwner, ON_STOP and ON_START fire for the whole app process, not for
     * each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
    }

}
