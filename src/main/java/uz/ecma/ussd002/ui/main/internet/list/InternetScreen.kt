/*
 * Lists one internet category's packages and activates a tapped one through RunUssd.activate on
 * the current operator's SIM. Unlike the other list screens, it wires the RecyclerView itself and
 * observes InternetViewModel's list, progress and error streams. It then asks for the category id
 * read from its arguments.
 */
package uz.ecma.ussd002.ui.main.internet.list

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import uz.ecma.domain.models.enams.Language
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.adapters.NetworkAdapter
import uz.ecma.ussd002.ui.base.BaseScreen
import uz.ecma.ussd002.util.RunUssd
import uz.ecma.ussd002.util.initViewModel
import uz.ecma.ussd002.viewmodles.ViewModelProvideFactory

/** One internet category's packages; a tap activates the package on the operator's SIM. */
class InternetScreen() : BaseScreen(R.layout.fragment_list) {
    /** Kept in the arguments, so that a page the system makes again has its category. */
    constructor(categoryId: Int) : this() {
        arguments = bundleOf("categoryId" to categoryId)
    }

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
        // Throws when no operator is chosen, and the operator's id, counting from 1, picks its
        // colour from listColor.
        val operator = currentOperator.operator!!
        val viewModel = initViewModel(this, provideFactory, InternetViewModel::class.java)
        val adapter = NetworkAdapter(listColor[operator.id!! - 1], language) {
            RunUssd.activate(requireContext(), viewModel.simCards, operator.name!!, it.ussdCode)
        }
        view.findViewById<RecyclerView>(R.id.list).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        val progress = view.findViewById<ProgressBar>(R.id.progress)
        // Observers are tied to the view's lifecycle. A new view after a back-stack return gets
        // fresh observers, and the old ones are dropped with the old view.
        viewModel.listNetwork.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Only the arrival of an event matters here: progressShow shows the bar and progressHide
        // hides it, whatever value they carry.
        viewModel.progressShow.observe(viewLifecycleOwner) { progress.visibility = View.VISIBLE }
        viewModel.progressHide.observe(viewLifecycleOwner) { progress.visibility = View.GONE }
        // Each error is shown as a short toast with its text as given.
        viewModel.error.observe(viewLifecycleOwner) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
        viewModel.render(categoryId)
    }
}
