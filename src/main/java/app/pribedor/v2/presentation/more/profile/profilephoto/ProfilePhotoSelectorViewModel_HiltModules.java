/*
 * Registers ProfilePhotoSelectorViewModel with Hilt's ViewModel maps. KeyModule adds the class key
 * to the key set, and BindsModule maps the same key to the ViewModel binding. Both entries are
 * keyed lazily by the class-name string held in the LazyMapKey classes rather than by a Class
 * literal.
 */
package app.pribedor.v2.presentation.more.profile.profilephoto;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class ProfilePhotoSelectorViewModel_HiltModules {
  /**
   * The constructor is private because the outer class only groups the two nested modules.
   */
  private ProfilePhotoSelectorViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfilePhotoSelectorViewModel.class)
    @SuppressWarnings("unused")
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfilePhotoSelectorViewModel.class)
    @SuppressWarnings("unused")
    @HiltViewModelMap
    public abstract ViewModel binds(ProfilePhotoSelectorViewModel viewModel);
  }
}
