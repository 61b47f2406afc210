/*
 * Closed set of three offline input kinds, usable in exhaustive when expressions.
 */
package ru.dorrodor.office.ui.offline_mode

sealed class OfflineInputType {
  data object Medical : OfflineInputType()

  data object Act : OfflineInputType()

  data object Schedule : OfflineInputType()
}
