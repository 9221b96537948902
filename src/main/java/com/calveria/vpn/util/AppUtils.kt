/*
 * Stateless helpers for showing drawables and text in views, loading the bundled default
 * LoginResponse from a JSON asset with Gson, formatting today's date and checking network
 * connectivity. The two image setters do the same thing, resolving a drawable by name through the
 * application context that MyApplication supplies.
 */
package com.calveria.vpn.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.calveria.vpn.MyApplication
import com.pelrano.baseads.remote.model.LoginResponse
import java.io.IOException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date

/*
 * Class is a collection of utility methods.
 */

object AppUtils {

    @JvmStatic
    fun setImageFromDrawable(view: ImageView?, name: String?) {
        // Always true; the image is set even for a null or empty name
        if (name != null || !name.equals("")) {
            if (view != null) {
                // The drawable type is part of the name and defType is null; if getAppContext()
                // returns null, the ?. chain yields null and the !! below throws.
                val resourceId = MyApplication.getAppContext()?.resources?.getIdentifier("drawable/" + name, null, MyApplication.getAppContext()?.packageName)
                view.setImageResource(resourceId!!)
            }
        }
    }

    @JvmStatic
    fun setTextOrEmpty(txt: TextView, strValue: String?) {
        // A null value still overwrites the view, clearing any earlier text.
        if (strValue != null) {
            txt.text = strValue
        } else {
            txt.text = ""
        }
    }

    fun loadDefaultData(context: Context): LoginResponse? {
        var jsonString = ""
        try {
            val inputStream = context.assets.open("data_default.json")
            // The buffer is sized from available() and filled by a single read, so the whole asset
            // is taken in one call.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            jsonString = buffer.toString(Charset.forName("UTF-8"))
            val gson = Gson()
            // Only IOException is caught, so a Gson parse error on malformed JSON propagates to
            // the caller.
            return gson.fromJson(jsonString, LoginResponse::class.java)
        } catch (e: IOException) {
            e.printStackTrace()
            // A missing or unreadable asset gives null instead of a default object.
            return null
        }

    }

    fun getCurrentDate(): String {
        // Uses the device's default locale and time zone, giving a four-digit year, then month,
        // then day, separated by dashes.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date())
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23, the active Network and its capabilities are checked; older devices fall
        // back to NetworkInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES
                        .M) {
            val network = connectivityManager.activeNetwork
            network?.let {
                val capabilities = connectivityManager.getNetworkCapabilities(it)
                // Only cellular or Wi-Fi transports count, so other transports such as Ethernet
                // return false; null capabilities make the !! throw.
                return capabilities!!.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } ?: run {
                return false
            }
        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo
            // On older devices a connection that is still being set up also counts as available.
            return activeNetwork?.isConnectedOrConnecting == true
        }
    }

    /**
     * Uses NetworkInfo on every API level and treats "connecting" as connected; no active network
     * gives false.
     */
    fun isConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo?.isConnectedOrConnecting ?: false
    }

    fun setImageFromDrawableName(view: ImageView?, name: String?) {
        // Always true; the image is set even for a null or empty name
        if(name != null || !name.equals("")){
            if (view != null) {
                val resourceId = MyApplication.getAppContext()?.resources?.getIdentifier("drawable/" + name, null, MyApplication.getAppContext()?.packageName)
                view.setImageResource(resourceId!!)
            }
        }
    }

}
