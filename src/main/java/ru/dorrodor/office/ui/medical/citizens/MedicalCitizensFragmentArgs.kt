/*
 * Holds one boolean navigation argument, isFromOffline, and moves it between a typed object, a
 * Bundle and a SavedStateHandle. The writers store it under the key "isFromOffline". The companion
 * readers take it back from that key and fall back to false when the key is missing.
 */
package ru.dorrodor.office.ui.medical.citizens

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MedicalCitizensFragmentArgs(
    val isFromOffline: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromOffline", isFromOffline)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isFromOffline", isFromOffline)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MedicalCitizensFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.setClassLoader(MedicalCitizensFragmentArgs::class.java.classLoader)
            val __isFromOffline : Boolean
            // A missing key gives false, the same as the constructor default, so a bundle without
            // the key reads as default arguments.
            if (bundle.containsKey("isFromOffline")) {
                __isFromOffline = bundle.getBoolean("isFromOffline")
            } else {
                __isFromOffline = false
            }
            return MedicalCitizensFragmentArgs(
                    __isFromOffline
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MedicalCitizensFragmentArgs {
            val __isFromOffline : Boolean?
            if (savedStateHandle.contains("isFromOffline")) {
                __isFromOffline = savedStateHandle["isFromOffline"]
                // A key that is present but holds null is rejected with an exception, not
                // defaulted; only a missing key falls back to false.
                if (__isFromOffline == null) {
                    throw IllegalArgumentException("Argument \"isFromOffline\" of type boolean does not support null values")
                }
            } else {
                __isFromOffline = false
            }
            return MedicalCitizensFragmentArgs(
                    __isFromOffline
            )
        }
    }
}
