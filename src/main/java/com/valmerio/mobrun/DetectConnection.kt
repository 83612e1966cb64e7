/*
 * Reports whether the device has an active network that is both available and connected, and
 * returns false on any exception.
 */
package com.valmerio.mobrun

import android.content.Context
import android.net.ConnectivityManager

class DetectConnection {
    fun checkInternetConnection(context: Context): Boolean {
        return try {
            val con_manager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null active network, as when nothing is connected, yields false.
            if (con_manager.activeNetworkInfo != null
                    && con_manager.activeNetworkInfo!!
                            .isAvailable
                    && con_manager.activeNetworkInfo!!
                            .isConnected
            ) {
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // A failed lookup is logged and treated as offline rather than thrown.
            CONSTANTS.logCat("DetectConnection Exception = " + e.message)
            false
        }
    }
}
