/*
 * Lists the current operator's tariff plans and, on a tap, hands the plan's code to
 * RunUssd.activate. That call dials it on the operator's SIM, shows a toast when the known SIM
 * cards hold none of that operator, or dials without a slot otherwise.
 */
package uz.ecma.ussd002.ui.main.tariff

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import uz.ecma.domain.models.enams.Language
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.adapters.UssdPackageAdapter
import uz.ecma.ussd002.ui.base.BaseScreen
import uz.ecma.ussd002.util.RunUssd
import uz.ecma.ussd002.util.initViewModel
import uz.ecma.ussd002.viewmodles.ViewModelProvideFactory

/** The current operator's tariff plans; a tap dials the plan's switch code on the operator's SIM. */
class TariffPlansScreen : BaseScreen(R.layout.fragment_list) {
    @Inject
    lateinit var provideFactory: ViewModelProvideFactory

    @Inject
    lateinit var language: Language

    @Inject
    lateinit var listColor: List<Int>

    @Inject
    lateinit var currentOperator: CurrentOperator

    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        val operator = currentOperator.operator!!
        val viewModel = initViewModel(this, provideFactory, TariffViewModel::class.java)
        // Ids count from 1, so the operator with id 3 takes listColor[2].
        showList(view, viewModel, UssdPackageAdapter(listColor[operator.id!! - 1], language) {
            RunUssd.activate(requireContext(), viewModel.simCards, operator.name!!, it.ussdCode)
        })
    }
}
