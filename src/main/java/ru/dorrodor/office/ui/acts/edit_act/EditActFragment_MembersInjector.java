/*
 * Fills an EditActFragment's contentResolver field: injectMembers pulls a ContentResolver from the
 * stored provider and hands it to the static setter.
 */
package ru.dorrodor.office.ui.acts.edit_act;

import android.content.ContentResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditActFragment_MembersInjector implements MembersInjector<EditActFragment> {
  private final Provider<ContentResolver> contentResolverProvider;

  public EditActFragment_MembersInjector(Provider<ContentResolver> contentResolverProvider) {
    this.contentResolverProvider = contentResolverProvider;
  }

  public static MembersInjector<EditActFragment> create(
      Provider<ContentResolver> contentResolverProvider) {
    return new EditActFragment_MembersInjector(contentResolverProvider);
  }

  @Override
  public void injectMembers(EditActFragment instance) {
    injectContentResolver(instance, contentResolverProvider.get());
  }

  /**
   * Writes the field directly, so contentResolver must stay non-private in EditActFragment. Each
   * injectMembers call asks the provider for a value again.
   */
  public static void injectContentResolver(EditActFragment instance,
      ContentResolver contentResolver) {
    instance.contentResolver = contentResolver;
  }
}
