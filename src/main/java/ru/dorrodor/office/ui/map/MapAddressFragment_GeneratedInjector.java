/*
 * Declares one method through which an implementing component injects dependencies into a given
 * MapAddressFragment.
 */
package ru.dorrodor.office.ui.map;

public interface MapAddressFragment_GeneratedInjector {
  void injectMapAddressFragment(MapAddressFragment mapAddressFragment);
}
