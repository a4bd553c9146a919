/*
 * Builds OperatorViewModel objects from a contact repository and the current operator, taking each
 * from its provider on every get call. get passes the two values to newInstance, which calls the
 * constructor directly. As a result, each get returns a new view model rather than a stored one.
 * Code that already has both values can call newInstance itself.
 */
package uz.ecma.ussd002.ui.main.operator;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.ecma.domain.repository.ContactRepository;
import uz.ecma.domain.repository.CurrentOperator;

public final class OperatorViewModel_Factory implements Factory<OperatorViewModel> {
  private final Provider<ContactRepository> operatorRepositoryProvider;

  private final Provider<CurrentOperator> currentOperatorProvider;

  public OperatorViewModel_Factory(Provider<ContactRepository> operatorRepositoryProvider,
      Provider<CurrentOperator> currentOperatorProvider) {
    this.operatorRepositoryProvider = operatorRepositoryProvider;
    this.currentOperatorProvider = currentOperatorProvider;
  }

  @Override
  public OperatorViewModel get() {
    // Both providers are queried on every call, repository first, and their results are passed
    // unchanged.
    return newInstance(operatorRepositoryProvider.get(), currentOperatorProvider.get());
  }

  public static OperatorViewModel_Factory create(
      Provider<ContactRepository> operatorRepositoryProvider,
      Provider<CurrentOperator> currentOperatorProvider) {
    return new OperatorViewModel_Factory(operatorRepositoryProvider, currentOperatorProvider);
  }

  public static OperatorViewModel newInstance(ContactRepository operatorRepository,
      CurrentOperator currentOperator) {
    return new OperatorViewModel(operatorRepository, currentOperator);
  }
}
