/*
 * Entry point through which a Dagger component injects a RegionFragment.
 */
package ru.dorrodor.office.ui.region;

public interface RegionFragment_GeneratedInjector {
  void injectRegionFragment(RegionFragment regionFragment);
}
