/*
 * Open generic wrapper that holds one private, immutable value of type T.
 */
package com.calveria.vpn.base

open class ValueHolder<T>(private val value: T)
