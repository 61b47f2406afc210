/*
 * Assigns the BuildAppInfo dependency to an existing MainActivity. injectMembers reads the single
 * stored provider and passes the value to a static setter that writes the activity's field
 * directly.
 */
package ru.dorrodor.office.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dorrodor.office.domain.models.BuildAppInfo;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<BuildAppInfo> buildAppInfoProvider;

  public MainActivity_MembersInjector(Provider<BuildAppInfo> buildAppInfoProvider) {
    this.buildAppInfoProvider = buildAppInfoProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<BuildAppInfo> buildAppInfoProvider) {
    return new MainActivity_MembersInjector(buildAppInfoProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectBuildAppInfo(instance, buildAppInfoProvider.get());
  }

  /**
   * Overwrites the field unconditionally, so injecting twice leaves the second value.
   */
  public static void injectBuildAppInfo(MainActivity instance, BuildAppInfo buildAppInfo) {
    instance.buildAppInfo = buildAppInfo;
  }
}
