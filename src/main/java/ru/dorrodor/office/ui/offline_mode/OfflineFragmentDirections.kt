/*
 * Builds Navigation-component directions from the offline screen to search and to medical
 * citizens, each carrying an isFromOffline flag. Callers go through the companion factories, which
 * return the private data classes only as NavDirections. Navigation reads actionId and builds the
 * argument Bundle fresh on every access.
 */
package ru.dorrodor.office.ui.offline_mode

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.dorrodor.office.R

class OfflineFragmentDirections private constructor() {
  private data class ActionOfflineToSearch(
    val isFromOffline: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_offline_to_search

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the destination's argument name; when omitted, the flag defaults to
        // false.
        result.putBoolean("isFromOffline", this.isFromOffline)
        return result
      }
  }

  private data class ActionOfflineToMedicalCitizens(
    val isFromOffline: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_offline_to_medical_citizens

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFromOffline", this.isFromOffline)
        return result
      }
  }

  companion object {
    public fun actionOfflineToSearch(isFromOffline: Boolean = false): NavDirections =
        ActionOfflineToSearch(isFromOffline)

    public fun actionOfflineToMedicalCitizens(isFromOffline: Boolean = false): NavDirections =
        ActionOfflineToMedicalCitizens(isFromOffline)
  }
}
