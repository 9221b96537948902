/*
 * Declares a class that is built from a single message string.
 */
package com.calveria.vpn.exception

class AppException(message: String)
