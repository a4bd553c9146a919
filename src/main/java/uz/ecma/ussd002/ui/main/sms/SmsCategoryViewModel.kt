/*
 * Loads the current operator's SMS packages once, when built, reading the operator id inside the
 * lambda given to load. simCards is exposed for RunUssd.activate in the screen.
 */
package uz.ecma.ussd002.ui.main.sms

import javax.inject.Inject
import uz.ecma.domain.models.UssdPackage
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.domain.repository.SimCardRepository
import uz.ecma.domain.repository.SmsCategoryRepository
import uz.ecma.ussd002.ui.base.ListViewModel

class SmsCategoryViewModel @Inject constructor(
    private val smsRepository: SmsCategoryRepository,
    private val currentOperator: CurrentOperator,
    val simCards: SimCardRepository
) : ListViewModel<UssdPackage>() {
    init {
        load { smsRepository.getListByOperator(currentOperator.operator?.id!!, it) }
    }
}
