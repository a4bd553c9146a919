/*
 * Creates a new ServiceCategoryViewModel on every get call, from a service category repository and
 * the current operator, each taken from its provider. get delegates to newInstance, which is a
 * plain constructor call. Code that already holds both values can call newInstance without going
 * through providers.
 */
package uz.ecma.ussd002.ui.main.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.ecma.domain.repository.CurrentOperator;
import uz.ecma.domain.repository.ServiceCategoryRepository;

public final class ServiceCategoryViewModel_Factory implements Factory<ServiceCategoryViewModel> {
  private final Provider<ServiceCategoryRepository> serviceCategoryProvider;

  private final Provider<CurrentOperator> currentOperatorProvider;

  public ServiceCategoryViewModel_Factory(
      Provider<ServiceCategoryRepository> serviceCategoryProvider,
      Provider<CurrentOperator> currentOperatorProvider) {
    this.serviceCategoryProvider = serviceCategoryProvider;
    this.currentOperatorProvider = currentOperatorProvider;
  }

  @Override
  public ServiceCategoryViewModel get() {
    // The repository is fetched before the current operator, matching the constructor's parameter
    // order.
    return newInstance(serviceCategoryProvider.get(), currentOperatorProvider.get());
  }

  public static ServiceCategoryViewModel_Factory create(
      Provider<ServiceCategoryRepository> serviceCategoryProvider,
      Provider<CurrentOperator> currentOperatorProvider) {
    return new ServiceCategoryViewModel_Factory(serviceCategoryProvider, currentOperatorProvider);
  }

  public static ServiceCategoryViewModel newInstance(
      ServiceCategoryRepository serviceCategoryRepository, CurrentOperator currentOperator) {
    return new ServiceCategoryViewModel(serviceCategoryRepository, currentOperator);
  }
}
