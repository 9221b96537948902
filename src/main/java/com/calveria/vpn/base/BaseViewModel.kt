package com.calveria.vpn.base

import androidx.lifecycle.ViewModel

/**
 * Common parent of the app's view models, built by DataViewModelFactory.
 */
abstract class BaseViewModel : ViewModel()
