/*
 * Requests the current IP details with the format argument "json" and stores the Retrofit result
 * in LiveData. callApiIp starts a coroutine on Main and switches to IO, where the call is only
 * enqueued. The result arrives later in the Callback.
 */
package com.calveria.vpn.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calveria.vpn.api.ApiBuilder
import com.calveria.vpn.api.BaseResponse
import com.calveria.vpn.base.BaseViewModel
import com.calveria.vpn.base.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches the current IP details and publishes them through ipResponse. ipLocation exposes the
 * same LiveData.
 */
class IpViewModel(val data: DataRepository) : BaseViewModel() {
    /**
     * Declared var, so reassigning it would leave existing observers attached to the old instance.
     */
    var ipResponse = MutableLiveData<BaseResponse>()
    fun callApiIp() {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // enqueue returns at once, so the IO context only covers scheduling the call. On
                // Android, Retrofit runs these callbacks on the main thread, which setting value
                // requires.
                ApiBuilder.getWebService().getIpCurrent("json")
                    .enqueue(object : Callback<BaseResponse?> {
                        override fun onResponse(
                            call: Call<BaseResponse?>,
                            response: Response<BaseResponse?>
                        ) {
                            // Each response replaces the previous value, so with overlapping calls
                            // the one that finishes last wins.
                            ipResponse.value = response.body()
                        }

                        // On failure observers receive null, as for non-2xx responses.
                        override fun onFailure(
                            call: Call<BaseResponse?>,
                            t: Throwable
                        ) {
                            ipResponse.value = null
                        }
                    })
            }
        }
    }

    /**
     * The getter reads ipResponse on every access, so it always returns the current instance.
     */
    val ipLocation: MutableLiveData<BaseResponse>
        get() = ipResponse
}
