/*
 * Runs the main VPN screen. It loads the server config from shared prefs, or from
 * AppUtils.loadDefaultData when none is stored, shows the chosen country and the current IP, and
 * starts or stops an OpenVPN tunnel from the connect button. A connect goes from toggleConnection
 * through VpnService.prepare, which opens the consent screen when needed, to connectVpn, which
 * downloads the .ovpn text on a worker thread and passes it with the config's user and pass to
 * OpenVpnApi.startVpn. Tunnel state comes back as local "connectionState" broadcasts while the
 * activity is resumed. onVpnStateChanged maps these to updateStatus, which redraws the screen and
 * starts or stops the timers. The connected flag, selectedCountry and the timers are shared by the
 * UI thread, the timer threads and the download thread.
 */
package com.calveria.vpn.view.home

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calveria.vpn.api.BaseResponse
import com.calveria.vpn.base.BaseActivity
import com.calveria.vpn.base.DataViewModelFactory
import com.calveria.vpn.binding.ConnectStatusBase
import com.calveria.vpn.exception.AppException
import com.calveria.vpn.util.AnalyticsEvents
import com.calveria.vpn.util.AppConstants
import com.calveria.vpn.util.AppUtils
import com.calveria.vpn.util.PaymentPrefs
import com.calveria.vpn.util.PrefsStore
import com.calveria.vpn.util.TimeUtils
import com.calveria.vpn.view.connectss.StatusConnectActivity
import com.calveria.vpn.view.listcountry.CountryActivity
import com.calveria.vpn.view.premium.PremiumActivity
import com.calveria.vpn.view.setting.SettingActivity
import com.calveria.vpn.viewmodel.IpViewModel
import com.pelrano.baseads.AdsSdk
import com.pelrano.baseads.remote.model.CountryInfo
import com.pelrano.baseads.remote.model.LoginResponse
import com.pelrano.baseads.util.SharedPrefs
import com.vpn.proxy.master.privacy.security.R
import de.blinkt.openvpn.OpenVpnApi
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.OpenVPNThread
import de.blinkt.openvpn.core.VpnStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class MainServerActivity : BaseActivity() {

    /**
     * Set in onCreate by DataBindingUtil, so any code that touches a view before that line runs
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConnectStatusBase
    /**
     * Supplies the dataCountry list that connectVpn falls back to and the user and pass sent to
     * OpenVpnApi.startVpn. onCreate replaces a null value with the default data.
     */
    private var serverConfig: LoginResponse? = null

    /**
     * Counted up once per tick of durationTimer and compared against 20, 40 and 60 minutes in
     * seconds. resetTimer sets it back to 0.
     */
    private var elapsedSeconds = 0
    /**
     * Daily usage seconds read from PrefsStore for unpaid users. onCreate writes 0 back when the
     * stored day is not today.
     */
    private var savedSeconds = 0
    /**
     * onCreate treats an empty string and null the same way: both are replaced by today's date and
     * saved.
     */
    private var usageDate: String? = ""

    /**
     * Each flag lets its milestone event go out once per connection. resetTimer clears all three.
     */
    private var warned20Min = false
    private var warned40Min = false
    private var warned60Min = false

    /**
     * Chooses between the disconnect dialog and toggleConnection on a tap. It is set true by a
     * CONNECTED broadcast and also by downloadConfig right after startVpn returns. It is cleared
     * by stopVpn, disconnectVpn and a DISCONNECTED broadcast.
     */
    private var connected = false
    /**
     * Seconds since the current connect attempt began, counted by connectTimer for the
     * slow-connect event.
     */
    private var connectSeconds = 0

    /**
     * Restored from PrefsStore in onCreate and replaced by the country picker. connectVpn sets it
     * to the first dataCountry entry when it is still null.
     */
    private var selectedCountry: CountryInfo? = null
    private val timer = Timer()
    /**
     * Both timers are var because startDurationTimer and startConnectTimer swap in a new Timer
     * each time.
     */
    private var durationTimer = Timer()
    private var connectTimer = Timer()

    private lateinit var ipViewModel: IpViewModel

    /**
     * The layout is set up in onCreate through data binding, so this override does nothing.
     */
    override fun initLayout(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before every other use of binding below, including the ad views and the click
        // listeners.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        serverConfig = SharedPrefs.getInstance(this).getServerVpnConfig()

        AnalyticsEvents.trackEvent(this, AnalyticsEvents.mainOnCreate)
        EventBus.getDefault().register(this)

        // 🔥 Nếu null → dùng default trong code
        if (serverConfig == null) {
            // The default data gives connectVpn a country list and credentials on a first run,
            // when nothing is stored yet.
            val defaultConfig = AppUtils.loadDefaultData(this)
            serverConfig = defaultConfig
        }
        // Only the exact value "1" picks the standard banner. Any other value, including null,
        // shows the native banner in the same frame.
        val adsType =
            SharedPrefs.getInstance(this).getString(SharedPrefs.tagJsonTypeAds)

        if (adsType == "1") {
            AdsSdk.getAdsManager().showBannerAd(
                this,
                binding.bannerFrame,
                "pos_1"
            )
        } else {

            AdsSdk.getAdsManager().showNativeBannerAd(
                this,
                binding.bannerFrame,
                AppConstants.defaultNewValue
            )
        }

        ipViewModel = ViewModelProvider(
            this,
            DataViewModelFactory(applicationContext)
        ).get(IpViewModel::class.java)
        // Starts the IP lookup. The observer below sends each result to showIpAddress, and
        // updateStatus asks again on CONNECTED and on "connect" so the shown IP follows the
        // tunnel.
        ipViewModel.callApiIp()
        ipViewModel.ipLocation.observe(this){
            showIpAddress(it)
        }

        // Paid users get no premium entry points and skip the daily usage bookkeeping entirely.
        if (PaymentPrefs.isIabPaid(this)) {
            binding.llPremium.visibility = View.GONE
            binding.llButtonPremium.visibility = View.GONE
        } else {
            usageDate = PrefsStore.instance.getString(AppConstants.dayKey)
            savedSeconds = PrefsStore.instance.getInt(AppConstants.timerUserKey)

            if (usageDate != null) {
                if (usageDate!!.isEmpty()) {
                    usageDate = AppUtils.getCurrentDate()
                    PrefsStore.instance.setString(AppConstants.dayKey, usageDate)
                }
            } else {
                // neu usageDate null
                usageDate = AppUtils.getCurrentDate()
                PrefsStore.instance.setString(AppConstants.dayKey, usageDate)
            }

            // The stored day is checked by text containment against today's date string. If
            // yesterday's value is stored, savedSeconds becomes 0 and is written back. If today's
            // value is stored, the saved count is kept.
            if (!usageDate.orEmpty().contains(AppUtils.getCurrentDate())) {
                savedSeconds = 0
                PrefsStore.instance.setInt(AppConstants.timerUserKey, savedSeconds)
            }
        }

        // 👉 lấy server vừa chọn (nếu có)
        selectedCountry = PrefsStore.instance.getSelectedCountry()
        // Shows the last chosen server's name and image before any connection is made.
        selectedCountry?.let {
            updateServerInfo(it.countryName, it.countryCode)
        }
        // hand the cache directory to the OpenVPN core
        VpnStatus.initLogCache(cacheDir)

        // When connected, the tap only opens a confirmation dialog. Otherwise a network check
        // decides between connecting and the no-internet dialog. Exceptions are printed so a
        // failure does not close the screen.
        binding.rlConnect.setOnClickListener {
            try {
                if (connected) {
                    AnalyticsEvents.trackEvent(this, AnalyticsEvents.mainClickDisconnected)
                    showDisconnectDialog()
                } else {
                    AnalyticsEvents.trackEvent(this, AnalyticsEvents.mainClickConnect)
                    if (AppUtils.isNetworkAvailable(this)) {
                        toggleConnection()
                    } else {
                        //show Dialog No internet
                        AnalyticsEvents.trackEvent(this, AnalyticsEvents.mainShowDialogNoInternet)
                        // Stopping here clears any half-started tunnel and the timer state before
                        // the dialog is shown.
                        stopVpn()
                        showNoInternetDialog()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.rlSelectCountry.setOnClickListener {
            AnalyticsEvents.trackEvent(this, AnalyticsEvents.mainClickSelectCountry)
            // Sends the current country name to the picker. Its choice comes back under request
            // code 100 in onActivityResult.
            val intent = Intent(applicationContext, CountryActivity::class.java).apply {
                putExtra(AppConstants.pushCountryKey, selectedCountry?.countryName)
            }
            startActivityForResult(intent, 100)
        }

        binding.llPremium.setOnClickListener {
            AnalyticsEvents.trackEvent(this, AnalyticsEvents.mainClickIconPremium)
            goToActivity(PremiumActivity::class.java)
        }

        binding.llButtonPremium.setOnClickListener {
            AnalyticsEvents.trackEvent(this, AnalyticsEvents.mainClickButtonPremium)
            goToActivity(PremiumActivity::class.java)
        }

        binding.llSetting.setOnClickListener {
            AnalyticsEvents.trackEvent(this, AnalyticsEvents.mainClickIconSetting)
            goToActivity(SettingActivity::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 100 is the country picker. Every other request code, which in this class is only
        // the VPN consent request 1, goes back through toggleConnection once the consent is given,
        // and that calls VpnService.prepare again. A declined consent resets the status.
        if (requestCode == 100) {
            if (data != null) {
                selectServer(data.getSerializableExtra(AppConstants.clickItemKey) as CountryInfo)
            }
        } else if (resultCode == RESULT_OK) {
            toggleConnection()
        } else {
            showNotConnectedStatus()
        }
    }

    /**
     * If either the response or its ip is null, the label keeps its previous text.
     */
    private fun showIpAddress(response: BaseResponse?) {
        response?.ip?.let { ip ->
            binding.tvIpCurrent.text = this.getString(R.string.convert_ip,
                ip)
        }
    }

    /**
     * Saves and shows the new server, stops the running tunnel, and reconnects after 1000 ms.
     * stopVpn has set connected to false by then, so toggleConnection takes the connect path.
     * Handler() with no argument binds to the calling thread's looper, which is the main thread
     * when this runs from onActivityResult.
     */
    private fun selectServer(server: CountryInfo) {
        selectedCountry = server
        // lưu server đang chọn
        PrefsStore.instance.setSelectedCountry(selectedCountry)

        updateServerInfo(selectedCountry?.countryName, selectedCountry?.countryCode)

        stopVpn()

        Handler().postDelayed({
            toggleConnection()
        }, 1000)
    }

    /**
     * When not connected, it shows "Connecting..." and asks VpnService.prepare for consent. A
     * non-null intent means the user must approve first, and that result returns as request 1. A
     * null intent means consent already exists, so connectVpn runs at once. When connected, it
     * tears the tunnel down instead.
     */
    private fun toggleConnection() {
        if (!connected) {
            updateStatus("connecting")

            if (AppUtils.isConnected(this)) {

                val intent = VpnService.prepare(this)
                if (intent != null) {
                    startActivityForResult(intent, 1)
                } else {
                    connectVpn()
                }

            }

        } else {
            disconnectVpn()
        }
    }

    /**
     * Starts the 20-second slow-connect watch and picks the .ovpn link of the selected country. If
     * no country is selected, it takes the first entry of dataCountry.
     */
    private fun connectVpn() {
        AnalyticsEvents.trackEvent(this, AnalyticsEvents.connectActivityConnecting)

        startConnectTimer()

        var configUrl = ""
        try {
            if (serverConfig != null) {
                val size = serverConfig?.dataCountry?.size ?: 0
                if (selectedCountry == null && serverConfig?.dataCountry != null && size > 0)
                    selectedCountry = serverConfig?.dataCountry?.getOrNull(0)

                // A null link becomes the text "null" through toString. That string, like the
                // empty default, makes URL throw in downloadConfig, whose catch resets the status.
                configUrl = selectedCountry?.linkOvpn.toString()
            }

            // The download runs on its own thread because Android forbids network I/O on the main
            // thread. Failures during the download are handled inside downloadConfig, not by the
            // catch below.
            Thread {
                downloadConfig(configUrl, this)
            }.start()
        } catch (e: Exception) {
            runOnUiThread {
                showNotConnectedStatus()
            }
            disconnectVpn()
            AnalyticsEvents.trackEvent(this@MainServerActivity, AnalyticsEvents.connectError)
        }
    }

    /**
     * Ticks every second after a 1 s delay. On the tick where connectSeconds reaches 21, it sends
     * the slow-connect event with the country code appended and cancels itself, so the event goes
     * out at most once per attempt. updateStatus("connected") and disconnectVpn also cancel it.
     */
    private fun startConnectTimer() {
        connectSeconds = 0
        // A cancelled Timer cannot be scheduled again, so each start cancels the last one and
        // builds a fresh one.
        cancelConnectTimer()
        connectTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Runs on the UI thread, so connectSeconds and selectedCountry are only
                    // touched from the main thread here.
                    runOnUiThread {
                        connectSeconds++

                        if (connectSeconds > 20) {

                            val countryCode = selectedCountry?.countryCode
                            AnalyticsEvents.trackEvent(
                                this@MainServerActivity,
                                AnalyticsEvents.connectActivityConnectAbove20s + "_" + countryCode
                            )
                            cancelConnectTimer()
                        }
                    }
                }
            }, 1000, 1000)
        }
    }

    private fun cancelConnectTimer() {
        try {
            connectTimer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by stateReceiver with the "state" extra. CONNECTED also asks for a fresh IP.
     * DISCONNECTED resets the service's default status after the UI update. The other listed
     * states, and any state not listed, change nothing.
     */
    fun onVpnStateChanged(state: String?) {

        when (state) {

            "CONNECTED" -> {
                ipViewModel.callApiIp()
                connected = true
                updateStatus("connected")
            }

            "RECONNECTING" -> {
                updateStatus("connecting")
            }

            "DISCONNECTED" -> {
                updateStatus("connect")
                connected = false
                OpenVPNService.setDefaultStatus()
            }

            "NONETWORK" -> {
            }

            "AUTH" -> {
            }

            "WAIT" -> {
            }
        }
    }

    /**
     * Runs on the worker thread started by connectVpn. It reads the whole config body, then starts
     * the tunnel with the selected country's name and the config credentials.
     */
    private fun downloadConfig(configUrl: String, activity: MainServerActivity) {
        try {
            var ovpn = ""
            val url = URL(configUrl)
            val conn = url.openConnection()
            val reader = BufferedReader(InputStreamReader(conn.getInputStream()))

            var line: String?
            try {
                while (reader.readLine().also { line = it } != null) {
                    // Each line read is appended with a line break after it. trimIndent drops the
                    // blank first and last lines of the literal and the indent in front of $line.
                    ovpn += """
                    $line
                    
                    """.trimIndent()
                }
            } finally {
                // The finally block closes the reader even when readLine throws partway through.
                reader.close()
            }

            // A null selectedCountry throws here, and the catch below handles it like any other
            // failure.
            val country = activity.selectedCountry!!
            val countryName = country.countryName

            val username = serverConfig?.user
            val password = serverConfig?.pass

            AnalyticsEvents.trackEvent(
                this@MainServerActivity,
                AnalyticsEvents.connectActivityStartConnect
            )
            AnalyticsEvents.trackEvent(
                this@MainServerActivity,
                (AnalyticsEvents.connectActivityStartConnect + "_" + activity.selectedCountry?.countryCode)
            )

            OpenVpnApi.startVpn(activity, ovpn, countryName, username, password)

            // Set from this worker thread before any CONNECTED broadcast arrives, so a tap during
            // the handshake already takes the disconnect path.
            activity.connected = true
            PrefsStore.instance.setSelectedCountry(selectedCountry)
        } catch (e: Exception) {
            e.printStackTrace()
            disconnectVpn()

            activity.runOnUiThread {
                showNotConnectedStatus()
            }

            AnalyticsEvents.trackEvent(this@MainServerActivity, AnalyticsEvents.connectError)

            if (selectedCountry != null && selectedCountry?.countryCode != null) {
                AnalyticsEvents.trackEvent(
                    this@MainServerActivity,
                    (AnalyticsEvents.connectError + "_" + activity.selectedCountry?.countryCode)
                )
            }
        }
    }

    private fun showNotConnectedStatus() {
        updateStatus("connect")
    }

    private fun clearStatus() {
    }

    /**
     * Maps a status name to the label, icon and progress bar. The callers here pass "connecting"
     * (from toggleConnection and RECONNECTING), "connected" (from CONNECTED) and "connect" (from
     * DISCONNECTED and showNotConnectedStatus). Any unmatched name leaves the UI unchanged.
     */
    private fun updateStatus(status: String) {
        when (status) {

            "connected" -> {
                binding.connectionState.text = "Connected"
                binding.imvStatusConnect.setImageResource(R.drawable.connect_on)
                binding.progressBarHome.visibility = View.GONE

                updateServerInfo(
                    selectedCountry?.countryName,
                    selectedCountry?.countryCode
                )

                // The duration timer starts and the slow-connect timer stops, so the 20-second
                // event is not sent after a connection succeeds.
                startDurationTimer()
                cancelConnectTimer()

                // Unpaid users are sent to StatusConnectActivity on every CONNECTED state.
                if (!PaymentPrefs.isIabPaid(this)) {
                    clearConnectFlags()
                    goToActivity(StatusConnectActivity::class.java)
                }

                AnalyticsEvents.trackEvent(
                    this@MainServerActivity,
                    (AnalyticsEvents.connectActivityConnected + "_" + selectedCountry?.countryCode)
                )
                AnalyticsEvents.trackEvent(
                    this@MainServerActivity, AnalyticsEvents.connectActivityConnected
                )
            }

            "connecting", "loading", "authenticationCheck", "invalidDevice" -> {
                binding.connectionState.text = "Connecting..."
                binding.imvStatusConnect.setImageResource(R.drawable.connect_off)
                binding.progressBarHome.visibility = View.VISIBLE
            }

            "connect" -> {
                // The IP is looked up again because the tunnel is gone. resetTimer below clears
                // the time label and the milestone flags.
                ipViewModel.callApiIp()

                binding.connectionState.text = "Not Connect"
                binding.imvStatusConnect.setImageResource(R.drawable.connect_off)

                AnalyticsEvents.trackEvent(this@MainServerActivity, AnalyticsEvents.connectActivityDisconnected)
                binding.progressBarHome.visibility = View.GONE

                clearStatus()
                resetTimer()
            }

            "done" -> {
                binding.connectionState.text = "Not Connect"
                binding.imvStatusConnect.setImageResource(R.drawable.connect_off)
                binding.progressBarHome.visibility = View.GONE
            }
        }
    }

    private fun clearConnectFlags() {

    }

    /* ===================== TIMER ===================== */

    private fun startDurationTimer() {
        // The start time is taken once. The label shows wall-clock time since the start, while
        // elapsedSeconds counts ticks and drives the milestone events.
        val startTime = Calendar.getInstance().timeInMillis
        // The previous Timer is cancelled and a new one created, because a cancelled Timer cannot
        // be reused.
        durationTimer.cancel()
        durationTimer = Timer()

        durationTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {

                runOnUiThread {
                    elapsedSeconds++

                    val duration =
                        Calendar.getInstance().timeInMillis - startTime
                    val formatted =
                        TimeUtils.formatDuration(duration)

                    binding.tvTime.text = formatted

                    // Milestones are only checked when formatDuration returned non-empty text.
                    if (formatted.isNotEmpty()) {
                        val countryCode = selectedCountry?.countryCode

                        // The else-if chain sends at most one milestone per tick. For example, at
                        // tick 1201 the 20-minute event fires and warned20Min is set. At tick 2401
                        // the first branch is skipped because of that flag, and the 40-minute
                        // event fires.
                        if (elapsedSeconds > 20 * 60
                            && !warned20Min) {
                            warned20Min = true
                            AnalyticsEvents.trackEvent(
                                this@MainServerActivity,
                                (AnalyticsEvents.connectActivityConnected20m + "_" + countryCode)
                            )
                            AnalyticsEvents.trackEvent(
                                this@MainServerActivity, AnalyticsEvents.connectActivityConnected20m
                            )
                            //1200
                        } else if (elapsedSeconds > 40 * 60
                            && !warned40Min
                        ) {
                            warned40Min = true
                            AnalyticsEvents.trackEvent(
                                this@MainServerActivity,
                                (AnalyticsEvents.connectActivityConnected40m + "_" + countryCode)
                            )
                            AnalyticsEvents.trackEvent(
                                this@MainServerActivity, AnalyticsEvents.connectActivityConnected40m
                            )
                            // 2400
                        } else if (elapsedSeconds > 60 * 60
                            && !warned60Min
                        ) {
                            warned60Min = true
                            AnalyticsEvents.trackEvent(
                                this@MainServerActivity,
                                (AnalyticsEvents.connectActivityConnected60m + "_" + countryCode)
                            )
                            AnalyticsEvents.trackEvent(
                                this@MainServerActivity, AnalyticsEvents.connectActivityConnected60m
                            )
                        }
                    }
                }
            }
        }, 1000, 1000)
    }

    /**
     * Cancels durationTimer without replacing it. Only startDurationTimer creates a new one.
     */
    private fun resetTimer() {
        try {
            durationTimer.cancel()
            binding.tvTime.text = "00:00:00"

            warned20Min = false
            warned40Min = false
            warned60Min = false

            elapsedSeconds = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Like disconnectVpn but leaves connectTimer running. It is used before a reconnect in
     * selectServer and on the no-internet path. It returns true when every step ran and false
     * after any exception.
     */
    private fun stopVpn(): Boolean {
        return try {
            OpenVPNThread.stop()
            clearStatus()
            resetTimer()
            connected = false
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Public, and also called from the download thread when a connect fails. It stops the OpenVPN
     * thread, clears both timers and marks the screen not connected.
     */
    fun disconnectVpn(): Boolean {
        return try {
            OpenVPNThread.stop()
            clearStatus()
            resetTimer()
            cancelConnectTimer()
            connected = false
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Only the byte counts are shown, and each string is displayed as received.
     */
    fun updateTrafficStats(
        duration: String,
        lastPacketReceive: String,
        byteIn: String,
        byteOut: String
    ) {
        binding.let {
            it.tvDownloading.text = byteIn
            it.tvUploading.text = byteOut
        }
    }

    /**
     * The country code goes to AppUtils.setImageFromDrawableName, which chooses the image shown
     * next to the server name.
     */
    private fun updateServerInfo(serverName: String?, countryCode: String?) {
        binding.tvCountry.text = serverName
        AppUtils.setImageFromDrawableName(binding.imvCountry, countryCode)
    }

    /**
     * One broadcast can carry a state, traffic figures or both. The two try blocks run separately,
     * so an error in one still lets the other run. Missing traffic extras get defaults, so a
     * broadcast with only a state sets both counters to "0B".
     */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // 1. Nhận trạng thái (CONNECTED, DISCONNECTED, v.v.)
            try {
                intent.getStringExtra("state")?.let { status ->
                    onVpnStateChanged(status)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 2. Nhận thông tin traffic / duration
            try {
                val duration = intent.getStringExtra("duration")
                val lastPacketReceive = intent.getStringExtra("lastPacketReceive")
                val byteIn = intent.getStringExtra("byteIn")
                val byteOut = intent.getStringExtra("byteOut")

                updateTrafficStats(
                    duration ?: "00:00:00",
                    lastPacketReceive ?: "0",
                    byteIn ?: "0B",
                    byteOut ?: "0B"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Registration lasts from onResume to onPause, so broadcasts sent while the screen is paused
     * are not received. The UI catches up on the next broadcast after it resumes.
     */
    override fun onResume() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                stateReceiver,
                IntentFilter("connectionState")
            )
        super.onResume()
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(stateReceiver)
        super.onPause()
    }

    /**
     * The current server is saved on every stop, so the next onCreate restores it through
     * getSelectedCountry.
     */
    override fun onStop() {
        // 👉 lưu server hiện tại để lần sau mở app lại tự nhớ
        selectedCountry?.let {
            // The current server is saved on every stop, so the next onCreate restores it through
            // getSelectedCountry.
            PrefsStore.instance.setSelectedCountry(selectedCountry)
        }
        super.onStop()
    }

    /**
     * Only the Disconnect button stops the tunnel. llExit, a back press and an outside tap just
     * close the dialog.
     */
    private fun showDisconnectDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_disconnect)

        val btnDisconnect = dialog.findViewById<Button>(R.id.btnDisconnect)
        val llExit = dialog.findViewById<LinearLayout>(R.id.llExit)

        btnDisconnect.setOnClickListener {
            dialog.dismiss()
            disconnectVpn()
        }

        llExit.setOnClickListener {
            dialog.dismiss()
        }

        // The transparent background lets the layout's own background show, and the window spans
        // the full width with its content's height.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.attributes.windowAnimations =
            R.style.DialogAnimationVpn
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // The window attributes are copied into a new LayoutParams and set back on the window.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window!!.attributes)
        dialog.window!!.attributes = params

        dialog.show()
    }

    /**
     * Reuses the dialog_5minutes_end layout with its title and button text replaced. Both the
     * button and llExit only close the dialog.
     */
    private fun showNoInternetDialog() {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_5minutes_end)

            val btnUpgrade = dialog.findViewById<Button>(R.id.btnUpgrade)
            val tvTitleTimeFree = dialog.findViewById<TextView>(R.id.tvTitleTimeFree)
            val llExit = dialog.findViewById<LinearLayout>(R.id.llExit)

            tvTitleTimeFree.text = resources.getString(R.string.txt_not_internet)
            btnUpgrade.text = resources.getString(R.string.txt_ok)
            btnUpgrade.setOnClickListener { view: View? ->
                dialog.dismiss()
            }

            llExit.setOnClickListener { view: View? ->
                dialog.dismiss()
            }

            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.attributes.windowAnimations =
                R.style.DialogAnimationVpn
            dialog.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            val params = WindowManager.LayoutParams()
            params.copyFrom(dialog.window!!.attributes)
            dialog.window!!.attributes = params

            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The EventBus unregister matches the register in onCreate. All timers are cancelled so their
     * threads stop running tasks that refer to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Each Timer holds its own thread from creation on.
        timer.cancel()
        durationTimer.cancel()
        cancelConnectTimer()
    }

    /**
     * Called on the main thread for any AppException event, including a null one. The event itself
     * is ignored. Only the paid check decides whether the premium views and the ad banner are
     * hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppException?) {
        if (PaymentPrefs.isIabPaid(this)) {
            binding.llButtonPremium.visibility = View.GONE
            binding.llPremium.visibility = View.GONE
            binding.bannerFrame.visibility = View.GONE
        }
    }
}
