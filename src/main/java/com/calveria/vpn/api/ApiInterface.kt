/*
 * Retrofit GET on the base URL root, sending format as a query parameter.
 */
package com.calveria.vpn.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiInterface {

    @GET("/")
    fun getIpCurrent(@Query("format") typeFormat: String): Call<BaseResponse>

}
