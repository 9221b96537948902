/*
 * Shows a premium screen with an image slider and three purchase buttons, and runs Google Play
 * Billing for one one-time product and two subscriptions. onCreate builds the views and then calls
 * initBilling. initBilling connects the client and fires two SKU queries whose callbacks cache
 * details, label buttons and set loaded flags. The loading view hides once both flags are set, or
 * after a fixed delay. Clicks pass cached details to launchPurchaseFlow, and results return
 * through purchaseListener to handlePurchase and then onAcknowledged, which closes the screen.
 */
package com.calveria.vpn.view.premium

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.denzcoskun.imageslider.models.SlideModel
import com.calveria.vpn.base.BaseActivity
import com.calveria.vpn.binding.PremiumBinding
import com.calveria.vpn.exception.AppException
import com.calveria.vpn.util.AnalyticsEvents
import com.calveria.vpn.util.PaymentPrefs
import com.calveria.vpn.util.AppConstants
import com.pelrano.baseads.AdsSdk
import com.vpn.proxy.master.privacy.security.R
import org.greenrobot.eventbus.EventBus

class PremiumActivity : BaseActivity() {
    private lateinit var binding: PremiumBinding

    // Billing
    private var billingClient: BillingClient? = null
    private val logTag = "BillingV4"

    // Product IDs
    private val skuOneTime = "iab_onetime"
    /**
     * These ids are compared with SkuDetails.sku in the load callbacks, and a returned product
     * with any other id is skipped there.
     */
    private val skuMonth   = "iab_month"
    private val skuYear    = "iab_year"

    // Cache SkuDetails để launch
    private var oneTimeDetails: com.android.billingclient.api.SkuDetails? = null
    /**
     * Stays null until the matching query returns OK and contains the id; launchPurchaseFlow
     * returns at once on null, so a tap before loading finishes does nothing.
     */
    private var monthDetails:   com.android.billingclient.api.SkuDetails? = null
    private var yearDetails:    com.android.billingclient.api.SkuDetails? = null

    // Giá hiển thị
    private var oneTimePrice: String = ""
    /**
     * Empty until the matching SKU arrives; only the one-time and monthly buttons show a price.
     */
    private var monthPrice:   String = ""

    // Loading state
    private var oneTimeLoaded = false
    /**
     * Each flag is set once, on the UI thread, when its query group returns OK. If a query fails,
     * its flag stays false and only the delayed hide clears the loading view.
     */
    private var subsLoaded = false
    /**
     * Receives the outcome of launchBillingFlow. Non-OK codes and a null list are ignored, and
     * every purchase in an OK list goes to handlePurchase in turn.
     */
    private val purchaseListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_premium)
        // A failure while building the slider is swallowed so the rest of the screen still opens.
        try {
            val imageList = ArrayList<SlideModel>()
            imageList.add(SlideModel(R.drawable.imv_slider1, ""))
            imageList.add(SlideModel(R.drawable.imv_slider2, ""))
            imageList.add(SlideModel(R.drawable.imv_slider3, ""))
            imageList.add(SlideModel(R.drawable.imv_slider4, ""))
            imageList.add(SlideModel(R.drawable.imv_slider5, ""))
            binding.imageSlider.setImageList(imageList)
        } catch (ignored: java.lang.Exception) {
        }
        binding.btnOnTime.setOnClickListener { v -> onOneTimeClick(v) }
        binding.btnYears.setOnClickListener { v -> onYearClick(v) }
        binding.btnMonthly.setOnClickListener { v -> onMonthClick(v) }
        binding.llExit.setOnClickListener { v -> onCloseClick(v) }
        // Called last because the billing callbacks write to binding, which must already be set.
        initBilling()
    }

    /**
     * Left empty; all layout work happens in onCreate.
     */
    override fun initLayout(savedInstanceState: Bundle?) {
    }

    fun initBilling() {
        AnalyticsEvents.trackEvent(this, AnalyticsEvents.premiumOnCreate)
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()

        // The connection is asynchronous, and both queries start only after an OK setup result.
        // Any other setup result does nothing further, leaving the loading view to the delayed
        // hide.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    AnalyticsEvents.trackEvent(this@PremiumActivity, AnalyticsEvents.premiumInitSuccess)
                    // Query ONETIME
                    val paramsOneTime = SkuDetailsParams.newBuilder()
                        .setSkusList(listOf(skuOneTime))
                        .setType("inapp")
                        .build()
                    // The one-time and subscription queries run independently, and their callbacks
                    // may arrive in either order.
                    billingClient!!.querySkuDetailsAsync(paramsOneTime) { result, list ->
                        onOneTimeSkuDetailsResponse(
                            result,
                            list
                        )
                    }

                    // Query SUBS (month + year)
                    val paramsSubs = SkuDetailsParams.newBuilder()
                        .setSkusList(listOf(skuMonth, skuYear))
                        .setType("subs")
                        .build()
                    billingClient!!.querySkuDetailsAsync(paramsSubs) { result, list ->
                        onSubsSkuDetailsResponse(
                            result,
                            list
                        )
                    }
                }
            }

            // A disconnect is only logged. The client is not restarted here, so later clicks find
            // isReady false and launch nothing.
            override fun onBillingServiceDisconnected() {
                AnalyticsEvents.trackEvent(this@PremiumActivity, AnalyticsEvents.premiumDisconnect)
            }
        })
        // Started right after startConnection, whatever the setup result, as a time limit on the
        // loading view.
        scheduleHideLoading()
    }

    /**
     * Only an OK response reaches onOneTimeSkusLoaded; otherwise a toast is shown and
     * oneTimeLoaded stays false.
     */
    private fun onOneTimeSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: List<com.android.billingclient.api.SkuDetails>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            onOneTimeSkusLoaded(skuDetailsList)
        } else {
            Toast.makeText(
                this@PremiumActivity,
                "error ---- ",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onSubsSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: List<com.android.billingclient.api.SkuDetails>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            onSubsSkusLoaded(skuDetailsList)
        } else {
            Toast.makeText(
                this@PremiumActivity,
                "error ---- ",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Expects a non-null list, which callers pass only on OK responses; it is unwrapped with !!.
     */
    private fun onOneTimeSkusLoaded(skuDetailsList: List<com.android.billingclient.api.SkuDetails>?) {
        for (sku in skuDetailsList!!) {
            if (sku.sku == skuOneTime) {
                oneTimePrice = sku.price
                oneTimeDetails = sku
            }
        }
        // Views change only on the UI thread, and the flag is set there too, so hideLoadingIfReady
        // sees both flags on one thread. For example, if the one-time result lands first,
        // oneTimeLoaded is true and subsLoaded false, so loading stays visible; when the
        // subscription result lands, both are true and the view hides.
        runOnUiThread {
            binding.apply {
                btnOnTime.text = "Onetime Payment - $oneTimePrice"
                oneTimeLoaded = true
                hideLoadingIfReady()
            }
        }
    }

    private fun onSubsSkusLoaded(skuDetailsList: List<com.android.billingclient.api.SkuDetails>?) {
        for (sku in skuDetailsList!!) {
            if (sku.sku == skuMonth) {
                monthPrice = sku.price
                monthDetails = sku
            } else if (sku.sku == skuYear) {
                yearDetails = sku
            }
        }
        runOnUiThread {
            binding.apply {
                btnMonthly.text = "Monthly - $monthPrice"
                subsLoaded = true
                hideLoadingIfReady()
            }
        }
    }

    /**
     * Runs whatever code billingResult carries. It sets ads state 1, posts an AppException keyed
     * with buyKey on the default EventBus for any subscribers, and closes the screen.
     */
    private fun onAcknowledged(billingResult: BillingResult) {
        showLoading()

        AdsSdk.getAdsManager().setAdsState(this, 1)
        EventBus.getDefault().post(AppException(AppConstants.buyKey))
        finish()
    }

    /**
     * Only PURCHASED state acts; a pending purchase is left until the listener reports it again.
     * The paid flag is saved before acknowledging, so an already-acknowledged purchase still sets
     * it but does not close the screen.
     */
    private fun handlePurchase(purchase: com.android.billingclient.api.Purchase) {
        if (purchase.purchaseState == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {

            PaymentPrefs.setIabPaid(true, this)
            if (!purchase.isAcknowledged) {
                // Non-consumable => Acknowledge
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                // Loading stays visible while the acknowledgement is in flight; onAcknowledged
                // runs from its callback.
                showLoading()
                billingClient!!.acknowledgePurchase(acknowledgePurchaseParams
                ) { billingResult: BillingResult -> onAcknowledged(billingResult) }
            }
        }
    }

    /**
     * The analytics event is logged even when no details are cached and nothing launches.
     */
    private fun onOneTimeClick(view: View) {
        launchPurchaseFlow(oneTimeDetails)
        AnalyticsEvents.trackEvent(this, AnalyticsEvents.premiumClickOneTime)
    }

    private fun onMonthClick(view: View) {
        launchPurchaseFlow(monthDetails)
        AnalyticsEvents.trackEvent(this, AnalyticsEvents.premiumClickMonth)
    }

    private fun onYearClick(view: View) {
        launchPurchaseFlow(yearDetails)
        AnalyticsEvents.trackEvent(this, AnalyticsEvents.premiumClickYear)
    }

    /**
     * Result code 100 is set before finish so that it reaches the caller.
     */
    private fun onCloseClick(view: View) {
        setResult(100)
        finish()
        AnalyticsEvents.trackEvent(this, AnalyticsEvents.premiumClickClose)
    }

    /** ---------------- Loading helpers ---------------- */
    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    /**
     * Handler() binds to the calling thread's looper, here the main thread from onCreate. It fires
     * after 8000 ms even if both queries already hid the view or the activity has finished.
     */
    private fun scheduleHideLoading() {
        Handler().postDelayed({ hideLoadingView() }, 8000)
    }

    /**
     * Both groups must have loaded; whichever arrives second hides the view.
     */
    private fun hideLoadingIfReady() {
        if (oneTimeLoaded && subsLoaded) {
           binding.loadingView.visibility = View.GONE
        }
    }

    /**
     * Wrapped in try so the delayed call cannot crash the screen.
     */
    private fun hideLoadingView() {
        try {
           binding.loadingView.visibility = View.GONE
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing without cached details or a ready client.
     */
    private fun launchPurchaseFlow(details: com.android.billingclient.api.SkuDetails?) {
        if (details == null) return
        if (billingClient!!.isReady) {
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(details)
                .build()
            // The returned code covers only starting the flow. A purchase result arrives later
            // through purchaseListener.
            val responseCode =
                billingClient!!.launchBillingFlow(this, flowParams).responseCode
            // Listed error codes show their own name in a toast; OK and any other code, user
            // cancel included, show nothing here.
            when (responseCode) {
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> Toast.makeText(
                    this,
                    "FEATURE_NOT_SUPPORTED",
                    Toast.LENGTH_SHORT
                ).show()
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> Toast.makeText(
                    this,
                    "SERVICE_TIMEOUT",
                    Toast.LENGTH_SHORT
                ).show()
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> Toast.makeText(
                    this,
                    "SERVICE_DISCONNECTED",
                    Toast.LENGTH_SHORT
                ).show()
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> Toast.makeText(
                    this,
                    "BILLING_UNAVAILABLE",
                    Toast.LENGTH_SHORT
                ).show()
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> Toast.makeText(
                    this,
                    "ITEM_UNAVAILABLE",
                    Toast.LENGTH_SHORT
                ).show()
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> Toast.makeText(
                    this,
                    "ITEM_ALREADY_OWNED",
                    Toast.LENGTH_SHORT
                ).show()
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> Toast.makeText(
                    this,
                    "DEVELOPER_ERROR",
                    Toast.LENGTH_SHORT
                ).show()
                else -> {}
            }
        }
    }

    /**
     * The safe call skips endConnection if initBilling never created a client; it runs before
     * super.onDestroy.
     */
    override fun onDestroy() {
        billingClient?.endConnection()
        super.onDestroy()
    }
}
