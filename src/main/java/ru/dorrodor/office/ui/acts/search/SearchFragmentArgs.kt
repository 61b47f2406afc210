/*
 * Carries the search screen's one optional navigation flag, converting it to and from a Bundle or
 * a SavedStateHandle under the key "isFromOffline". Both writers always store the key. Both
 * readers fall back to false when the key is absent, so a screen opened without arguments behaves
 * as not coming from offline mode.
 */
package ru.dorrodor.office.ui.acts.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
    val isFromOffline: Boolean = false,
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putBoolean("isFromOffline", this.isFromOffline)
        return __result
    }

    @Suppress("CanBeVal", "LocalVariableName")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("isFromOffline", this.isFromOffline)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            bundle.setClassLoader(SearchFragmentArgs::class.java.classLoader)
            val __result = SearchFragmentArgs(
                isFromOffline = if (bundle.containsKey("isFromOffline")) {
                    bundle.getBoolean("isFromOffline")
                } else {
                    false
                },
            )
            return __result
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SearchFragmentArgs {
            val __result = SearchFragmentArgs(
                isFromOffline = if (savedStateHandle.contains("isFromOffline")) {
                    // A key that is present but holds null is rejected with
                    // IllegalArgumentException rather than treated as false, which is stricter
                    // than the absent-key case.
                    savedStateHandle.get<Boolean>("isFromOffline")
                        ?: throw IllegalArgumentException("Argument \"isFromOffline\" of type boolean does not support null values")
                } else {
                    false
                },
            )
            return __result
        }
    }
}
