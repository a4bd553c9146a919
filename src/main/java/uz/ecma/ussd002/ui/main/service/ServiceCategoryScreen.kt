/*
 * Lists the current operator's service categories and, on a tap, navigates to ServiceScreen with
 * the tapped category's id under ServiceScreen.CATEGORY_ID, the key ServiceScreen reads back. The
 * view model's own init loads the list, so this screen only wires the adapter.
 */
package uz.ecma.ussd002.ui.main.service

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import uz.ecma.domain.models.enams.Language
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.adapters.ServiceCategoryAdapter
import uz.ecma.ussd002.ui.base.BaseScreen
import uz.ecma.ussd002.ui.main.service.list.ServiceScreen
import uz.ecma.ussd002.util.initViewModel
import uz.ecma.ussd002.viewmodles.ViewModelProvideFactory

/** The current operator's service categories; a tap opens that category's services. */
class ServiceCategoryScreen : BaseScreen(R.layout.fragment_list) {
    @Inject
    lateinit var provideFactory: ViewModelProvideFactory

    @Inject
    lateinit var language: Language

    @Inject
    lateinit var listColor: List<Int>

    @Inject
    lateinit var currentOperator: CurrentOperator

    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        val viewModel = initViewModel(this, provideFactory, ServiceCategoryViewModel::class.java)
        // Operator ids count from 1 into listColor, and an unset operator throws here.
        showList(view, viewModel, ServiceCategoryAdapter(listColor[currentOperator.operator?.id!! - 1], language) {
            findNavController().navigate(
                R.id.action_serviceCategoryScreen_to_serviceScreen,
                bundleOf(ServiceScreen.CATEGORY_ID to it.id)
            )
        })
    }
}
