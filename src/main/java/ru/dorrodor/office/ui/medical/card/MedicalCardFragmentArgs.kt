/*
 * Wraps a required, non-null citizenId string navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "citizenId". Both readers throw
 * IllegalArgumentException in two cases: when the key is absent, and when the key is present but
 * holds null.
 */
package ru.dorrodor.office.ui.medical.card

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MedicalCardFragmentArgs(
    val citizenId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("citizenId", this.citizenId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("citizenId", this.citizenId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MedicalCardFragmentArgs {
            bundle.setClassLoader(MedicalCardFragmentArgs::class.java.classLoader)
            val __citizenId : String?
            if (bundle.containsKey("citizenId")) {
                // getString also returns null when the stored value is not a String, so a wrongly
                // typed value is rejected here as well, with the null message.
                __citizenId = bundle.getString("citizenId")
                if (__citizenId == null) {
                    throw IllegalArgumentException("Argument \"citizenId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"citizenId\" is missing and does not have an android:defaultValue")
            }
            return MedicalCardFragmentArgs(__citizenId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MedicalCardFragmentArgs {
            val __citizenId : String?
            if (savedStateHandle.contains("citizenId")) {
                __citizenId = savedStateHandle.get<String?>("citizenId")
                // Only a null value is rejected here; an empty string passes through unchanged.
                if (__citizenId == null) {
                    throw IllegalArgumentException("Argument \"citizenId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"citizenId\" is missing and does not have an android:defaultValue")
            }
            return MedicalCardFragmentArgs(__citizenId)
        }
    }
}
