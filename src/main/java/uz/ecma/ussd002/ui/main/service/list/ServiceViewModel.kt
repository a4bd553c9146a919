/*
 * Loads the services of one category on each render call, and simCards stays public so
 * ServiceScreen can pass it to RunUssd.activate.
 */
package uz.ecma.ussd002.ui.main.service.list

import javax.inject.Inject
import uz.ecma.domain.models.UssdPackage
import uz.ecma.domain.repository.ServiceRepository
import uz.ecma.domain.repository.SimCardRepository
import uz.ecma.ussd002.ui.base.ListViewModel

class ServiceViewModel @Inject constructor(
    private val serviceRepository: ServiceRepository,
    val simCards: SimCardRepository
) : ListViewModel<UssdPackage>() {
    fun render(categoryId: Int) = load { serviceRepository.getListByCategory(categoryId, it) }
}
