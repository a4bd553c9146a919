/*
 * Loads the current operator's service categories once, at construction. Returning to the
 * categories from a service list reuses the stored view model, so the list is not fetched again.
 */
package uz.ecma.ussd002.ui.main.service

import javax.inject.Inject
import uz.ecma.domain.models.ServiceCategory
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.domain.repository.ServiceCategoryRepository
import uz.ecma.ussd002.ui.base.ListViewModel

class ServiceCategoryViewModel @Inject constructor(
    private val serviceCategoryRepository: ServiceCategoryRepository,
    private val currentOperator: CurrentOperator
) : ListViewModel<ServiceCategory>() {
    init {
        load { serviceCategoryRepository.getListByOperator(currentOperator.operator?.id!!, it) }
    }
}
