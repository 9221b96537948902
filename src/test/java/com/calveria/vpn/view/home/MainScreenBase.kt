/*
 * Serves test data from a loopback HTTP server whose responses come from the `files` map, where
 * each path maps to a body and a missing path answers 404. `startServer` runs before each test: it
 * points the app's IP lookup at the server, seeds one IP reply and three `.ovpn` profiles, and
 * saves a server list whose links lead back to those profiles. `stopServer` undoes this in reverse
 * order. `openMain`, `idle`, `waitFor` and `connect` drive the Robolectric main looper through
 * launch and connection. `text` and `image` read views of `main`, so a subclass must assign `main`
 * before calling them.
 */
package com.calveria.vpn.view.home

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calveria.vpn.AppTest
import com.calveria.vpn.util.PaymentPrefs
import com.pelrano.baseads.util.SharedPrefs
import com.sun.net.httpserver.HttpServer
import com.vpn.proxy.master.privacy.security.R
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/**
 * Main-screen tests run against a local HTTP server: the IP service (`ip.service.url`) and the
 * `.ovpn` files that the server list (the `server_vpn` value in SharedPrefs) links to.
 */
abstract class MainScreenBase : AppTest() {
    private lateinit var server: HttpServer
    /**
     * The server's handler thread reads this map while the test thread may edit it, which is why
     * it is concurrent; removing an entry makes that path answer 404.
     */
    protected val files = ConcurrentHashMap<String, String>()
    /**
     * Each entry is the full request URI, query included, in arrival order. The list is
     * synchronized because the server thread appends to it while tests read it.
     */
    protected val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
    /**
     * Set by subclasses; `stopServer` disconnects it when a test has opened the main screen.
     */
    protected var main: MainServerActivity? = null

    /**
     * The port is only known once `startServer` has bound the server, so this is valid only after
     * that.
     */
    protected fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.toString()
            // The lookup uses the path only, so `/?format=json` is answered from the `/` entry.
            val body = files[exchange.requestURI.path]?.toByteArray()
            // A length of -1 sends headers with no body, for the 404 case; a length of 0 would
            // mean a chunked body instead.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
        System.setProperty("ip.service.url", url("/"))
        files["/"] = """{"ip":"10.8.0.1"}"""
        // The remote line is indented on purpose: MainServerActivityTest expects the config handed
        // to the VPN core with that indent removed.
        for (code in listOf("de", "us", "jp")) files["/$code.ovpn"] = "client\n  remote $code.vpn.test 1194\n"
        // Country order matters: `de` comes first, so a connect with no saved country uses it.
        // Only `jp` carries `is_pro`, and `u1`/`p1` are the credentials the core receives.
        SharedPrefs.getInstance(app).putString(
            SharedPrefs.tagJsonServerVpn, """{"status":true,"user":"u1","pass":"p1","data_country":[
            {"country_code":"de","link_ovpn":"${url("/de.ovpn")}","name_country":"Germany"},
            {"country_code":"us","link_ovpn":"${url("/us.ovpn")}","name_country":"United States"},
            {"country_code":"jp","link_ovpn":"${url("/jp.ovpn")}","name_country":"Japan","is_pro":true}]}"""
        )
    }

    @After
    fun stopServer() {
        main?.disconnectVpn()
        server.stop(0)
        System.clearProperty("ip.service.url")
    }

    /** Policy accepted -> splash -> (unpaid: the premium screen closes) -> main screen. */
    protected fun openMain(): MainServerActivity {
        val policy = launchApp().get()
        policy.findViewById<View>(R.id.btnPolicy).performClick()
        val splash = followStarted(policy).get()
        if (!PaymentPrefs.isIabPaid(app)) {
            shadowOf(splash).receiveResult(shadowOf(splash).nextStartedActivity, 100, null)
        }
        // Advancing 2.5 s of looper time lets the splash screen start the main screen.
        idle(2500)
        return followStarted(splash).get() as MainServerActivity
    }

    /**
     * This advances Robolectric's fake clock and runs tasks due in that window; it does not wait
     * in real time.
     */
    protected fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until [done] holds; the app's timers and downloads run on threads. */
    protected fun waitFor(done: () -> Boolean) {
        // The 10 s budget is real time; when it runs out, `check` throws IllegalStateException
        // with "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Sleeping gives worker threads real time to run, and idling then runs whatever they
            // posted to the main looper.
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Taps the connect view with VPN consent already given and waits for the core's report. */
    protected fun connect(activity: MainServerActivity) {
        // A null prepare result means consent is already given, so the tap starts no consent
        // screen.
        ShadowVpnService.setPrepareResult(null)
        activity.findViewById<View>(R.id.rlConnect).performClick()
        waitFor { OpenVPNService.Testing.isRunning() }
        ShadowLooper.idleMainLooper()
    }

    protected fun text(id: Int) = main!!.findViewById<TextView>(id).text.toString()

    protected fun image(id: Int) = shadowOf(main!!.findViewById<ImageView>(id).drawable).createdFromResId
}
