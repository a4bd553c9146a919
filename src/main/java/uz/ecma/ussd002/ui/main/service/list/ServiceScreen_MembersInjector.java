/*
 * Fills the injectable fields of an existing ServiceScreen from five providers. injectMembers
 * first sets the Android injector on the fragment base class. It then assigns the view model
 * factory, the language, the colour list and the current operator through the static setters, in
 * that order. Each setter writes one field directly, which requires those fields to be visible
 * from this package. Providers are kept from construction and queried anew on every injection.
 */
package uz.ecma.ussd002.ui.main.service.list;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import java.util.List;

import javax.inject.Provider;

import uz.ecma.domain.models.enams.Language;
import uz.ecma.domain.repository.CurrentOperator;
import uz.ecma.ussd002.viewmodles.ViewModelProvideFactory;

public final class ServiceScreen_MembersInjector implements MembersInjector<ServiceScreen> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvideFactory> provideFactoryProvider;

  private final Provider<Language> languageProvider;

  private final Provider<List<Integer>> listColorProvider;

  private final Provider<CurrentOperator> currentOperatorProvider;

  public ServiceScreen_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvideFactory> provideFactoryProvider,
      Provider<Language> languageProvider, Provider<List<Integer>> listColorProvider,
      Provider<CurrentOperator> currentOperatorProvider) {
    // Storing providers instead of values defers each lookup until injectMembers runs.
    this.androidInjectorProvider = androidInjectorProvider;
    this.provideFactoryProvider = provideFactoryProvider;
    this.languageProvider = languageProvider;
    this.listColorProvider = listColorProvider;
    this.currentOperatorProvider = currentOperatorProvider;
  }

  public static MembersInjector<ServiceScreen> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvideFactory> provideFactoryProvider,
      Provider<Language> languageProvider, Provider<List<Integer>> listColorProvider,
      Provider<CurrentOperator> currentOperatorProvider) {
    return new ServiceScreen_MembersInjector(androidInjectorProvider, provideFactoryProvider, languageProvider, listColorProvider, currentOperatorProvider);
  }

  @Override
  public void injectMembers(ServiceScreen instance) {
    // DaggerFragment owns the Android injector field, so its own helper sets it before the
    // screen's fields are assigned.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectProvideFactory(instance, provideFactoryProvider.get());
    injectLanguage(instance, languageProvider.get());
    injectListColor(instance, listColorProvider.get());
    injectCurrentOperator(instance, currentOperatorProvider.get());
  }

  public static void injectProvideFactory(ServiceScreen instance,
      ViewModelProvideFactory provideFactory) {
    instance.provideFactory = provideFactory;
  }

  public static void injectLanguage(ServiceScreen instance, Language language) {
    instance.language = language;
  }

  public static void injectListColor(ServiceScreen instance, List<Integer> listColor) {
    // Assignment keeps a reference to the provider's list itself; no copy is made here.
    instance.listColor = listColor;
  }

  public static void injectCurrentOperator(ServiceScreen instance,
      CurrentOperator currentOperator) {
    instance.currentOperator = currentOperator;
  }
}
