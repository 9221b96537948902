/*
 * ViewModel factory that builds each requested model by reflection, calling its constructor that
 * takes a DataRepository and passing the shared singleton.
 */
package com.calveria.vpn.base

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DataViewModelFactory(context: Context) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return try {
            modelClass.getConstructor(DataRepository::class.java)
                .newInstance(DataRepository.getInstance())
        } catch (e: InstantiationException) {
            throw RuntimeException(e.message + " InstantiationException")
        } catch (e: IllegalArgumentException) {
            throw RuntimeException(e.message + " IllegalArgumentException")
        }
    }

}
