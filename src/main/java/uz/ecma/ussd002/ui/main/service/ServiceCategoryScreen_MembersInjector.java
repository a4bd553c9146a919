/*
 * Fills the injectable fields of an existing ServiceCategoryScreen from five providers.
 * injectMembers first sets the fragment base class's Android injector. It then assigns the view
 * model factory, the language, the colour list and the current operator, one provider call each,
 * in that order. The static setters each write one field, so the fields can also be set one at a
 * time. Nothing is cached between injections: every call to injectMembers asks every provider
 * again.
 */
package uz.ecma.ussd002.ui.main.service;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import java.util.List;

import javax.inject.Provider;

import uz.ecma.domain.models.enams.Language;
import uz.ecma.domain.repository.CurrentOperator;
import uz.ecma.ussd002.viewmodles.ViewModelProvideFactory;

public final class ServiceCategoryScreen_MembersInjector implements MembersInjector<ServiceCategoryScreen> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvideFactory> provideFactoryProvider;

  private final Provider<Language> languageProvider;

  /**
   * The colour list is injected as a List<Integer>. Since create and the constructor take two
   * different provider types next to each other (Language, then List<Integer>), swapping those
   * arguments fails to compile rather than mixing them up.
   */
  private final Provider<List<Integer>> listColorProvider;

  private final Provider<CurrentOperator> currentOperatorProvider;

  public ServiceCategoryScreen_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvideFactory> provideFactoryProvider,
      Provider<Language> languageProvider, Provider<List<Integer>> listColorProvider,
      Provider<CurrentOperator> currentOperatorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.provideFactoryProvider = provideFactoryProvider;
    this.languageProvider = languageProvider;
    this.listColorProvider = listColorProvider;
    this.currentOperatorProvider = currentOperatorProvider;
  }

  public static MembersInjector<ServiceCategoryScreen> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvideFactory> provideFactoryProvider,
      Provider<Language> languageProvider, Provider<List<Integer>> listColorProvider,
      Provider<CurrentOperator> currentOperatorProvider) {
    return new ServiceCategoryScreen_MembersInjector(androidInjectorProvider, provideFactoryProvider, languageProvider, listColorProvider, currentOperatorProvider);
  }

  @Override
  public void injectMembers(ServiceCategoryScreen instance) {
    // The base-class injector is set through DaggerFragment's helper because that field is not
    // declared on ServiceCategoryScreen.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectProvideFactory(instance, provideFactoryProvider.get());
    injectLanguage(instance, languageProvider.get());
    injectListColor(instance, listColorProvider.get());
    injectCurrentOperator(instance, currentOperatorProvider.get());
  }

  public static void injectProvideFactory(ServiceCategoryScreen instance,
      ViewModelProvideFactory provideFactory) {
    instance.provideFactory = provideFactory;
  }

  public static void injectLanguage(ServiceCategoryScreen instance, Language language) {
    instance.language = language;
  }

  public static void injectListColor(ServiceCategoryScreen instance, List<Integer> listColor) {
    // Java assignment stores the reference, so the screen holds the same list object the provider
    // returned.
    instance.listColor = listColor;
  }

  public static void injectCurrentOperator(ServiceCategoryScreen instance,
      CurrentOperator currentOperator) {
    instance.currentOperator = currentOperator;
  }
}
