/*
 * Keeps fragments and their tab titles in two parallel lists and serves them by position to
 * FragmentPagerAdapter; the behavior value goes straight to the base class.
 */
package uz.ecma.ussd002.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class IntrPagerAdapter(var fm: FragmentManager, var behavior: Int) : FragmentPagerAdapter(fm , behavior) {

    var fragments: ArrayList<Fragment> = ArrayList()
    var titles: ArrayList<String> = ArrayList()

    /**
     * Adding both in one call keeps titles[i] paired with fragments[i], which getPageTitle relies
     * on.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]

}
