/*
 * Lists the current operator's items of the kind in type, coloured by that operator, and hands
 * type to NewsViewModel.render. AksiyaScreen reuses it with "aksiya".
 */
package uz.ecma.ussd002.ui.main.news.list

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import uz.ecma.domain.models.enams.Language
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.adapters.NewsAdapter
import uz.ecma.ussd002.ui.base.BaseScreen
import uz.ecma.ussd002.util.initViewModel
import uz.ecma.ussd002.viewmodles.ViewModelProvideFactory

/** The current operator's items of one kind: news here, promotions in AksiyaScreen. */
open class NewsScreen(private val type: String = "news") : BaseScreen(R.layout.fragment_list) {
    @Inject
    lateinit var provideFactory: ViewModelProvideFactory

    @Inject
    lateinit var language: Language

    @Inject
    lateinit var listColor: List<Int>

    @Inject
    lateinit var currentOperator: CurrentOperator

    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        // The view model comes from this fragment's own store, so a news page and a promotions
        // page each keep their own.
        val viewModel = initViewModel(this, provideFactory, NewsViewModel::class.java)
        // Fails with an exception when no operator is chosen, and an id of 1 takes the first
        // colour in listColor.
        showList(view, viewModel, NewsAdapter(listColor[currentOperator.operator?.id!! - 1], language))
        viewModel.render(type)
    }
}
