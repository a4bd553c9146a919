/*
 * Builds a two-page pager holding NewsScreen and AksiyaScreen, links it to a TabLayout with custom
 * tab views, and colours the tabs and two side images with the current operator's colour. A
 * selected tab gets white text over a tinted background drawable, and an unselected tab gets
 * operator-coloured text over a second drawable. The listener handles later tab changes, and the
 * code at the end styles the first tab, which starts out selected.
 */
package uz.ecma.ussd002.ui.main.news

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.ussd002.R
import uz.ecma.ussd002.ui.adapters.IntrPagerAdapter
import uz.ecma.ussd002.ui.base.BaseScreen
import uz.ecma.ussd002.ui.main.MainActivity
import uz.ecma.ussd002.ui.main.news.list.AksiyaScreen
import uz.ecma.ussd002.ui.main.news.list.NewsScreen

class NewsAndStockScreen : BaseScreen(R.layout.news_pager_fragment) {

    @Inject
    lateinit var currentOperator: CurrentOperator

    @Inject
    lateinit var listColor: List<Int>
    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolbarName(R.string.news)
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state. Page order follows the addFragment calls, so News is index 0 and the stock page
        // is index 1.
        val pagerAdapter = IntrPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        pagerAdapter.addFragment(
            NewsScreen(),
            resources.getString(R.string.news)
        )
        pagerAdapter.addFragment(
            AksiyaScreen(),
            resources.getString(R.string.stock)
        )

        requireView().findViewById<ViewPager>(R.id.pager).adapter = pagerAdapter
        requireView().findViewById<TabLayout>(R.id.tab)
            .setupWithViewPager(requireView().findViewById(R.id.pager))
        // Operator ids are treated as 1-based: id 1 picks listColor[0] and id 2 picks
        // listColor[1]. A null operator throws on !!, and an id above listColor.size throws an
        // index error.
        val operatorColor = listColor[currentOperator.operator?.id!! - 1]
        val drawableRef = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.tab_item_background_enable
        )
        // This one tinted drawable instance is reused as the background of whichever tab is
        // selected.
        DrawableCompat.setTint(drawableRef!!, operatorColor)

        requireView().findViewById<TabLayout>(R.id.tab)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab!!.customView!!.findViewById<AppCompatTextView>(R.id.tab_text)
                        .setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.white)
                        )
                    val textView = tab.customView!!.findViewById<AppCompatTextView>(R.id.tab_text)
                    textView.background = drawableRef
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab!!.customView!!.findViewById<AppCompatTextView>(R.id.tab_text)
                        .setTextColor(operatorColor)
                    val textView = tab.customView!!.findViewById<AppCompatTextView>(R.id.tab_text)
                    textView.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.tab_item_background_disable
                    )
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })


        // Custom views are set after setupWithViewPager, which builds one tab per adapter page
        // with that page's title. Every tab starts in the unselected text colour.
        for (i in 0 until requireView().findViewById<TabLayout>(R.id.tab).tabCount) {
            requireView().findViewById<TabLayout>(R.id.tab).getTabAt(i)!!
                .setCustomView(R.layout.custom_tab_item)
            requireView().findViewById<TabLayout>(R.id.tab).getTabAt(i)!!.customView!!
                .findViewById<AppCompatTextView>(R.id.tab_text).text = pagerAdapter.getPageTitle(i)
            requireView().findViewById<TabLayout>(R.id.tab).getTabAt(i)!!.customView!!
                .findViewById<AppCompatTextView>(R.id.tab_text).setTextColor(operatorColor)
        }

        // Tab 0 is already selected when setupWithViewPager runs, which is before the listener is
        // added, so onTabSelected never styles it and it is given the selected look here.
        if (requireView().findViewById<TabLayout>(R.id.tab).tabCount > 0) {
            requireView().findViewById<TabLayout>(R.id.tab).getTabAt(0)!!.customView!!
                .findViewById<AppCompatTextView>(R.id.tab_text).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
            val textView = requireView().findViewById<TabLayout>(R.id.tab).getTabAt(0)!!.customView!!
                .findViewById<AppCompatTextView>(R.id.tab_text)
            textView.background = drawableRef
        }

        // The news_left and news_right images are filled with the same operator colour as the
        // tabs.
        view.findViewById<AppCompatImageView>(R.id.news_left).setBackgroundColor(operatorColor)
        view.findViewById<AppCompatImageView>(R.id.news_right).setBackgroundColor(operatorColor)
    }
}
