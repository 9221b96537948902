package com.calveria.vpn.api

import k.x.a.h_2
import k.y.a.a
import retrofit2.Retrofit

class ApiBuilder {
    companion object {
        private val apiInterface: ApiInterface? = null

        /**
         * Each call builds a Retrofit client for the ipify host and creates the service.
         */
        fun getWebService(): ApiInterface {
            return if (apiInterface != null) apiInterface else {
                val builder = Retrofit.Builder()
                // Paths in ApiInterface resolve against this base URL.
                builder.baseUrl("https://api.ipify.org")
                builder.addConverterFactory(a.f())
                builder.addCallAdapterFactory(h_2.d())
                val retrofit = builder.build()
                retrofit.create(ApiInterface::class.java)
            }
        }
    }
}
