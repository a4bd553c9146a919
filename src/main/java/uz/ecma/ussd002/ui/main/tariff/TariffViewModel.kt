/*
 * Loads the current operator's tariff plans once, at construction, so a view rebuilt for the same
 * fragment shows them without a new fetch. simCards is kept public for the screen's taps.
 */
package uz.ecma.ussd002.ui.main.tariff

import javax.inject.Inject
import uz.ecma.domain.models.UssdPackage
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.domain.repository.SimCardRepository
import uz.ecma.domain.repository.TariffRepository
import uz.ecma.ussd002.ui.base.ListViewModel

class TariffViewModel @Inject constructor(
    private val tariffRepository: TariffRepository,
    private val currentOperator: CurrentOperator,
    val simCards: SimCardRepository
) : ListViewModel<UssdPackage>() {
    init {
        load { tariffRepository.getListByOperator(currentOperator.operator?.id!!, it) }
    }
}
