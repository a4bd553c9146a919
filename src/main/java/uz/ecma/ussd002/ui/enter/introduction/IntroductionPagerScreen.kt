/*
 * Builds the onboarding pager: four IntroductionScreen pages, each given an image, a main text and
 * a description as resource ids, go into an IntrPagerAdapter bound to the ViewPager, and the
 * TabLayout is tied to that pager. A skip button and a next button both end in navigateLanguage,
 * which moves the navigation graph to the language screen. The next button steps forward one page
 * at a time and navigates only once no further page is left.
 */
package uz.ecma.ussd002.ui.enter.introduction

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.adapters.IntrPagerAdapter
import uz.ecma.ussd002.ui.base.BaseScreen

class IntroductionPagerScreen : BaseScreen(R.layout.introduction_page_screen) {


    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        // The child fragment manager ties the pages to this screen, and this behavior lets only
        // the page on show reach the resumed state.
        val pagerAdapter = IntrPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        pagerAdapter.addFragment(
            IntroductionScreen(
                R.drawable.click_payme_pager,
                R.string.click_main_text,
                R.string.click_additional
            ), "Click and Payme"
        )
        pagerAdapter.addFragment(
            IntroductionScreen(
                R.drawable.statistic_all_icon,
                R.string.statistic_main_text,
                R.string.statictic_additional
            ), "Statistic"
        )
        pagerAdapter.addFragment(
            IntroductionScreen(
                R.drawable.filter_tariff_icon,
                R.string.tarif_main_text,
                R.string.tarif_additional
            ), "Filter"
        )
        pagerAdapter.addFragment(
            IntroductionScreen(
                R.drawable.same_tariff_icon,
                R.string.same_main_text,
                R.string.same_additional
            ), "Same Tariff"
        )


        view.findViewById<ViewPager>(R.id.splash_pager).adapter = pagerAdapter

        // Passing true makes the tabs follow later changes to the pager's adapter.
        view.findViewById<TabLayout>(R.id.tab_layout_pager)
            .setupWithViewPager(view.findViewById(R.id.splash_pager), true)

        view.findViewById<AppCompatTextView>(R.id.pass_btn).setOnClickListener {
            navigateLanguage()
        }

        view.findViewById<LinearLayoutCompat>(R.id.next_view).setOnClickListener {

            // Example: if count is four, currentItem 2 gives 3 < 4 and the pager moves to page 3;
            // on page 3 the test 4 < 4 fails and the language screen opens.
            if (view.findViewById<ViewPager>(R.id.splash_pager).currentItem + 1 <
                pagerAdapter.count
            ) {
                view.findViewById<ViewPager>(R.id.splash_pager).currentItem =
                    view.findViewById<ViewPager>(R.id.splash_pager).currentItem + 1
                pagerAdapter.notifyDataSetChanged()
            } else navigateLanguage()

        }
    }

    private fun navigateLanguage() =
        findNavController().navigate(R.id.languageScreen)

}
