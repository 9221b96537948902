/*
 * Gson response holder; every field is nullable and defaults to null.
 */
package com.calveria.vpn.api

data class BaseResponse(var ip: String? = null, var message: String? = null, var request_code: String? = null)
