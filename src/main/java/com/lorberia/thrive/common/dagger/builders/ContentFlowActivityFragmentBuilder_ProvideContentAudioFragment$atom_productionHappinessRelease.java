/*
 * Generated module that gives ContentAudioFragment an injector subcomponent. It enters that
 * subcomponent's factory in the fragment injector map of whichever component installs this module.
 */
package com.lorberia.thrive.common.dagger.builders;

import com.lorberia.thrive.common.dagger.FragmentBuilderModule;
import com.lorberia.thrive.common.ui.content.fragment.ContentAudioFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ContentFlowActivityFragmentBuilder_ProvideContentAudioFragment$atom_productionHappinessRelease.ContentAudioFragmentSubcomponent.class)
public abstract class ContentFlowActivityFragmentBuilder_ProvideContentAudioFragment$atom_productionHappinessRelease {
  /**
   * The module holds only abstract bindings, so Dagger never needs an instance of it.
   */
  private ContentFlowActivityFragmentBuilder_ProvideContentAudioFragment$atom_productionHappinessRelease() {}

  /**
   * The key is the exact class, so a subclass of ContentAudioFragment would not find this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(ContentAudioFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ContentAudioFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent adds no bindings of its own, so the fragment sees only its parent components'
   * bindings.
   */
  @Subcomponent(modules = FragmentBuilderModule.class)
  public interface ContentAudioFragmentSubcomponent extends AndroidInjector<ContentAudioFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContentAudioFragment> {}
  }
}
