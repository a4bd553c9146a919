/*
 * Lists the packages of one minute category and, on a tap, passes the package's code and the
 * current operator's name to RunUssd.activate. The category id comes from the arguments and goes
 * to DaqiqaViewModel.render once the view model, background drawable and adapter are set up
 * through showList.
 */
package uz.ecma.ussd002.ui.main.daqiqa.list

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import javax.inject.Inject
import uz.ecma.domain.models.enams.Language
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.adapters.DaqiqaAdapter
import uz.ecma.ussd002.ui.base.BaseScreen
import uz.ecma.ussd002.util.RunUssd
import uz.ecma.ussd002.util.initViewModel
import uz.ecma.ussd002.viewmodles.ViewModelProvideFactory

/** One minute category's packages; a tap dials the package's code on the operator's SIM. */
class DaqiqaScreen() : BaseScreen(R.layout.fragment_list) {
    /** Kept in the arguments, so that a page the system makes again has its category. */
    constructor(categoryId: Int) : this() {
        arguments = bundleOf("categoryId" to categoryId)
    }

    /**
     * Read from the arguments on each use, and a missing key reads as 0.
     */
    private val categoryId get() = requireArguments().getInt("categoryId")

    @Inject
    lateinit var provideFactory: ViewModelProvideFactory

    @Inject
    lateinit var language: Language

    @Inject
    lateinit var listColor: List<Int>

    @Inject
    lateinit var currentOperator: CurrentOperator

    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        // Throws if no operator has been chosen yet, so this page needs one set before it opens.
        val operator = currentOperator.operator!!
        val viewModel = initViewModel(this, provideFactory, DaqiqaViewModel::class.java)
        val background = ContextCompat.getDrawable(requireContext(), R.drawable.service_buttons_back)!!
        // Ids count from 1, so the operator with id 2 takes listColor[1].
        showList(view, viewModel, DaqiqaAdapter(background, listColor[operator.id!! - 1], language) {
            RunUssd.activate(requireContext(), viewModel.simCards, operator.name!!, it.ussdCode)
        })
        viewModel.render(categoryId)
    }
}
