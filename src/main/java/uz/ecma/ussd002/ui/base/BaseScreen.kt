package uz.ecma.ussd002.ui.base

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.android.support.DaggerFragment
import uz.ecma.ussd002.R

/** A screen with its layout; Dagger fills its @Inject fields when it is attached. */
abstract class BaseScreen(layoutId: Int) : DaggerFragment(layoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreate(view, savedInstanceState)
    }

    abstract fun onViewCreate(view: View, savedInstanceState: Bundle?)

    /** Shows a view model's list in fragment_list: the rows, its progress, and each error as a toast. */
    protected fun <T : Any> showList(view: View, viewModel: ListViewModel<T>, adapter: SuperAdapter<T>) {
        view.findViewById<RecyclerView>(R.id.list).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        viewModel.list.observe(viewLifecycleOwner) { adapter.submitList(it) }
        observeState(view, viewModel)
    }

    /** Shows categories as tabs over fragment_tabs' pager, one page each. */
    protected fun <T : Any> showTabs(
        view: View,
        viewModel: ListViewModel<T>,
        title: (T) -> String?,
        pages: (List<T>) -> FragmentStateAdapter
    ) {
        val pager = view.findViewById<ViewPager2>(R.id.pager)
        viewModel.list.observe(viewLifecycleOwner) { categories ->
            pager.adapter = pages(categories)
            TabLayoutMediator(view.findViewById<TabLayout>(R.id.tab), pager) { tab, position ->
                tab.text = title(categories[position])
            }.attach()
        }
        observeState(view, viewModel)
    }

    /** Each error as a toast, and the progress while the list loads. */
    private fun observeState(view: View, viewModel: ListViewModel<*>) {
        viewModel.error.observe(viewLifecycleOwner) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
        viewModel.progress.observe(viewLifecycleOwner) {
            view.findViewById<ProgressBar>(R.id.progress).visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
