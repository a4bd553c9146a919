/*
 * Lists the current operator's USSD codes and dials a tapped one with RunUssd.call, which, unlike
 * the package screens, picks no SIM slot and gives no toast. It takes its rows from
 * OperatorViewModel's operators stream and hides the progress bar when hideProgress emits.
 */
package uz.ecma.ussd002.ui.main.ussd

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import uz.ecma.domain.models.enams.Language
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.adapters.ContactAdapter
import uz.ecma.ussd002.ui.base.BaseScreen
import uz.ecma.ussd002.ui.main.operator.OperatorViewModel
import uz.ecma.ussd002.util.RunUssd
import uz.ecma.ussd002.util.initViewModel
import uz.ecma.ussd002.viewmodles.ViewModelProvideFactory

/** The current operator's USSD codes, in its colour; a tap dials the code. */
class UssdCodesScreen : BaseScreen(R.layout.fragment_list) {
    @Inject
    lateinit var provideFactory: ViewModelProvideFactory

    @Inject
    lateinit var language: Language

    @Inject
    lateinit var listColor: List<Int>

    @Inject
    lateinit var currentOperator: CurrentOperator

    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        // The operator with id 1 takes listColor[0], and with no operator chosen this throws.
        val adapter = ContactAdapter(listColor[currentOperator.operator?.id!! - 1], language) {
            RunUssd.call(requireContext(), it.ussdOrPhone)
        }
        view.findViewById<RecyclerView>(R.id.list).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        // Nothing here starts a load. The list fills only when operators emits, and each emission
        // is passed to submitList.
        val viewModel = initViewModel(this, provideFactory, OperatorViewModel::class.java)
        viewModel.operators.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.hideProgress.observe(viewLifecycleOwner) {
            view.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        }
    }
}
