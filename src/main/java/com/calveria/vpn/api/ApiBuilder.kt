package com.calveria.vpn.api

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiBuilder {
    companion object {
        private val apiInterface: ApiInterface? = null

        /**
         * Each call builds a Retrofit client for the ipify host and creates the service.
         */
        fun getWebService(): ApiInterface {
            return if (apiInterface != null) apiInterface else {
                val builder = Retrofit.Builder()
                // Paths in ApiInterface resolve against this base URL; the ip.service.url system
                // property points it at another server (tests use a local one).
                builder.baseUrl(System.getProperty("ip.service.url", "https://api.ipify.org"))
                builder.addConverterFactory(GsonConverterFactory.create())
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Callbacks on the main thread, as Retrofit gives them on Android (its platform
                // check does not see Android on a JVM host such as Robolectric).
                builder.callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                val retrofit = builder.build()
                retrofit.create(ApiInterface::class.java)
            }
        }
    }
}
