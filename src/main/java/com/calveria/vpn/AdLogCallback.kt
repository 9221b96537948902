/*
 * Implements the ads SDK callbacks: events are logged by name only, and launch requests show a
 * pending open ad, ignoring the intent and request code.
 */
package com.calveria.vpn

import android.content.Intent
import com.pelrano.baseads.AdsSdk
import com.pelrano.baseads.callbacks.IntentLauncher
import com.pelrano.baseads.util.Logger

class AdLogCallback : IntentLauncher {
    override fun sendEvent(eventName: String, eventRefer: String) {
        Logger.log(eventName)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        AdsSdk.getAdsManager().showPendingOpenAd()
    }

}
