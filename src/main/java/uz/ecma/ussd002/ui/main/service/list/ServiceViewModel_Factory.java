/*
 * Builds a new ServiceViewModel on every get call from a service repository and a SIM card
 * repository, each pulled from its provider. Unlike the other screens' view models here, this one
 * receives no current-operator value. newInstance performs the constructor call and can be used
 * directly with ready values.
 */
package uz.ecma.ussd002.ui.main.service.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.ecma.domain.repository.ServiceRepository;
import uz.ecma.domain.repository.SimCardRepository;

public final class ServiceViewModel_Factory implements Factory<ServiceViewModel> {
  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<SimCardRepository> simCardsProvider;

  public ServiceViewModel_Factory(Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<SimCardRepository> simCardsProvider) {
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.simCardsProvider = simCardsProvider;
  }

  @Override
  public ServiceViewModel get() {
    // The service repository is fetched first, then the SIM card repository, matching the
    // constructor order.
    return newInstance(serviceRepositoryProvider.get(), simCardsProvider.get());
  }

  public static ServiceViewModel_Factory create(
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<SimCardRepository> simCardsProvider) {
    return new ServiceViewModel_Factory(serviceRepositoryProvider, simCardsProvider);
  }

  public static ServiceViewModel newInstance(ServiceRepository serviceRepository,
      SimCardRepository simCardRepository) {
    return new ServiceViewModel(serviceRepository, simCardRepository);
  }
}
