/*
 * Provides the navigation action from the region screen to the login screen, which carries no
 * arguments.
 */
package ru.dorrodor.office.ui.region

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.dorrodor.office.R

class RegionFragmentDirections private constructor() {
  public companion object {
    public fun actionRegionToLogin(): NavDirections =
        ActionOnlyNavDirections(R.id.action_region_to_login)
  }
}
