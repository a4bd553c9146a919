/*
 * Shows a paged list of mobile operators with navigation tiles and USSD action buttons, and
 * recolors the screen for the chosen operator. onViewCreate binds the views, gets HomeViewModel
 * and observes three streams: operators, renderView and error. A progress overlay stays up until a
 * non-empty operator list or an error arrives. operatorObserver keeps a local copy of the list and
 * rebuilds the pager from it. Page changes send the selected operator id to the view model, and
 * renderView emissions tint the activity and buttons with listColor[id - 1].
 */
package uz.ecma.ussd002.ui.main.home

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import uz.ecma.domain.models.Operator
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.adapters.IntrPagerAdapter
import uz.ecma.ussd002.ui.base.BaseScreen
import uz.ecma.ussd002.ui.main.MainActivity
import uz.ecma.ussd002.util.RunUssd
import uz.ecma.ussd002.viewmodles.ViewModelProvideFactory
import javax.inject.Inject

class HomeScreen : BaseScreen(R.layout.fragment_home) {

    @Inject
    lateinit var provideFactory: ViewModelProvideFactory

    @Inject
    lateinit var language: Language

    /**
     * Indexed by operator id minus one, so an operator with id 1 takes listColor[0] and id 3 takes
     * listColor[2].
     */
    @Inject
    lateinit var listColor: List<Int>

    lateinit var homeViewModel: HomeViewModel

    /**
     * Replaced on every operators emission; the page listener and the USSD buttons index it by
     * pager position, so it must line up with the adapter's pages.
     */
    private var operators = ArrayList<Operator>()
    private lateinit var pagerAdapter: IntrPagerAdapter

    private lateinit var pager: ViewPager
    private lateinit var hideImage: AppCompatImageView

    private lateinit var progress: ProgressBar

    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        pager = view.findViewById(R.id.operator_pager)
        hideImage = view.findViewById(R.id.hide_screen_view)
        progress = view.findViewById(R.id.progress_home)
        // Starts empty and is replaced by operatorObserver. With this behavior only the visible
        // page's fragment reaches the resumed state.
        pagerAdapter = IntrPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

        homeViewModel =
            ViewModelProvider(this, provideFactory).get(HomeViewModel::class.java)
        homeViewModel.operators.observe(viewLifecycleOwner, operatorObserver)
        homeViewModel.renderView.observe(viewLifecycleOwner, renderView)
        // A message starting with "Unable to resolve host" (the text of a DNS lookup failure) gets
        // the network message, and any other error gets the upload message. Both branches hide the
        // progress and show a dialog that cannot be cancelled, whose OK finishes the activity.
        homeViewModel.error.observe(viewLifecycleOwner) { errorMsg ->
            if (errorMsg.startsWith("Unable to resolve host")) {
                hideProgress()
                val builder = AlertDialog.Builder(context!!)
                builder.setMessage(R.string.check_network_connection)
                builder.setPositiveButton(
                    "OK"
                ) { dialog: DialogInterface, i: Int ->
                    activity!!.finish()
                    dialog.dismiss()
                }
                builder.setCancelable(false)
                builder.show()
            } else {
                hideProgress()
                val builder = AlertDialog.Builder(context!!)
                builder.setMessage(R.string.upload_datas_error)
                builder.setPositiveButton(
                    "OK"
                ) { dialog: DialogInterface, i: Int ->
                    activity!!.finish()
                    dialog.dismiss()
                }
                builder.setCancelable(false)
                builder.show()
            }
        }

        // Stays visible until operatorObserver receives a non-empty list or an error arrives.
        showProgress()

        requireView().findViewById<ConstraintLayout>(R.id.internet_view).setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_internetScreen)
        }

        requireView().findViewById<ConstraintLayout>(R.id.ussd_view).setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_ussdCodesScreen)
        }

        requireView().findViewById<ConstraintLayout>(R.id.tariff_view).setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_tariffPlansScreen)
        }

        requireView().findViewById<ConstraintLayout>(R.id.xizmatlar_view).setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_serviceCategoryScreen)
        }

        requireView().findViewById<ConstraintLayout>(R.id.sms_view).setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_smsPackagesScreen)
        }

        requireView().findViewById<ConstraintLayout>(R.id.daqiqa_view).setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_daqiqaCategoryScreen)
        }

        // Going back from the first page wraps around to the last one
        requireView().findViewById<ConstraintLayout>(R.id.prev_btn).setOnClickListener {
            // With 3 pages and the pager on page 0, 0 - 1 is below 0, so the pager jumps to page
            // 2.
            if (pager.currentItem - 1 >= 0) pager.currentItem -= 1
            else pager.currentItem = pagerAdapter.count - 1
            pagerAdapter.notifyDataSetChanged()
        }

        // Going forward from the last page wraps around to the first one
        requireView().findViewById<ConstraintLayout>(R.id.next_btn).setOnClickListener {
            // With 3 pages and the pager on page 2, 2 + 1 is not below 3, so the pager wraps to
            // page 0.
            if (pager.currentItem + 1 < pagerAdapter.count) pager.currentItem += 1
            else pager.currentItem = 0
            pagerAdapter.notifyDataSetChanged()
        }

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Skips positions that have no matching entry in the local operators copy.
                if (operators.size > position) {
                    homeViewModel.setCurrentOperator(operators[position].id!!)
                }
            }
        })

        requireView().findViewById<AppCompatImageView>(R.id.check_internet_btn)
            .setOnClickListener {
                // The operator comes from the visible page. The call passes the view model's SIM
                // cards, the operator name and its internet-check USSD code.
                val operator = operators[pager.currentItem]
                RunUssd.activate(context!!, homeViewModel.simCards, operator.name!!, operator.networkUssd)
            }

        requireView().findViewById<AppCompatImageView>(R.id.check_balance_btn)
            .setOnClickListener {
                val operator = operators[pager.currentItem]
                // Same flow as the internet button, but uses the operator's balance USSD code.
                RunUssd.activate(context!!, homeViewModel.simCards, operator.name!!, operator.balansUssd)
            }

        requireView().findViewById<AppCompatImageView>(R.id.operator_btn)
            .setOnClickListener {
                findNavController().navigate(R.id.contactScreen)
            }
    }

    /**
     * The progress bar and the hide_screen_view image are always shown and hidden together, so the
     * screen stays covered while loading.
     */
    fun showProgress() {
        progress.visibility = View.VISIBLE
        hideImage.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progress.visibility = View.GONE
        hideImage.visibility = View.GONE
    }

    /**
     * An empty list keeps the progress overlay up but still replaces the pager with an empty
     * adapter.
     */
    private val operatorObserver = Observer<ArrayList<Operator>> { operatorsList ->
        if (operatorsList.isNotEmpty()) {
            hideProgress()
        }
        // Makes a new list, so later changes to the emitted list do not shift page indexes.
        operators = ArrayList(operatorsList)
        // A fresh adapter is built on every emission instead of appending to the old one, so pages
        // never pile up across updates.
        pagerAdapter = IntrPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        operatorsList.forEach {
            pagerAdapter.addFragment(OperatorPagerScreen(it), it.name!!)
        }
        pager.adapter = pagerAdapter
        if (operators.size != 0) {
            // Runs only after the new adapter is set, so currentItem refers to the new list. It
            // pushes that operator's id and, when colors are present, recolors the activity right
            // away.
            homeViewModel.setCurrentOperator(operators[pager.currentItem].id!!)
            if (listColor.isNotEmpty()) {
                (activity as MainActivity).changeUI(
                    listColor[operators[pager.currentItem].id!! - 1],
                    operators[pager.currentItem]
                )
            }
        }
    }

    /**
     * The color comes from the emitted operator's id, while changeUI also receives the operator on
     * the current page.
     */
    private val renderView = Observer<Operator> {
        (activity as MainActivity).changeUI(
            listColor[it.id!! - 1],
            operators[pager.currentItem]
        )
        // A single empty state set matches every view state, so the color applies whether the view
        // is pressed, focused or idle.
        val colorStateList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(listColor[it.id!! - 1]))
        val drawable = ContextCompat.getDrawable(context!!, R.drawable.service_buttons_back)!!
        // Wrapping lets DrawableCompat tint the drawable on all API levels. The same wrapped
        // instance becomes the background of all three buttons.
        val wrappedDrawable = DrawableCompat.wrap(drawable)

        DrawableCompat.setTint(wrappedDrawable, listColor[it.id!! - 1])
        requireView().findViewById<AppCompatImageView>(R.id.check_balance_btn).background = wrappedDrawable
        requireView().findViewById<AppCompatImageView>(R.id.check_internet_btn).background = wrappedDrawable
        requireView().findViewById<AppCompatImageView>(R.id.operator_btn).background = wrappedDrawable
        // The six bottom tile icons are tinted through the AppCompat tint list with the same
        // operator color as the buttons.
        requireView().findViewById<AppCompatImageView>(R.id.internet_bottom).supportImageTintList = colorStateList
        requireView().findViewById<AppCompatImageView>(R.id.ussd_bottom).supportImageTintList = colorStateList
        requireView().findViewById<AppCompatImageView>(R.id.tariff_bottom).supportImageTintList = colorStateList
        requireView().findViewById<AppCompatImageView>(R.id.service_bottom).supportImageTintList = colorStateList
        requireView().findViewById<AppCompatImageView>(R.id.sms_bottom).supportImageTintList = colorStateList
        requireView().findViewById<AppCompatImageView>(R.id.daqiqa_bottom).supportImageTintList = colorStateList

    }
}
