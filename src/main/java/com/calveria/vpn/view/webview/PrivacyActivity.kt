/*
 * Shows the page at AppConstants.policyUrl in the WebView from activity_privacy. Its back button
 * simply finishes the activity.
 */
package com.calveria.vpn.view.webview

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.calveria.vpn.binding.WebViewBindingBase
import com.calveria.vpn.util.AppConstants
import com.vpn.proxy.master.privacy.security.R

class PrivacyActivity : AppCompatActivity() {
    private lateinit var binding: WebViewBindingBase
    private fun onBackClick(view: View) {
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding  = DataBindingUtil.setContentView(this, R.layout.activity_privacy)
        // The page loads once per onCreate, so recreating the activity reloads it.
        binding.webView.loadUrl(AppConstants.policyUrl)
        binding.backButton.setOnClickListener { view -> onBackClick(view) }

    }
}
