/*
 * Declares one method through which an implementing component injects dependencies into a given
 * OfflineFragment.
 */
package ru.dorrodor.office.ui.offline_mode;

public interface OfflineFragment_GeneratedInjector {
  void injectOfflineFragment(OfflineFragment offlineFragment);
}
