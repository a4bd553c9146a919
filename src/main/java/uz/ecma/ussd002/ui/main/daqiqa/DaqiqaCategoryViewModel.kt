/*
 * Starts loading the current operator's minute categories once, when the view model is created.
 */
package uz.ecma.ussd002.ui.main.daqiqa

import javax.inject.Inject
import uz.ecma.domain.models.DaqiqaCategory
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.domain.repository.DaqiqaRepository
import uz.ecma.ussd002.ui.base.ListViewModel

class DaqiqaCategoryViewModel @Inject constructor(
    private val daqiqaRepository: DaqiqaRepository,
    private val currentOperator: CurrentOperator
) : ListViewModel<DaqiqaCategory>() {
    init {
        // The operator id is read when the IO coroutine starts, so CurrentOperator.operator must
        // already hold an operator with an id by then.
        load { daqiqaRepository.getCategories(currentOperator.operator?.id!!, it) }
    }
}
