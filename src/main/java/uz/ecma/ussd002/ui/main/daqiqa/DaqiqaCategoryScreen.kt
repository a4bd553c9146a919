/*
 * When its view is created, the screen gets DaqiqaCategoryViewModel through initViewModel with the
 * injected factory. showTabs then rebuilds the pager and the tabs each time the category list
 * arrives.
 */
package uz.ecma.ussd002.ui.main.daqiqa

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.adapters.DaqiqaPageAdapter
import uz.ecma.ussd002.ui.base.BaseScreen
import uz.ecma.ussd002.util.initViewModel
import uz.ecma.ussd002.viewmodles.ViewModelProvideFactory

/** The current operator's minute categories as tabs, each page its packages. */
class DaqiqaCategoryScreen : BaseScreen(R.layout.fragment_tabs) {
    @Inject
    lateinit var provideFactory: ViewModelProvideFactory

    @Inject
    lateinit var language: Language

    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        val viewModel = initViewModel(this, provideFactory, DaqiqaCategoryViewModel::class.java)
        // A missing translation gives null here, which leaves that tab's label empty.
        showTabs(view, viewModel, { it.name[language] }) {
            // childFragmentManager and the view's lifecycle tie the pages to this screen's view
            // rather than to the activity.
            DaqiqaPageAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, it)
        }
    }
}
