/*
 * Loads the current operator's internet categories once, when the view model is built.
 * initViewModel returns the same instance while the screen's store keeps it, so a new view does
 * not repeat the load.
 */
package uz.ecma.ussd002.ui.main.internet

import javax.inject.Inject
import uz.ecma.domain.models.NetworkCategory
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.domain.repository.NetworkRepository
import uz.ecma.ussd002.ui.base.ListViewModel

class InternetCategoryViewModel @Inject constructor(
    private val networkRepository: NetworkRepository,
    private val currentOperator: CurrentOperator
) : ListViewModel<NetworkCategory>() {
    init {
        load { networkRepository.getCategories(currentOperator.operator?.id!!, it) }
    }
}
