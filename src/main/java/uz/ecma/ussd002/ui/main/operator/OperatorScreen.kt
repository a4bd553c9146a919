/*
 * Lists the contacts of the current operator and opens a dialog for a tapped one, from which its
 * code can be dialed. The fragment builds the adapter and binds it to the RecyclerView. It then
 * gets an OperatorViewModel through the injected factory and observes its four LiveData streams:
 * the contact list, error text, and the show and hide progress signals.
 */
package uz.ecma.ussd002.ui.main.operator

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import uz.ecma.domain.models.enams.Language
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.adapters.OperatorAdapter
import uz.ecma.ussd002.ui.base.BaseScreen
import uz.ecma.ussd002.util.RunUssd
import uz.ecma.ussd002.viewmodles.ViewModelProvideFactory

class OperatorScreen : BaseScreen(R.layout.fragment_operator) {

    @Inject
    lateinit var currentOperator: CurrentOperator
    @Inject
    lateinit var language: Language
    @Inject
    lateinit var provideFactory: ViewModelProvideFactory
    private lateinit var operatorViewModel: OperatorViewModel

    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {

        // The adapter calls back with the tapped contact; the title joins the operator name with
        // the contact's code, and a null operator appears as the text "null" through the string
        // template.
        val adapter = OperatorAdapter(language) { contact ->
            val builder = AlertDialog.Builder(context!!)
            builder.setTitle("${currentOperator.operator?.name}: ${contact.ussdOrPhone}")
            builder.setMessage(contact.descriptionByLang(language))
            builder.setNegativeButton(context!!.resources.getString(R.string.orqaga), null)
            // "-" marks a contact that has nothing to dial
            if (contact.ussdOrPhone != "-") {
                // The dial button is added only when there is something to call, and tapping it
                // hands the code to RunUssd.call.
                builder.setPositiveButton(context!!.resources.getString(R.string.aktivlashtirish)) { _, _ ->
                    RunUssd.call(context!!, contact.ussdOrPhone)
                }
            }
            builder.create().show()

        }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewOperator).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        // Scoping the ViewModel to this fragment keeps one instance across configuration changes,
        // so its load from init is not repeated.
        operatorViewModel = ViewModelProvider(this, provideFactory).get(OperatorViewModel::class.java)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and
        // submitList replaces the adapter's list with each emission.
        operatorViewModel.operators.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
            Log.d("TTT", it.toString())
        })
        operatorViewModel.error.observe(viewLifecycleOwner, Observer {
            Toast.makeText(context,it,Toast.LENGTH_SHORT).show()
            Log.d("TTT", it.toString())
        })
        // The emitted value is Unit, so only the arrival of an event matters here.
        operatorViewModel.showProgress.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ProgressBar>(R.id.progressOperator).visibility = View.VISIBLE
        })
        operatorViewModel.hideProgress.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ProgressBar>(R.id.progressOperator).visibility = View.GONE
        })
    }
}
