/*
 * Lists the services of the category whose id arrives under CATEGORY_ID, as put there by
 * ServiceCategoryScreen's navigation. A tapped service is activated through RunUssd.activate on
 * the current operator's SIM.
 */
package uz.ecma.ussd002.ui.main.service.list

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

/** The services of the category in the arguments; a tap activates one on the operator's SIM. */
class ServiceScreen : BaseScreen(R.layout.fragment_list) {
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
        val viewModel = initViewModel(this, provideFactory, ServiceViewModel::class.java)
        showList(view, viewModel, UssdPackageAdapter(listColor[operator.id!! - 1], language) {
            RunUssd.activate(requireContext(), viewModel.simCards, operator.name!!, it.ussdCode)
        })
        // Loads again for each new view, since render runs in onViewCreate. A missing id reads as
        // 0, and requireArguments throws if no arguments were given.
        viewModel.render(requireArguments().getInt(CATEGORY_ID))
    }

    companion object {
        const val CATEGORY_ID = "categoryId"
    }
}
