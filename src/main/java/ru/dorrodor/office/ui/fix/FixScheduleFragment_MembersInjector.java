/*
 * Fills the contentResolver field of a FixScheduleFragment. injectMembers asks the Provider for a
 * ContentResolver on each call and hands it to the static injectContentResolver, which assigns the
 * field directly.
 */
package ru.dorrodor.office.ui.fix;

import android.content.ContentResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FixScheduleFragment_MembersInjector implements MembersInjector<FixScheduleFragment> {
  private final Provider<ContentResolver> contentResolverProvider;

  public FixScheduleFragment_MembersInjector(Provider<ContentResolver> contentResolverProvider) {
    this.contentResolverProvider = contentResolverProvider;
  }

  public static MembersInjector<FixScheduleFragment> create(
      Provider<ContentResolver> contentResolverProvider) {
    return new FixScheduleFragment_MembersInjector(contentResolverProvider);
  }

  @Override
  public void injectMembers(FixScheduleFragment instance) {
    // get() runs on every injection, so the provider's own scope decides whether several fragments
    // share one resolver.
    injectContentResolver(instance, contentResolverProvider.get());
  }

  public static void injectContentResolver(FixScheduleFragment instance,
      ContentResolver contentResolver) {
    // A plain field write, so contentResolver must not be private and must be visible from this
    // package.
    instance.contentResolver = contentResolver;
  }
}
