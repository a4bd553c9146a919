/*
 * Loads one minute category's packages for DaqiqaScreen through ListViewModel.load, and simCards
 * stays public so the screen can hand it to RunUssd.activate.
 */
package uz.ecma.ussd002.ui.main.daqiqa.list

import javax.inject.Inject
import uz.ecma.domain.models.Daqiqa
import uz.ecma.domain.repository.DaqiqaRepository
import uz.ecma.domain.repository.SimCardRepository
import uz.ecma.ussd002.ui.base.ListViewModel

class DaqiqaViewModel @Inject constructor(
    private val daqiqaRepository: DaqiqaRepository,
    val simCards: SimCardRepository
) : ListViewModel<Daqiqa>() {
    fun render(categoryId: Int) = load { daqiqaRepository.getListByCategory(categoryId, it) }
}
