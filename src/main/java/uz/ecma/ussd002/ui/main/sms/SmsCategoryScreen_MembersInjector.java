/*
 * Fills the injectable fields of an existing SmsCategoryScreen from five providers held since
 * construction. injectMembers sets the fragment base class's Android injector first. It then
 * assigns the view model factory, the language, the current operator and the colour list, in that
 * order. Each static setter writes one field and can be used alone.
 */
package uz.ecma.ussd002.ui.main.sms;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import java.util.List;

import javax.inject.Provider;

import uz.ecma.domain.models.enams.Language;
import uz.ecma.domain.repository.CurrentOperator;
import uz.ecma.ussd002.viewmodles.ViewModelProvideFactory;

public final class SmsCategoryScreen_MembersInjector implements MembersInjector<SmsCategoryScreen> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvideFactory> provideFactoryProvider;

  private final Provider<Language> languageProvider;

  private final Provider<CurrentOperator> currentOperatorProvider;

  private final Provider<List<Integer>> listColorProvider;

  /**
   * Here the current operator provider comes before the colour list provider, the reverse of the
   * two service screens' injectors. A caller passing arguments in the service screens' order gets
   * a compile error, since Provider<CurrentOperator> and Provider<List<Integer>> differ.
   */
  public SmsCategoryScreen_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvideFactory> provideFactoryProvider,
      Provider<Language> languageProvider, Provider<CurrentOperator> currentOperatorProvider,
      Provider<List<Integer>> listColorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.provideFactoryProvider = provideFactoryProvider;
    this.languageProvider = languageProvider;
    this.currentOperatorProvider = currentOperatorProvider;
    this.listColorProvider = listColorProvider;
  }

  public static MembersInjector<SmsCategoryScreen> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvideFactory> provideFactoryProvider,
      Provider<Language> languageProvider, Provider<CurrentOperator> currentOperatorProvider,
      Provider<List<Integer>> listColorProvider) {
    return new SmsCategoryScreen_MembersInjector(androidInjectorProvider, provideFactoryProvider, languageProvider, currentOperatorProvider, listColorProvider);
  }

  @Override
  public void injectMembers(SmsCategoryScreen instance) {
    // The Android injector belongs to DaggerFragment and is set through that class's helper.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectProvideFactory(instance, provideFactoryProvider.get());
    injectLanguage(instance, languageProvider.get());
    injectCurrentOperator(instance, currentOperatorProvider.get());
    injectListColor(instance, listColorProvider.get());
  }

  public static void injectProvideFactory(SmsCategoryScreen instance,
      ViewModelProvideFactory provideFactory) {
    instance.provideFactory = provideFactory;
  }

  public static void injectLanguage(SmsCategoryScreen instance, Language language) {
    instance.language = language;
  }

  public static void injectCurrentOperator(SmsCategoryScreen instance,
      CurrentOperator currentOperator) {
    instance.currentOperator = currentOperator;
  }

  public static void injectListColor(SmsCategoryScreen instance, List<Integer> listColor) {
    // The list reference returned by the provider is stored as is.
    instance.listColor = listColor;
  }
}
