/*
 * Fills the injectable fields of an OperatorScreen that already exists, using four providers kept
 * from construction. injectMembers first gives the fragment base class its Android injector. It
 * then takes one value from each remaining provider and assigns the view model factory, the
 * language and the current operator through the static setters, in that order. Each static setter
 * writes a single field, so a caller that already holds a value can set that field without
 * building the injector.
 */
package uz.ecma.ussd002.ui.main.operator;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import uz.ecma.domain.models.enams.Language;
import uz.ecma.domain.repository.CurrentOperator;
import uz.ecma.ussd002.viewmodles.ViewModelProvideFactory;

public final class OperatorScreen_MembersInjector implements MembersInjector<OperatorScreen> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvideFactory> provideFactoryProvider;

  private final Provider<Language> languageProvider;

  private final Provider<CurrentOperator> currentOperatorProvider;

  public OperatorScreen_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvideFactory> provideFactoryProvider,
      Provider<Language> languageProvider, Provider<CurrentOperator> currentOperatorProvider) {
    // The constructor only stores the providers and calls none of them. Values are fetched in
    // injectMembers, so each injection asks every provider again.
    this.androidInjectorProvider = androidInjectorProvider;
    this.provideFactoryProvider = provideFactoryProvider;
    this.languageProvider = languageProvider;
    this.currentOperatorProvider = currentOperatorProvider;
  }

  /**
   * create takes the same parameters in the same order as the constructor and returns the injector
   * behind the MembersInjector interface.
   */
  public static MembersInjector<OperatorScreen> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvideFactory> provideFactoryProvider,
      Provider<Language> languageProvider, Provider<CurrentOperator> currentOperatorProvider) {
    return new OperatorScreen_MembersInjector(androidInjectorProvider, provideFactoryProvider, languageProvider, currentOperatorProvider);
  }

  @Override
  public void injectMembers(OperatorScreen instance) {
    // The Android injector field belongs to the DaggerFragment base class, so it is set through
    // that class's own injector helper rather than by a setter here.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectProvideFactory(instance, provideFactoryProvider.get());
    injectLanguage(instance, languageProvider.get());
    injectCurrentOperator(instance, currentOperatorProvider.get());
  }

  public static void injectProvideFactory(OperatorScreen instance,
      ViewModelProvideFactory provideFactory) {
    // This assignment comes from another class in the same package, so provideFactory cannot be
    // private in OperatorScreen. The same holds for language and currentOperator below.
    instance.provideFactory = provideFactory;
  }

  public static void injectLanguage(OperatorScreen instance, Language language) {
    instance.language = language;
  }

  public static void injectCurrentOperator(OperatorScreen instance,
      CurrentOperator currentOperator) {
    instance.currentOperator = currentOperator;
  }
}
