/*
 * Creates a new SmsCategoryViewModel on every get call, from an SMS category repository, the
 * current operator and a SIM card repository, each taken from its own provider. get forwards the
 * three values to newInstance, which only calls the constructor. That lets code holding the values
 * build the view model without providers. The providers are stored at construction and queried
 * again on each get.
 */
package uz.ecma.ussd002.ui.main.sms;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.ecma.domain.repository.CurrentOperator;
import uz.ecma.domain.repository.SimCardRepository;
import uz.ecma.domain.repository.SmsCategoryRepository;

public final class SmsCategoryViewModel_Factory implements Factory<SmsCategoryViewModel> {
  private final Provider<SmsCategoryRepository> smsRepositoryProvider;

  private final Provider<CurrentOperator> currentOperatorProvider;

  private final Provider<SimCardRepository> simCardsProvider;

  public SmsCategoryViewModel_Factory(Provider<SmsCategoryRepository> smsRepositoryProvider,
      Provider<CurrentOperator> currentOperatorProvider,
      Provider<SimCardRepository> simCardsProvider) {
    this.smsRepositoryProvider = smsRepositoryProvider;
    this.currentOperatorProvider = currentOperatorProvider;
    this.simCardsProvider = simCardsProvider;
  }

  @Override
  public SmsCategoryViewModel get() {
    // Providers are called in constructor order: SMS repository, then current operator, then SIM
    // card repository.
    return newInstance(smsRepositoryProvider.get(), currentOperatorProvider.get(), simCardsProvider.get());
  }

  public static SmsCategoryViewModel_Factory create(
      Provider<SmsCategoryRepository> smsRepositoryProvider,
      Provider<CurrentOperator> currentOperatorProvider,
      Provider<SimCardRepository> simCardsProvider) {
    return new SmsCategoryViewModel_Factory(smsRepositoryProvider, currentOperatorProvider, simCardsProvider);
  }

  /**
   * The parameter order here must match create and the constructor. All three types differ, so a
   * misordered call does not compile.
   */
  public static SmsCategoryViewModel newInstance(SmsCategoryRepository smsRepository,
      CurrentOperator currentOperator, SimCardRepository simCardRepository) {
    return new SmsCategoryViewModel(smsRepository, currentOperator, simCardRepository);
  }
}
